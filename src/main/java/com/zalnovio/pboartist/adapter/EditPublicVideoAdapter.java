/*
 * Works the same way as the collection adapter, but for Video entries, and keeps two selection
 * lists in step. When a row is tapped from the "N" state, its video_collect_id goes into selectIds
 * and its img into selectImgs. When it is tapped again, both are removed. The owner reads both
 * lists through the getters and clears both with setSelectIds. Row views are cached per position
 * in mapview, and the viewHolder field points at the holder bound most recently.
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

public class EditPublicVideoAdapter extends BaseAdapter {
    Map<Integer, Object> mapview = new HashMap<Integer, Object>();
    Context context;
    ViewHolder viewHolder;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    List<Video> lists;
    private List<String> selectIds = new ArrayList<String>();
    /**
     * Entries are added and removed together with selectIds, so the two lists hold the same count
     * as long as only the click handler below changes them.
     */
    private List<String> selectImgs = new ArrayList<String>();

    public List<String> getSelectIds() {
        return selectIds;
    }

    public List<String> getSelectImgs() {
        return selectImgs;
    }

    /**
     * Replaces the list by reference. Later taps and setSelectIds then add to, remove from and
     * clear the caller's own list.
     */
    public void setSelectImgs(List<String> selectImgs) {
        this.selectImgs = selectImgs;
    }

    /**
     * Clears both selection lists, but leaves every item's check flag unchanged.
     */
    public void setSelectIds() {
        this.selectIds.clear();
        this.selectImgs.clear();
    }

    public EditPublicVideoAdapter(Context context, List<Video> lists) {
        this.context = context;
        this.lists = lists;

        // Same image options as the collection adapter: a placeholder while loading and on
        // failure, memory and disk caching, and two-byte RGB_565 pixels.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pic_no_rec)
                .showImageOnFail(R.drawable.pic_no_rec)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View itemView;
        // The cache key is the position, and convertView is never used, so one view is built for
        // each position ever shown.
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.edit_item_learning_resource, null);
            viewHolder.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            viewHolder.iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            viewHolder.publicTxt = (TextView) itemView.findViewById(R.id.tx_pb);
            viewHolder.checkBox = (CheckBox) itemView.findViewById(R.id.cb_img);

            itemView.setTag(viewHolder);
            mapview.put(position, itemView);
        }else {
            itemView = (View) mapview.get(position);
            viewHolder = (ViewHolder) itemView.getTag();
        }

        Video info = lists.get(position);
        viewHolder.tv_name.setText(info.video_name);
        // A path without "http" is prefixed with Constant.baseUrl; a path containing it anywhere
        // is loaded unchanged.
        if (!info.img.contains("http")){
            imageLoader.displayImage(Constant.baseUrl+info.img,viewHolder.iv_img,options);

        }else {
            imageLoader.displayImage(info.img,viewHolder.iv_img,options);
        }

        // Only the exact value "Y" shows the public marker.
        if ("Y".equals(info.is_public)){
            viewHolder.publicTxt.setVisibility(View.VISIBLE);
        }else {
            viewHolder.publicTxt.setVisibility(View.GONE);
        }

        viewHolder.checkBox.setChecked("Y".equals(info.check) ? true : false);

        ((View) mapview.get(position)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact "N" selects; a null or unknown flag is first set to "N" by one
                // tap, and the next tap selects it.
                if("N".equals(lists.get(position).check)){
                    selectIds.add(lists.get(position).video_collect_id);
                    selectImgs.add(lists.get(position).img);
                    lists.get(position).check = "Y";
                }else{
                    lists.get(position).check = "N";
                    selectIds.remove(lists.get(position).video_collect_id);
                    // If two selected videos share the same img, this removes only the first
                    // matching entry, so the counts of the two lists still stay equal.
                    selectImgs.remove(lists.get(position).img);
                }
                // Rebinding refreshes the checkbox from the changed flag.
                notifyDataSetChanged();
            }
        });
        return itemView;
    }



    class ViewHolder {
        TextView tv_name;
        ImageView iv_img;
        TextView publicTxt;
        CheckBox checkBox;
    }
}
