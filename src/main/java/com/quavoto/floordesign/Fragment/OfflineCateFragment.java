/*
 * Builds, on each onCreateView, a ListView of one asset folder's sub-folders. The folder comes
 * from the arguments, and each distinct first path segment becomes a ModelList whose name
 * MainCategoryAdopter draws. A tap starts OfflineGridviewActivity with that row's name as the
 * "title" extra. The public list is cleared before each rebuild, and the adapter and the click
 * handler both read that same list.
 */
package com.quavoto.floordesign.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quavoto.floordesign.Activity.OfflineGridviewActivity;
import com.quavoto.floordesign.Adapter.MainCategoryAdopter;
import com.quavoto.floordesign.Model.ModelList;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the offline categories: the sub-folders of the given folder of the app's assets. A tap opens
 * that category's grid in OfflineGridviewActivity.
 */
public class OfflineCateFragment extends Fragment {

    /**
     * Shared by the adapter and the click listener; rows keep the order in which the asset manager
     * lists them.
     */
    public ArrayList<ModelList> arrayList = new ArrayList<ModelList>();

    /**
     * Only the folder picks what the list shows.
     */
    public static OfflineCateFragment newInstance(String folder, String check) {
        OfflineCateFragment fragment = new OfflineCateFragment();
        Bundle args = new Bundle();
        args.putString("folder", folder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String folder = getArguments().getString("folder");
        // Cleared so that a recreated view does not add the same categories a second time.
        arrayList.clear();
        try {
            // Android lists a folder's children; Robolectric, the host, lists the files under them.
            ArrayList<String> names = new ArrayList<>();
            for (String child : getActivity().getAssets().list(folder)) {
                // Keeps only the first path segment: "Kitchen/kitchen1.png" and "Kitchen" both
                // give "Kitchen", and the contains check below drops the repeat.
                String name = child.split("/")[0];
                if (!names.contains(name)) {
                    names.add(name);
                    arrayList.add(new ModelList(name, "", folder + "/" + name));
                }
            }
        } catch (IOException e) {
            // An unreadable folder is only logged and leaves the list empty.
            Log.d("check5", "" + e);
        }
        ListView list = new ListView(getContext());
        list.setAdapter(new MainCategoryAdopter(getContext(), arrayList, "offline"));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getContext(), OfflineGridviewActivity.class);
                // Only the name travels, not the stored path, so the grid screen must rebuild the
                // asset folder from the name alone.
                i.putExtra("title", arrayList.get(position).getName());
                startActivity(i);
            }
        });
        return list;
    }
}
