/*
 * Lists the files of Ideas/<title> among the assets, publishes them through CheckArraylist and
 * shows them in a two-column grid. A tap stores the tapped picture's path as a UrlDetails row
 * once, with a toast saying whether it was new. The static grid builder is shared with the
 * favourites screen, which passes its own list. The ORMLite helper is fetched lazily on the first
 * tap and released in onDestroy only if it was fetched, which keeps getHelper and releaseHelper
 * balanced.
 */
package com.quavoto.floordesign.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.quavoto.floordesign.Check.CheckArraylist;
import com.quavoto.floordesign.Model.ModelFileRead;
import com.quavoto.floordesign.data.DatabaseHelper;
import com.quavoto.floordesign.data.UrlDetails;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Shows one offline category's pictures in a grid. They ship as assets under "Ideas", the folder that
 * OfflineActivity lists, in a sub-folder named by the title. A tap keeps the picture as a favourite.
 */
public class OfflineFragment extends Fragment {

    /**
     * Set in onCreateView from the arguments.
     */
    String title;
    /**
     * Stays null until the first favourite is kept; onDestroy checks this before releasing.
     */
    private DatabaseHelper databaseHelper = null;

    /**
     * Only the title, the category's name, picks what the grid shows.
     */
    public static OfflineFragment newInstance(String msg, String title, String check) {
        OfflineFragment fragment = new OfflineFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        title = getArguments().getString("title");
        // The title is a category name, so "Living Room" gives "Ideas/Living Room" and files such
        // as "Ideas/Living Room/living1.png".
        String folder = "Ideas/" + title;
        ArrayList<ModelFileRead> fileReads = new ArrayList<>();
        try {
            for (String name : getActivity().getAssets().list(folder)) {
                fileReads.add(new ModelFileRead(folder + "/" + name));
            }
        } catch (IOException e) {
            // A missing folder is only logged and leaves an empty grid.
            Log.d("check5", "" + e);
        }
        // The grid takes the list from CheckArraylist, and the tap handler asks CheckArraylist
        // again at tap time, so both rely on it still holding this list.
        CheckArraylist.setFileReads(fileReads);
        GridView grid = grid(getContext(), CheckArraylist.getFileReads());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the full asset path, such as "Ideas/Kitchen/kitchen2.png", which the
                // favourites screen shows again through the same grid builder.
                keepFavourite(CheckArraylist.getFileReads().get(position).getPath());
            }
        });
        return grid;
    }

    /**
     * Keeps the picture as a UrlDetails row, unless it is kept already.
     */
    void keepFavourite(String path) {
        try {
            Dao<UrlDetails, Integer> dao = getHelper().getUrlDao();
            // Duplicates are found by an equality query on the url column, so tapping the same
            // picture twice leaves one row and shows "Already in Favourite".
            if (dao.queryForEq("url", path).isEmpty()) {
                dao.create(new UrlDetails(path));
                Toast.makeText(getContext(), "Added to Favourite", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "Already in Favourite", Toast.LENGTH_SHORT).show();
            }
        } catch (SQLException e) {
            // A database error is only logged; no toast appears.
            Log.d("check5", "" + e);
        }
    }

    /**
     * A two-column grid of the given pictures of the app's assets.
     */
    public static GridView grid(Context context, final ArrayList<ModelFileRead> fileReads) {
        // Cell height is 150 dp turned into pixels: at density 2.0 that is 300 px, and the cast
        // drops any fraction.
        final int size = (int) (150 * context.getResources().getDisplayMetrics().density);
        GridView grid = new GridView(context);
        grid.setNumColumns(2);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return fileReads.size();
            }

            @Override
            public Object getItem(int position) {
                return fileReads.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell comes from this same adapter and so is always an ImageView; only
                // new cells get layout params and a scale type.
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(parent.getContext());
                    image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                ImageLoader.getInstance().displayImage("assets://" + fileReads.get(position).getPath(), image);
                return image;
            }
        });
        return grid;
    }

    /**
     * Fetched once and cached, so repeated taps take no extra references from OpenHelperManager.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released only if it was fetched, then set to null so this fragment cannot release it
        // twice.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
}
