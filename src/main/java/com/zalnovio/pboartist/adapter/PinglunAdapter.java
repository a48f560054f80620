package com.zalnovio.pboartist.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.PingLun;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments under a video: avatar, nickname, text and time of each PingLun.
 */
public class PinglunAdapter extends BaseAdapter {
    private Activity context;
    private List<PingLun> lists = new ArrayList<>();

    public PinglunAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Replaces the list reference (later pages are appended by the caller to that same list) and
     * does not refresh: the caller calls notifyDataSetChanged or sets the adapter.
     */
    public void addLists(List<PingLun> lists) {
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pinglun, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_pl_avatar);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_pl_name);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_pl_content);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_pl_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PingLun pingLun = lists.get(position);
        viewHolder.tv_name.setText(pingLun.nickname);
        viewHolder.tv_content.setText(pingLun.content);
        viewHolder.tv_time.setText(pingLun.comment_time);
        // An avatar containing "http" is a full URL; anything else is a path on the server.
        if (pingLun.avatar != null && pingLun.avatar.contains("http")) {
            Glide.with(context).load(pingLun.avatar).into(viewHolder.iv_avatar);
        } else {
            Glide.with(context).load(Constant.baseUrl + pingLun.avatar).into(viewHolder.iv_avatar);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_avatar;
        TextView tv_name, tv_content, tv_time;
    }
}
