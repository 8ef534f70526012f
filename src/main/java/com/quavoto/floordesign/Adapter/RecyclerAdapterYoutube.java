/*
 * Binds ModelYoutubeItem videos to row_video rows in a RecyclerView. Each holder looks up its
 * thumbnail and title views once. Binding sets the snippet's title and hands the maxres thumbnail
 * url to Universal Image Loader, which FloorDesignApplication initialises at start.
 */
package com.quavoto.floordesign.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoto.floordesign.Model.ModelYoutubeItem;
import com.quavoto.floordesign.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * A row per video of a category, with its thumbnail and title.
 */
public class RecyclerAdapterYoutube extends RecyclerView.Adapter<RecyclerAdapterYoutube.ViewHolder> {

    Context context;
    ArrayList<ModelYoutubeItem> youtubeItems;

    public RecyclerAdapterYoutube(Context context, ArrayList<ModelYoutubeItem> youtubeItems) {
        this.context = context;
        this.youtubeItems = youtubeItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ModelYoutubeItem item = youtubeItems.get(position);
        holder.title.setText(item.getSnippet().getVideoTitle());
        // Binding walks item, snippet, thumbnails, maxres and url in turn, so a null at any step
        // throws here; the loader then fills the recycled ImageView asynchronously.
        ImageLoader.getInstance().displayImage(item.getSnippet().getThumbnails().getMaxresThumb().getUrl(), holder.thumb);
    }

    @Override
    public int getItemCount() {
        return youtubeItems.size();
    }

    /**
     * Caches the two views found in the row layout, so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView title;

        ViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.thumb);
            title = view.findViewById(R.id.title);
        }
    }
}
