/*
 * Shows images from a list of URL strings in item_to_pic2 rows, loading every item with Glide.
 * Relative paths are prefixed with Constant.baseUrl, and unlike ToPicResourceAdapter the behaviour
 * does not vary by hosting activity.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToPicResourceAdapter2 extends BaseAdapter{
    Context context;
    List<String> lists;
    ViewHolder viewHolder;
    private ImageLoader imageLoader= ImageLoader.getInstance();
    private DisplayImageOptions options;
    private Map<Integer, Object> mMapView;

    private int pos=-1;

    /**
     * The one-argument form leaves lists null until addCartLists supplies one, since getCount
     * reads its size.
     */
    public ToPicResourceAdapter2(Context context) {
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
     * Keeps the caller's list by reference, so later changes to it show through getCount and
     * getView.
     */
    public ToPicResourceAdapter2(Context context, List<String> lists) {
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
     * Replaces the list reference; the caller must call notifyDataSetChanged for the view to
     * update.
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
        // A new row is inflated whenever mMapView has no entry for this position, and the holder
        // is filled from it.
        if (mMapView.get(position) == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_to_pic2, null);

            viewHolder.ivImg = view.findViewById(R.id.iv_img);

        }else {
            view = (View) mMapView.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }
        String url=lists.get(position);

        // Strings containing "http" anywhere are loaded unchanged; others are joined to
        // Constant.baseUrl, so "up/1.png" becomes baseUrl + "up/1.png". Glide gets no placeholder
        // here, unlike the Picasso path in ToPicResourceAdapter.
        if(url.contains("http")){
            Glide.with(context).load(url).into(viewHolder.ivImg);
        }else {
            Glide.with(context).load(Constant.baseUrl+url).into(viewHolder.ivImg);
        }
        return view;
    }

    class ViewHolder {
        ImageView ivImg;
    }

}
