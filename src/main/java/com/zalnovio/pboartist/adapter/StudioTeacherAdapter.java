/*
 * Feeds Teacher entries into an AdapterView, with one item_main_teacher row per teacher showing
 * the teacher name, a signature line and an avatar. The avatar URL, Constant.baseUrl plus
 * bean.avatar, is fetched twice per bind. Glide loads it as a Drawable and sets it as the
 * background of the ll_root1 layout, while the shared ImageLoader draws it into iv_icon with the
 * options from ImgOptions. Data arrives through addLists and is read by position in getCount,
 * getItem and getView.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Teacher;
import com.zalnovio.pboartist.utils.ImgOptions;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudioTeacherAdapter extends BaseAdapter {
    Map<Integer, Object> mapview = new HashMap<Integer, Object>();
    ViewHolder viewHolder;
    Context context;
    List<Teacher> lists;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;


    public StudioTeacherAdapter(Context context) {
        this.context = context;
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = ImgOptions.getOptions();
    }

    /**
     * Swaps in the given list by reference. It must be set before getCount is called, since that
     * method dereferences lists.
     */
    public void addLists(List<Teacher> lists) {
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
        View view;
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_main_teacher,
                    null);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_name2 = (TextView) view.findViewById(R.id.tv_name2);
            viewHolder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);

        } else {
            view = (View) mapview.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }

        Teacher bean = lists.get(position);
        viewHolder.tv_name.setText(bean.teacher_name);
        viewHolder.tv_name2.setText(bean.signature);
        // The layout is looked up on this row's view on each bind, so the Glide callback below
        // captures this row's root layout.
        RelativeLayout rootLayout = view.findViewById(R.id.ll_root1);

        // SimpleTarget receives the decoded Drawable asynchronously, and onResourceReady paints it
        // as the row's whole background rather than as the source of an ImageView.
        Glide.with(context).load(Constant.baseUrl + bean.avatar).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                rootLayout.setBackground(resource);
            }
        });
        imageLoader.displayImage(Constant.baseUrl + bean.avatar, viewHolder.iv_icon, options);
        return view;
    }

    class ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_name2;
    }
}
