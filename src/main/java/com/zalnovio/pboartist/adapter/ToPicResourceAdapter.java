/*
 * Shows images from a list of URL strings, one ImageView per row. Inside HuanCunDetailActivity
 * each string is handed to Glide unchanged. In any other context, relative strings get the
 * pic_web_url preference prepended and Picasso loads them with a placeholder.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.HuanCunDetailActivity;
import com.squareup.picasso.Picasso;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToPicResourceAdapter extends BaseAdapter{
    Context context;
    List<String> lists;
    ViewHolder viewHolder;
    private ImageLoader imageLoader= ImageLoader.getInstance();
    private DisplayImageOptions options;
    private Map<Integer, Object> mMapView;

    private int pos=-1;

    /**
     * Without a list argument, addCartLists must be called before getCount runs, since lists
     * starts null.
     */
    public ToPicResourceAdapter(Context context) {
        this.context = context;
        mMapView = new HashMap<Integer, Object>();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));//初始化（配置）
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_no_rec)  //加载中
                .showImageOnFail(R.drawable.pic_no_rec)  //失败
                .cacheInMemory(true)  //开启内存缓存
                .cacheOnDisk(true)   //开启硬盘缓存
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
    /**
     * Same setup as the one-argument constructor, plus the caller's list kept by reference.
     */
    public ToPicResourceAdapter(Context context, List<String> lists) {
        this.context = context;
        this.lists = lists;
        mMapView = new HashMap<Integer, Object>();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));//初始化（配置）
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_no_rec)  //加载中
                .showImageOnFail(R.drawable.pic_no_rec)  //失败
                .cacheInMemory(true)  //开启内存缓存
                .cacheOnDisk(true)   //开启硬盘缓存
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Replaces the list reference; no refresh is triggered here.
     */
    public void addCartLists(List<String> lists) {
        this.lists = lists;
    }

    public void setPos(int i){
       this.pos=i;
    }

    @Override
    public int getCount() { return lists.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        // A new item_to_pic row is inflated whenever mMapView has no entry for this position, and
        // the holder is filled from it.
        if (mMapView.get(position) == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_to_pic, null);

            viewHolder.ivImg = (ImageView)view.findViewById(R.id.iv_img);

        }else {
            view = (View) mMapView.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }
        String url=lists.get(position);
        // In HuanCunDetailActivity the strings are loaded as is with Glide, with no prefix or
        // placeholder.
        if(context instanceof HuanCunDetailActivity){
            Glide.with(context).load(url).into(viewHolder.ivImg);
        }else {
            // Example: "a/b.jpg" becomes pic_web_url + "a/b.jpg", while any string containing
            // "http" anywhere is used unchanged.
            if (!url.contains("http")) {
                url = SPUtils.getInstance().getString("pic_web_url") + url;
            }
            // Picasso shows pic_no_rec while loading, decodes with RGB_565 (2 bytes per pixel
            // instead of 4 for ARGB_8888) and loads at low priority.
            Picasso.with(context).load(url).placeholder(R.drawable.pic_no_rec).config(Bitmap.Config.RGB_565).priority(Picasso.Priority.LOW)
                    .into(viewHolder.ivImg);
        }

        return view;
    }

    class ViewHolder {
        ImageView ivImg;
    }

}
