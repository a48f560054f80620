/*
 * Lists Signin point records in item_myscore rows with a signed point change, creation time and
 * point balance. addLists hands in the list that getCount, getItem and getView read, so it must be
 * set first. getView inflates a row and its holder unless mapview already has a view for that
 * position.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Signin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyScoreAdapter extends BaseAdapter {

    /**
     * Null until addLists; the adapter keeps the caller's list itself, not a copy.
     */
    List<Signin> lists;
    Context context;
    /**
     * Views stored by position; getView reads it but takes the holder from the stored view's tag.
     */
    Map<Integer, Object> mapview = new HashMap<>();
    ViewHolder viewHolder;

    public MyScoreAdapter(Context c) {
        this.context = c;
    }

    public void addLists(List<Signin> objects) {
        this.lists = objects;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v;
        // New rows get their four text views looked up once into the fresh holder.
        if (mapview.get(i) == null) {
            viewHolder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_myscore, null);
            viewHolder.tv_point = (TextView) v.findViewById(R.id.tv_point);
            viewHolder.tv_action_zh = (TextView) v.findViewById(R.id.tv_action_zh);
            viewHolder.tv_time = (TextView) v.findViewById(R.id.tv_time);
            viewHolder.tv_balance = (TextView) v.findViewById(R.id.tv_balance);
        } else {
            v = (View) mapview.get(i);
            viewHolder = (ViewHolder) v.getTag();
        }
        Signin signin = lists.get(i);
        viewHolder.tv_action_zh.setText(signin.action_zh);
        // action_sign "+" and point 5 give "+5 分"; all_point feeds the balance line.
        viewHolder.tv_point.setText(signin.action_sign + signin.point + " 分");
        viewHolder.tv_time.setText(signin.create_time);
        viewHolder.tv_balance.setText("余额： " + signin.all_point);
        return v;
    }

    class ViewHolder {
        TextView tv_point, tv_action_zh, tv_time, tv_balance;
    }
}
