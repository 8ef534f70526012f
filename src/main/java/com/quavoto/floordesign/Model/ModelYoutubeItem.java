package com.quavoto.floordesign.Model;

/**
 * One video of a category: its id and snippet.
 */
public class ModelYoutubeItem {

    String videoId;
    ModelSnippet snippet;

    public ModelYoutubeItem(String videoId, ModelSnippet snippet) {
        this.videoId = videoId;
        this.snippet = snippet;
    }

    public String getVideoId() {
        return videoId;
    }

    public ModelSnippet getSnippet() {
        return snippet;
    }
}
