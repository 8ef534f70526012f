package com.quavoto.floordesign.Model;

/**
 * One picture of the offline grid: its path among the app's assets.
 */
public class ModelFileRead {

    String path;

    public ModelFileRead(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
