/*
 * Pairs a row label with a drawable resource id; MainActivity builds six of these for
 * CustomAdapter.
 */
package kodi.addons.kodiaddons.model;

public class DataModel {
    private String name;
    private int image;

    public DataModel(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
