package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.live.model.LearningRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos a user has watched: cover, name, author and when it was watched. After the last
 * record comes one more row, "点击加载更多": the screen loads the next page when it is tapped
 * (its position equals the number of records).
 */
public class LearningRecordsAdapter extends BaseAdapter {
    private static final int TYPE_RECORD = 0;
    private static final int TYPE_MORE = 1;
    private Context context;
    private List<LearningRecord> lists = new ArrayList<>();

    public LearningRecordsAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the list reference without refreshing; the caller sets or notifies the adapter. */
    public void addLists(List<LearningRecord> lists) {
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < lists.size() ? lists.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < lists.size() ? TYPE_RECORD : TYPE_MORE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_MORE) {
            if (convertView == null) {
                TextView more = new TextView(context);
                more.setText("点击加载更多");
                more.setGravity(Gravity.CENTER);
                int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
                more.setPadding(padding, padding, padding, padding);
                convertView = more;
            }
            return convertView;
        }
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_learning_record, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_record_img);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_record_name);
            viewHolder.tv_author = (TextView) convertView.findViewById(R.id.tv_record_author);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_record_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LearningRecord record = lists.get(position);
        viewHolder.tv_name.setText(record.video_name);
        viewHolder.tv_author.setText("作者:" + record.author);
        viewHolder.tv_time.setText(record.create_time);
        // As on the other video lists, a cover without "http" is a path on the server.
        if (record.img != null && record.img.contains("http")) {
            Glide.with(context).load(record.img).into(viewHolder.iv_img);
        } else {
            Glide.with(context).load(Constant.baseUrl + record.img).into(viewHolder.iv_img);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_img;
        TextView tv_name, tv_author, tv_time;
    }
}
