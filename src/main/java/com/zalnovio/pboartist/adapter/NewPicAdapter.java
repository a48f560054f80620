/*
 * Backs a two-level category picker: each NewPicCatBean in parentList is a group, its sublist
 * holds the children, and each carries a flagSelected flag that drives highlighting. The view
 * methods only read the flags, and initFlagSelected clears them all; nothing here sets a flag to
 * true. Groups use item_text and children item_cat_sub, both showing video_cat_name in txt_cat and
 * recycling convertView through a tagged holder.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.NewPicCatBean;

import java.util.List;

public class NewPicAdapter extends BaseExpandableListAdapter {

    /**
     * Shared by reference, so flags changed on these beans elsewhere show up on the next redraw.
     */
    private List<NewPicCatBean> parentList;
    private Context context;

    public NewPicAdapter(Context context, List<NewPicCatBean> parentList) {
        this.context = context;
        this.parentList = parentList;
    }

    /**
     * Clears every group flag and every child flag in one pass over the tree; each group's sublist
     * must be non-null, or the inner loop throws.
     */
    public void initFlagSelected(){
        for (int i = 0; i < parentList.size(); i++) {
            parentList.get(i).flagSelected = false;
            for (int j = 0; j < parentList.get(i).sublist.size(); j++) {
                parentList.get(i).sublist.get(j).flagSelected = false;
            }
        }
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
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
        // Only the child position, so children at the same index in different groups share an id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ParentViewHolder holder;

        // Inflated and tagged once; recycled views return their holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_text, null);
            holder = new ParentViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.txt_cat);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();

        }
        // Both branches set colours because a recycled view still carries the last row's colours;
        // a selected group gets a white background with #1a87ec text, others get #333333 with
        // white text.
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

    public class ParentViewHolder {
        TextView tv;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;

        // Same inflate-once, tag-and-reuse pattern as the group rows, with the child layout.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cat_sub, null);
            holder = new ChildViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.txt_cat);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // A selected child gets a white background, others #EEEEEE; the text colour is left as the
        // layout sets it.
        if (parentList.get(groupPosition).sublist.get(childPosition).flagSelected){
            holder.tv.setBackgroundColor(Color.parseColor("#ffffff"));
        }else {
            holder.tv.setBackgroundColor(Color.parseColor("#EEEEEE"));
        }

        holder.tv.setText(parentList.get(groupPosition).sublist.get(childPosition).video_cat_name);

        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True so child rows can be clicked.
        return true;
    }

    public class ChildViewHolder {
        TextView tv;
    }


}
