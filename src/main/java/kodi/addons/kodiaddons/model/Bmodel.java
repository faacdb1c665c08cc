/*
 * Holds one list entry: a drawable resource id, a display name and a string id, set once in the
 * constructor and only read afterwards.
 */
package kodi.addons.kodiaddons.model;

public class Bmodel {
    private int image;
    private String name;
    private String id;

    public Bmodel(int image, String name, String id) {
        this.image = image;
        this.name = name;
        this.id = id;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
