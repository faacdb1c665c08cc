/*
 * Holds the fully qualified name of the app's C2D_MESSAGE permission as a compile-time string
 * constant.
 */
package kodi.addons.kodiaddons;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="kodi.addons.kodiaddons.permission.C2D_MESSAGE";
    }
}
