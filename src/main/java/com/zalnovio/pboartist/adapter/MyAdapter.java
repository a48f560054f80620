/*
 * Feeds a two-level ExpandableListView of video categories: each VideoCatBean is a group, and its
 * sublist supplies the children. Selection lives in the beans' flagSelected fields, not in the
 * adapter. initFlagSelected clears the flags at both levels, a caller then sets the chosen ones,
 * and each rebind colours selected groups white with blue text and selected children white. Group
 * and child rows are recycled through convertView, with their holders kept as tags.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.VideoCatBean;

import java.util.List;

public class MyAdapter extends BaseExpandableListAdapter {
    private List<VideoCatBean> parentList;
    private Context context;

    public MyAdapter(Context context, List<VideoCatBean> parentList) {
        this.context = context;
        this.parentList = parentList;
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }

    /**
     * Resets every group and child flag, so each group's sublist must be non-null. Redrawing is
     * left to the caller's notifyDataSetChanged.
     */
    public void initFlagSelected() {
        for (int i = 0; i < parentList.size(); i++) {
            parentList.get(i).flagSelected = false;
            for (int j = 0; j < parentList.get(i).sublist.size(); j++) {
                parentList.get(i).sublist.get(j).flagSelected = false;
            }
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return parentList.get(groupPosition).sublist.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parentList.get(groupPosition).sublist.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group and so repeat across groups, which matches
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder holder;
        // A recycled view carries its ParentViewHolder as its tag, which saves the lookup.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_text, null);
            holder = new ParentViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.txt_cat);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }
        // Both colours are set on every bind, so a recycled view never keeps another group's look.
        // Selected groups are white with #1a87ec text; unselected ones are #333333 with white
        // text.
        if (parentList.get(groupPosition).flagSelected) {
            holder.tv.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tv.setTextColor(Color.parseColor("#1a87ec"));
        } else {
            holder.tv.setBackgroundColor(Color.parseColor("#333333"));
            holder.tv.setTextColor(Color.parseColor("#ffffff"));

        }
        holder.tv.setText(parentList.get(groupPosition).video_cat_name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cat_sub, null);
            holder = new ChildViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.txt_cat);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Selected children turn white and others #EEEEEE. Only the background changes; the text
        // colour stays as the layout sets it.
        if (parentList.get(groupPosition).sublist.get(childPosition).flagSelected) {
            holder.tv.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.tv.setBackgroundColor(Color.parseColor("#EEEEEE"));
        }
        holder.tv.setText(parentList.get(groupPosition).sublist.get(childPosition).video_cat_name);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child clicks reach the list's child click listener.
        return true;
    }

    public class ParentViewHolder {
        TextView tv;
    }

    public class ChildViewHolder {
        TextView tv;
    }

}
