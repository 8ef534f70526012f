/*
 * Adapts a list of ModelList rows for a ListView and draws each as the platform's single-text row
 * showing the row's name. The adapter keeps the caller's list object rather than a copy, so it
 * shows whatever the owning fragment has put in it when the list is drawn.
 */
package com.quavoto.floordesign.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavoto.floordesign.Model.ModelList;

import java.util.ArrayList;

/**
 * The rows of a category list, each showing its ModelList's name. The type ("video" for the online
 * lists) does not change the rows.
 */
public class MainCategoryAdopter extends BaseAdapter {

    Context context;
    ArrayList<ModelList> arrayList;

    public MainCategoryAdopter(Context context, ArrayList<ModelList> arrayList, String type) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the rows carry no key of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only a missing one is inflated; either way its text is set
        // on the next line, so no stale name is left.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(arrayList.get(position).getName());
        return convertView;
    }
}
