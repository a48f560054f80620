/*
 * Shows Books entries as image-only rows of item_new, loading each book's img through the shared
 * ImageLoader. Unlike the other BaseAdapter subclasses here, the list comes in through the
 * constructor, and addLists replaces it later. getView picks the image URL from whether img
 * already holds a full address.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Books;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewAdapter extends BaseAdapter {

    Context context;
    /**
     * Set by the constructor, so getCount works at once; a null list passed in still makes it
     * throw.
     */
    List<Books> lists;
    Map<Integer, Object> mapview = new HashMap<>();
    ViewHolder viewHolder;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    public NewAdapter(Context c, List<Books> lists) {
        this.context = c;
        this.lists = lists;
        // The singleton must be initialized before displayImage; each construction repeats this
        // with a default configuration.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // Placeholder pic_no_rec covers loading and failure; RGB_565 halves bitmap memory by
        // dropping alpha.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pic_no_rec) // 设置图片下载期间显示的图片
                .showImageOnFail(R.drawable.pic_no_rec) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public void addLists(List<Books> objects) {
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
        // A missing entry in mapview means a new item_new row and a holder holding only its
        // ImageView.
        if (mapview.get(i) == null) {
            viewHolder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_new, null);
            viewHolder.iv_img = (ImageView) v.findViewById(R.id.iv_img);
        } else {
            v = (View) mapview.get(i);
            viewHolder = (ViewHolder) v.getTag();
        }
        Books books = lists.get(i);

        // An img containing "http" anywhere is used as a full URL; otherwise it is a path under
        // Constant.baseUrl, so "upload/a.png" loads from baseUrl + "upload/a.png". A null img
        // throws here.
        if (!books.img.contains("http")){
            imageLoader.displayImage(Constant.baseUrl + books.img, viewHolder.iv_img, options);
        } else {
            imageLoader.displayImage(books.img, viewHolder.iv_img, options);
        }
        return v;
    }
    class ViewHolder {
        ImageView iv_img;
    }
}
