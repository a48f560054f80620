/*
 * Shows collected pictures with a public marker and a check box, and keeps a list of the image
 * paths the user has selected. Each position's row is inflated once and cached in mapview, so a
 * later getView for that position returns the same view instead of the one the list offers.
 * Tapping a row flips the item's check flag between "Y" and "N", adds or removes its img in
 * selectImgs, and refreshes the list. getSelectImgs exposes that list and setSelectIds empties it.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.CollectInfo;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPicAdapter extends BaseAdapter {
    Context context;
    List<CollectInfo> lists;
    ViewHolder viewHolder;
    /**
     * Maps position to row view. It is filled in getView and never cleared here, so it grows to
     * one entry per position shown.
     */
    Map<Integer, Object> mapview = new HashMap<>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    /**
     * Image paths of checked items, in tap order. getSelectImgs returns this same list object.
     */
    private List<String> selectImgs = new ArrayList<>();
    
    public SelectPicAdapter(Context context, List<CollectInfo> lists) {
        this.context = context;
        this.lists = lists;
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
        imageLoader.init(config);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pic_no_rec) // 设置图片下载期间显示的图片
                .showImageOnFail(R.drawable.no_picture) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片以如何的编码方式显示
                .build();//构建图片加载参数

    }

    public List<String> getSelectImgs() {
        return selectImgs;
    }

    /**
     * Replaces the list outright, so later taps add to and remove from the list passed in.
     */
    public void setSelectImgs(List<String> selectImgs) {
        this.selectImgs = selectImgs;
    }
    /**
     * Clears the selected paths but leaves each item's check flag as it is.
     */
    public void setSelectIds() {

        selectImgs.clear();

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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (mapview.get(i) == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.edit_item_learning_resource, null);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.iv_img = view.findViewById(R.id.iv_img);
            viewHolder.publicTxt = view.findViewById(R.id.tx_pb);
            viewHolder.checkBox = view.findViewById(R.id.cb_img);
            view.setTag(viewHolder);
            // Cached so the click listener below is set on this exact view, and so the same view
            // is returned for this position later.
            mapview.put(i, view);
        } else {
            view = (View) mapview.get(i);
            viewHolder = (ViewHolder) view.getTag();
        }

        CollectInfo collectInfo = lists.get(i);
        viewHolder.tv_name.setVisibility(View.GONE);
        if (!collectInfo.img.startsWith("http")){
            // relative path: prefix with the picture host, routed through the proxy when one is set
            imageLoader.displayImage(("".equals(SPUtils.getInstance().getString("proxy_ip",""))?
                    SPUtils.getInstance().getString("pic_web_url"):
                    "http://" + SPUtils.getInstance().getString("proxy_ip","") + "/proxy2/" + SPUtils.getInstance().getString("pic_web_url").replace("https://","").replace("http://",""))
                    + collectInfo.img, viewHolder.iv_img, options);
        }else {
            // In full URLs the Constant.baseUrl part is swapped for the saved picture host, so
            // stored links follow the current host setting.
            imageLoader.displayImage(collectInfo.img.replace(Constant.baseUrl, SPUtils.getInstance().getString("pic_web_url")), viewHolder.iv_img, options);

        }
        if ("Y".equals(collectInfo.is_public)) {
            viewHolder.publicTxt.setVisibility(View.VISIBLE);
        } else {
            viewHolder.publicTxt.setVisibility(View.GONE);
        }
        // The box only mirrors the item's flag. The selection changes through the row click
        // listener below.
        viewHolder.checkBox.setChecked("Y".equals(collectInfo.check));
        ((View) mapview.get(i)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than "N", null included, counts as checked and is turned off.
                if ("N".equals(lists.get(i).check)) {
                    selectImgs.add(lists.get(i).img);
                    lists.get(i).check = "Y";
                } else {
                    lists.get(i).check = "N";
                    // remove(Object) drops only the first matching path, so a path stored twice
                    // keeps its other copy.
                    selectImgs.remove(lists.get(i).img);

                }
                // Rebinds the rows so each check box picks up its new flag.
                notifyDataSetChanged();
            }
        });


        return view;
    }

    class ViewHolder {
        TextView tv_name;
        TextView publicTxt;
        CheckBox checkBox;
        ImageView iv_img;
    }
}
