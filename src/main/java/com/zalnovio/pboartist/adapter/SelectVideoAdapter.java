/*
 * Shows videos with their name, thumbnail, public marker and a check box, and tracks two parallel
 * selections: video ids in selectIds and thumbnail paths in selectImgs. Rows are inflated once per
 * position and cached in mapview with their holder as tag. A click on a cached row toggles the
 * item's check flag between "Y" and "N", updates both lists together and refreshes the list.
 * setSelectIds clears both lists, and the getters return the live lists.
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

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Video;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectVideoAdapter extends BaseAdapter {
    Context context;
    List<Video> lists;
    ViewHolder viewHolder;
    Map<Integer, Object> mapview = new HashMap<>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    /**
     * Kept in step with selectImgs, because each tap adds to or removes from both lists together.
     */
    private List<String> selectIds = new ArrayList<>();
    private List<String> selectImgs = new ArrayList<>();

    public SelectVideoAdapter(Context context, List<Video> lists) {
        this.context = context;
        this.lists = lists;
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
        imageLoader.init(config);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pic_no_rec) // 设置图片下载期间显示的图片
                .showImageOnFail(R.drawable.pic_no_rec) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片以如何的编码方式显示
                .build();//构建图片加载参数

    }

    public List<String> getSelectIds() {

        return selectIds;

    }

    public List<String> getSelectImgs() {
        return selectImgs;
    }

    /**
     * Replaces only the image list, so selectIds keeps its own entries and the two lists can then
     * differ.
     */
    public void setSelectImgs(List<String> selectImgs) {
        this.selectImgs = selectImgs;
    }

    /**
     * Clears both selections but leaves the check flags on the items.
     */
    public void setSelectIds() {
        selectIds.clear();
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
            // Caches the row so later calls for this position reuse it and its holder tag.
            mapview.put(i, view);
        } else {
            view = (View) mapview.get(i);
            viewHolder = (ViewHolder) view.getTag();
        }

        Video video = lists.get(i);
        viewHolder.tv_name.setText(video.video_name);
        // Paths without "http" get Constant.baseUrl in front; full URLs load unchanged.
        if (!video.img.contains("http")){
            imageLoader.displayImage(Constant.baseUrl + video.img, viewHolder.iv_img, options);
        }else {
            imageLoader.displayImage(video.img, viewHolder.iv_img, options);
        }
        if ("Y".equals(video.is_public)) {
            viewHolder.publicTxt.setVisibility(View.VISIBLE);
        } else {
            viewHolder.publicTxt.setVisibility(View.GONE);
        }
        // The box only mirrors the item's flag. Selection changes through the row click below.
        viewHolder.checkBox.setChecked("Y".equals(video.check));
        ((View) mapview.get(i)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks for "N" explicitly, so any other value, null included, is treated as
                // checked and cleared.
                if ("N".equals(lists.get(i).check)) {
                    selectIds.add(lists.get(i).video_id);
                    selectImgs.add(lists.get(i).img);
                    lists.get(i).check = "Y";
                } else {
                    lists.get(i).check = "N";
                    // Each remove drops the first equal entry, so a repeated id or path keeps its
                    // other copies.
                    selectIds.remove(lists.get(i).video_id);
                    selectImgs.remove(lists.get(i).img);

                }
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
