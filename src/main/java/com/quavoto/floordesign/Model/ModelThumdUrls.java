package com.quavoto.floordesign.Model;

/**
 * One thumbnail of a video: its url and size, as the videos endpoint gives them.
 */
public class ModelThumdUrls {

    String url;
    String width;
    String height;

    public ModelThumdUrls(String url, String width, String height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }
}
