/*
 * Supplies the strings of an array to a list widget, one inflated text row per entry, and lets the
 * caller replace the array later.
 */
package com.tc.fuli.adpters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tc.fuli.R;

public class DataAdapter extends BaseAdapter {
    private Context context;
    private String[] items;

    public DataAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * A null or empty array keeps the current items, but observers are still notified, so the list
     * redraws with the old data.
     */
    public void updateItems(String[] items) {
        if (null != items && items.length > 0) this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        View view = View.inflate(context, R.layout.data_textview, null);
        TextView textView = view.findViewById(R.id.data_text);
        textView.setText(items[position]);
        return textView;
    }
}
