package com.quavoto.floordesign.Model;

/**
 * One row of a category list: a category's name, an image (empty for the server's lists) and its path.
 */
public class ModelList {

    String name;
    String image;
    String path;

    public ModelList(String name, String image, String path) {
        this.name = name;
        this.image = image;
        this.path = path;
    }

    public String getName() {
        return name;
    }
}
