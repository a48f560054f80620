/*
 * Shows hot-activity articles as rows with a title, a picture and a public tag. Pictures load
 * through the shared ImageLoader with a placeholder and with memory and disk caching. Relative
 * image paths are made absolute from stored settings and can be routed through a proxy. The static
 * TeacherFocusActivity.SHOWPUB flag decides whether the public tag is updated at all.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.TeacherFocusActivity;
import com.zalnovio.pboartist.bean.Article;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotActivityAdapter extends BaseAdapter {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    /**
     * Starts empty, so the one-argument constructor gives a count of zero until addLists is
     * called.
     */
    List<Article> lists = new ArrayList<>();
    Context context;

    Map<Integer, Object> mapview = new HashMap<Integer, Object>();
    ViewHolder viewHolder;

    /**
     * Uses the given list as it is. Both constructors initialise the ImageLoader singleton with
     * its default configuration for context.
     */
    public HotActivityAdapter(Context context, List<Article> lists) {
        this.context = context;
        this.lists = lists;
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // pic_no_rec shows while loading and on failure. RGB_565 stores two bytes per pixel, half
        // of ARGB_8888, and has no alpha channel.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_no_rec)
                .showImageOnFail(R.drawable.pic_no_rec)
                // 启用内存缓存
                .cacheInMemory(true)
                // 启用外存缓存
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

    }

    public HotActivityAdapter(Context context) {
        this.context = context;
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_no_rec)
                .showImageOnFail(R.drawable.pic_no_rec)
                // 启用内存缓存
                .cacheInMemory(true)
                // 启用外存缓存
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Replaces the list reference without notifying; the caller must refresh the view.
     */
    public void addLists(List<Article> lists) {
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

    class ViewHolder {
        TextView tv_title;
        TextView publicTxt;
        ImageView iv_img;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View myCurrentView;
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            // A null parent means the row root's XML layout parameters are not applied against the
            // list.
            myCurrentView = LayoutInflater.from(context).inflate(R.layout.item_hotactivity,
                    null);// 子布局
            viewHolder.tv_title = (TextView) myCurrentView.findViewById(R.id.tv_title);
            viewHolder.iv_img = (ImageView) myCurrentView.findViewById(R.id.iv_img);
            viewHolder.publicTxt = (TextView) myCurrentView.findViewById(R.id.tx_pb);
        } else {
            myCurrentView = (View) mapview.get(position);
            viewHolder = (ViewHolder) myCurrentView.getTag();
        }
        Article article = lists.get(position);
        viewHolder.tv_title.setText(article.title);
        // Absolute "http" URLs load as given.
        if (article.img.startsWith("http")) {
            imageLoader.displayImage(article.img, viewHolder.iv_img, options);//图片
        } else {
            imageLoader.displayImage(("".equals(SPUtils.getInstance().getString("proxy_ip","")) ?
                    SPUtils.getInstance().getString("pic_web_url")
                    : ("http://" + SPUtils.getInstance().getString("proxy_ip", "") + "/proxy2/" + SPUtils.getInstance().getString("pic_web_url").replace("https://", "").replace("http://", ""))) + article.img, viewHolder.iv_img, options);//图片
        }
        // When SHOWPUB is not 1, the tag keeps whatever visibility the row already has.
        if (TeacherFocusActivity.SHOWPUB == 1) {
            // The tag shows only when is_public equals "Y".
            if ("Y".equals(article.is_public)) {
                viewHolder.publicTxt.setVisibility(View.VISIBLE);
            } else {
                viewHolder.publicTxt.setVisibility(View.GONE);
            }
        }
        return myCurrentView;
    }
}
