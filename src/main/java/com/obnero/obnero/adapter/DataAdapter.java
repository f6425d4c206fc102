/*
 * Feeds a grid of article cards from a list of string maps, one map per cell. getView inflates the
 * row layout only when Android passes no recycled view, and caches the child views in a DealHolder
 * stored as the row's tag. It then fills every cell from its map: Picasso loads the "images" URL
 * resized to "new_width" by "new_height", two text views get the "id" and "title" values, and the
 * "exclusive" and "starbuy" flags toggle two badge icons.
 */
package com.obnero.obnero.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.etsy.android.grid.util.DynamicHeightImageView;
import com.squareup.picasso.Picasso;
import com.lorvimex.obnero.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DataAdapter extends BaseAdapter {

    Activity activity;
    int resource;
    ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();

    public DataAdapter(Activity activity, int resource,
                       ArrayList<HashMap<String, String>> myArticles) {
        this.activity = activity;
        this.resource = resource;
        // Keeps the caller's list itself, not a copy, so rows the caller adds or removes are seen
        // by the next getCount and getView.
        arrayList = myArticles;
    }

    @Override
    public int getCount() {

        return arrayList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position, not the map, so callers that need the data must index into the
        // list themselves.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }


    @Override
    public View getView(int index, View convertView, ViewGroup parent) {

        View row = convertView;
        DealHolder holder = null;
        if (row == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(resource, parent, false);

            holder = new DealHolder();
            holder.image = (DynamicHeightImageView) row.findViewById(R.id.image);
            holder.title = (TextView) row.findViewById(R.id.txtTitle);
            holder.price = (TextView) row.findViewById(R.id.txtPrice);
            holder.imgExclusive = (ImageView) row.findViewById(R.id.imgExclusive);
            holder.imgStarBy = (ImageView) row.findViewById(R.id.imgStarBy);
            holder.imgExclusive.setMaxHeight(5);
            holder.imgExclusive.setMaxWidth(5);
            holder.imgStarBy.setMaxHeight(5);
            holder.imgStarBy.setMaxWidth(5);
            row.setTag(holder);
        } else {
            holder = (DealHolder) row.getTag();
        }

        // Both sizes must parse as integers, and a missing or non-numeric value throws
        // NumberFormatException. With "300" and "450" the image is resized to 300x450 and given a
        // minimum height of 450, and the row gets a minimum width of 300.
        int width = Integer.valueOf(arrayList.get(index).get("new_width"));
        int height = Integer.valueOf(arrayList.get(index).get("new_height"));

        Picasso.with(activity).load(arrayList.get(index).get("images")).resize(width, height)
                .into(holder.image);
        holder.title.setText(arrayList.get(index).get("id"));
        holder.price.setText(arrayList.get(index).get("title"));
        holder.image.setMinimumHeight(height);
        // Visibility is set in both branches because a recycled row keeps the badge state of the
        // item it last showed. "0" hides the badge, any other value shows it, and a missing key
        // throws.
        if (arrayList.get(index).get("exclusive").equals("0")) {
            holder.imgExclusive.setVisibility(View.GONE);
        } else {
            holder.imgExclusive.setVisibility(View.VISIBLE);
        }
        if (arrayList.get(index).get("starbuy").equals("0")) {
            holder.imgStarBy.setVisibility(View.GONE);
        } else {
            holder.imgStarBy.setVisibility(View.VISIBLE);
        }
        row.setMinimumWidth(width);
        row.setBackgroundResource(R.drawable.img_whiteback);
        return row;
    }

    static class DealHolder {
        DynamicHeightImageView image;
        TextView title;
        ImageView imgExclusive, imgStarBy;
        TextView price;
    }


}
