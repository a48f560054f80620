package com.zalnovio.pboartist.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.SelectBean;

import java.util.List;

/**
 * Grid of the videos chosen for a course: each shows its cover. With show 1 (editable) each has a
 * delete button that takes it off the list; with show 0 the grid is read-only. The list is the
 * caller's, which adds to it and notifies.
 */
public class VideoAddImgesAdpter extends BaseAdapter {
    private List<SelectBean> videos;
    private Activity activity;
    private LayoutInflater inflater;
    private int show = 0;

    public VideoAddImgesAdpter(List<SelectBean> videos, Activity activity) {
        this.videos = videos;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setShow(int show) {
        this.show = show;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivimage = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.btdel = (Button) convertView.findViewById(R.id.bt_del);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String img = videos.get(position).img;
        // A cover containing "http" is a full URL; anything else is a path on the server.
        if (img != null && img.contains("http")) {
            Glide.with(activity).load(img).into(viewHolder.ivimage);
        } else {
            Glide.with(activity).load(Constant.baseUrl + img).into(viewHolder.ivimage);
        }
        viewHolder.btdel.setVisibility(show == 1 ? View.VISIBLE : View.GONE);
        viewHolder.btdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (show == 1) {
                    videos.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView ivimage;
        Button btdel;
    }
}
