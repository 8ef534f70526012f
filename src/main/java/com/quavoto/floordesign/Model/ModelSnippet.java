/*
 * Holds the fields of one video's snippet, set once through the constructor and read through
 * getters. RecyclerAdapterYoutube reads the title and the thumbnails from it.
 */
package com.quavoto.floordesign.Model;

/**
 * The snippet of a video: its channel, title, description and thumbnails.
 */
public class ModelSnippet {

    String channelId;
    String videoTitle;
    String videoDescription;
    /**
     * The adapter follows these down to the maxres url for each row's picture.
     */
    ModelThumbnails thumbnails;
    String channelTitle;

    public ModelSnippet(String channelId, String videoTitle, String videoDescription, ModelThumbnails thumbnails,
                        String channelTitle) {
        this.channelId = channelId;
        this.videoTitle = videoTitle;
        this.videoDescription = videoDescription;
        this.thumbnails = thumbnails;
        this.channelTitle = channelTitle;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public ModelThumbnails getThumbnails() {
        return thumbnails;
    }

    public String getChannelTitle() {
        return channelTitle;
    }
}
