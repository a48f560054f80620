/*
 * Backs a grid menu of SetBean.Item entries, inflating item_main_gv_menu2 rows that hold a label
 * and an icon. Glide loads each icon from Constant.baseUrl plus a relative path. Which fields are
 * shown depends on the host: inside WenhuaKeActivity rows use video_cat_name and img, elsewhere
 * name and icon.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.WenhuaKeActivity;
import com.zalnovio.pboartist.bean.SetBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainMenuAdapter2 extends BaseAdapter {
    Context context;
    List<SetBean.Item> items;

    ViewHolder viewHolder;
    Map<Integer, Object> mapview = new HashMap<Integer, Object>();

    public MainMenuAdapter2(Context context, List<SetBean.Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // With no mapview entry for the position, a fresh row is inflated and its text and icon
        // views are looked up.
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_main_gv_menu2, null);
            viewHolder.tv_text = (TextView) view.findViewById(R.id.tv_text);
            viewHolder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        } else {
            view = (View) mapview.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }
        // The Context given to the constructor picks the field pair, so one adapter instance uses
        // the same pair for every row.
        if (context instanceof WenhuaKeActivity) {
            viewHolder.tv_text.setText(items.get(position).video_cat_name);
            // Both image fields must hold paths relative to Constant.baseUrl.
            Glide.with(context).load(Constant.baseUrl + items.get(position).img).into(viewHolder.iv_icon);
        } else {
            viewHolder.tv_text.setText(items.get(position).name);
            Glide.with(context).load(Constant.baseUrl + items.get(position).icon).into(viewHolder.iv_icon);
        }

        return view;
    }

    class ViewHolder {
        TextView tv_text;
        ImageView iv_icon;
    }
}
