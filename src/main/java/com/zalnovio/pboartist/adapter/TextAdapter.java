/*
 * Each row gets one of two color schemes depending on whether its position equals current.
 * setCurrent moves the highlight and redraws every row.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.pboartist.R;

import java.util.List;

/**
 * List of category names in which one row, the current one, is highlighted.
 */
public class TextAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Starts at 0, so the first row is highlighted before any selection; a value outside the list
     * highlights no row.
     */
    private int current = 0;

    public TextAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /** Highlights row position and redraws the list. */
    public void setCurrent(int current) {
        this.current = current;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            // Inflated with no parent, so the row keeps the layout's own size rules.
            convertView = View.inflate(context, R.layout.item_text, null);
            tv = (TextView) convertView.findViewById(R.id.txt_cat);
            // The tag holds the TextView itself, the only view a row needs again.
            convertView.setTag(tv);
        } else {
            tv = (TextView) convertView.getTag();
        }
        tv.setText(list.get(position));
        // Selected: white with blue text; otherwise dark grey with white text, as in MyAdapter.
        if (position == current) {
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
            tv.setTextColor(Color.parseColor("#1a87ec"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#333333"));
            tv.setTextColor(Color.parseColor("#ffffff"));
        }
        return convertView;
    }
}
