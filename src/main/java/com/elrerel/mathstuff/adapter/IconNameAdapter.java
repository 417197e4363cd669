/*
 * Binds an array of IconItem objects to list rows, each row showing the item's drawable in an
 * ImageView and its label in a TextView from the given layout.
 */
package com.elrerel.mathstuff.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerel.mathstuff.R;
import com.elrerel.mathstuff.model.IconItem;

public class IconNameAdapter extends ArrayAdapter<IconItem> {
    Context context;
    int layoutResId;
    IconItem[] items = null;

    public IconNameAdapter(Context context, int layoutResId, IconItem[] items) {
        // ArrayAdapter takes the row count from this array, and getView indexes the same array by
        // position.
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
        this.context = context;
        this.items = items;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The context passed in must be an Activity, or this cast throws; a new row is inflated on
        // every call.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View row = inflater.inflate(layoutResId, parent, false);

        ImageView imgViewIcon = row.findViewById(R.id.imageViewIcon);
        TextView txtViewName = row.findViewById(R.id.textViewName);

        IconItem item = items[position];

        imgViewIcon.setImageResource(item.iconResId);
        txtViewName.setText(item.label);

        return row;
    }
}
