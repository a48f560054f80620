/*
 * Shows CollectInfo entries as rows with a thumbnail, a title, a public marker and a checkbox, and
 * lets the user pick rows for a batch action. Tapping a row flips its check flag between "N" and
 * "Y" and adds or removes its id in selectIds. The owner reads that list through getSelectIds. Row
 * views are cached by position in mapview rather than recycled through convertView, so each
 * position keeps its own view for the life of the adapter. The shared viewHolder field always
 * points at the holder of the row bound most recently.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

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

public class EditPublicAdapter extends BaseAdapter {
    Map<Integer, Object> mapview = new HashMap<Integer, Object>();
    Context context;
    ViewHolder viewHolder;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    List<CollectInfo> lists;
    private List<String> selectIds = new ArrayList<String>();
    /**
     * Returns the live list, not a copy, so later taps change what the caller holds.
     */
    public List<String> getSelectIds() {
        return selectIds;
    }

    /**
     * Empties the id list only. The check flags in lists stay as they are, so the checkboxes still
     * show their old state until the owner resets them.
     */
    public void setSelectIds() {
        this.selectIds.clear();
    }

    public EditPublicAdapter(Context context, List<CollectInfo> lists) {
        this.context = context;
        this.lists = lists;

        // Loads use a placeholder while loading and on failure, and cache in memory and on disk.
        // RGB_565 uses two bytes per pixel instead of the four of ARGB_8888, but drops alpha.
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
        // The cache key is the position alone, so the view built for a position is reused for
        // whatever item later sits at that position.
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

        CollectInfo info = lists.get(position);
        viewHolder.tv_name.setText(info.article_title);
        Log.d("dsfasdf",info.img);
        // Any image path that contains "http" anywhere is loaded as given. Any other path is
        // treated as relative to Constant.baseUrl; for example "/a.jpg" becomes baseUrl +
        // "/a.jpg".
        if (!info.img.contains("http")){
            imageLoader.displayImage(Constant.baseUrl+info.img,viewHolder.iv_img,options);

        }else {
            imageLoader.displayImage(info.img,viewHolder.iv_img,options);
        }

        // Only the exact value "Y" shows the public marker; null or any other value hides it.
        if ("Y".equals(info.is_public)){
            viewHolder.publicTxt.setVisibility(View.VISIBLE);
        }else {
            viewHolder.publicTxt.setVisibility(View.GONE);
        }

        viewHolder.checkBox.setChecked("Y".equals(info.check) ? true : false);

        ((View) mapview.get(position)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact "N" selects the row; any other value, including null, goes to the
                // else branch. For example, a null flag needs two taps: the first sets "N" and
                // removes nothing, and the second adds the id and sets "Y".
                if("N".equals(lists.get(position).check)){
                    selectIds.add(lists.get(position).id);
                    lists.get(position).check = "Y";
                }else{
                    lists.get(position).check = "N";
                    // remove(Object) drops only the first equal id, so an id added twice needs two
                    // deselects to disappear.
                    selectIds.remove(lists.get(position).id);
                }
                // Rebinding refreshes the checkbox from the flag just changed.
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
