/*
 * Feeds an ExpandableListView from a list of Cart groups, each with a sublist of child entries.
 * Groups appear in item_text and children in item_cat_sub, both showing video_cat_name in the
 * txt_cat TextView. Each view method reuses convertView by storing its holder as the view's tag.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Cart;

import java.util.List;

public class NewPtAdapter extends BaseExpandableListAdapter {

    /**
     * Kept by reference; group and child counts and lookups all read it directly.
     */
    private List<Cart> parentList;
    private Context context;

    public NewPtAdapter(Context context, List<Cart> parentList) {
        this.context = context;
        this.parentList = parentList;
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every Cart's sublist must be non-null; empty means a group with no children.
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
        // Only the child position, so ids repeat across groups; hasStableIds reports false to
        // match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ParentViewHolder holder;

        // The first use inflates and tags the view; later recycled views reuse that holder without
        // findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_text, null);
            holder = new ParentViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.txt_cat);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();

        }

        // Set on every call so a recycled view shows this group's name, not the previous one's.
        holder.tv.setText(parentList.get(groupPosition).video_cat_name);

        return convertView;
    }

    public class ParentViewHolder {
        TextView tv;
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
        // Children are found by group and child position, so both must be within range of the
        // current list.
        holder.tv.setText(parentList.get(groupPosition).sublist.get(childPosition).video_cat_name);


        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True lets child rows receive clicks.
        return true;
    }

    public class ChildViewHolder {
        TextView tv;
    }


}
