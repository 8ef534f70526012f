/*
 * Groups the five thumbnail sizes of a video, set once in the constructor. Only the maxres one has
 * a getter, which RecyclerAdapterYoutube uses for each row's picture.
 */
package com.quavoto.floordesign.Model;

/**
 * The thumbnails of a video, from the smallest (default) to the largest (maxres).
 */
public class ModelThumbnails {

    ModelThumdUrls defaultThumb;
    ModelThumdUrls mediumThumb;
    ModelThumdUrls highThumb;
    ModelThumdUrls standardThumb;
    /**
     * The size the video rows load.
     */
    ModelThumdUrls maxresThumb;

    public ModelThumbnails(ModelThumdUrls defaultThumb, ModelThumdUrls mediumThumb, ModelThumdUrls highThumb,
                           ModelThumdUrls standardThumb, ModelThumdUrls maxresThumb) {
        this.defaultThumb = defaultThumb;
        this.mediumThumb = mediumThumb;
        this.highThumb = highThumb;
        this.standardThumb = standardThumb;
        this.maxresThumb = maxresThumb;
    }

    public ModelThumdUrls getMaxresThumb() {
        return maxresThumb;
    }
}
