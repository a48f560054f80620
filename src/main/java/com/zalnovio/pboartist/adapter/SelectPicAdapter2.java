/*
 * Shows collected pictures with a public marker and a check box, but here the check box itself
 * drives selection. Its change listener sets the item's check flag, adds or removes the img path
 * in selectImgs, and refreshes the list. Image paths without "http" are prefixed with
 * Constant.baseUrl, and others load as given. getSelectImgs returns the selection list and
 * setSelectIds empties it.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class SelectPicAdapter2 extends BaseAdapter {
    Context context;
    List<CollectInfo> lists;
    ViewHolder viewHolder;
    Map<Integer, Object> mapview = new HashMap<>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private List<String> selectImgs = new ArrayList<>();
    
    public SelectPicAdapter2(Context context, List<CollectInfo> lists) {
        this.context = context;
        this.lists = lists;
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
        imageLoader.init(config);
        // A failed load shows the same placeholder as a load in progress.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pic_no_rec) // 设置图片下载期间显示的图片
                .showImageOnFail(R.drawable.pic_no_rec) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片以如何的编码方式显示
                .build();//构建图片加载参数

    }

    public List<String> getSelectImgs() {
        return selectImgs;
    }

    public void setSelectImgs(List<String> selectImgs) {
        this.selectImgs = selectImgs;
    }

    /**
     * Empties the selected paths only. The items' check flags stay as set.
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
        } else {
            view = (View) mapview.get(i);
            viewHolder = (ViewHolder) view.getTag();
        }

        CollectInfo collectInfo = lists.get(i);
        viewHolder.tv_name.setVisibility(View.GONE);
        // Uses contains, not startsWith, so a path with http anywhere in it is loaded as is.
        // Example: "img/a.jpg" loads from Constant.baseUrl + "img/a.jpg".
        if (!collectInfo.img.contains("http")){
            imageLoader.displayImage(Constant.baseUrl + collectInfo.img, viewHolder.iv_img, options);
        }else {
            imageLoader.displayImage(collectInfo.img, viewHolder.iv_img, options);
        }
        if ("Y".equals(collectInfo.is_public)) {
            viewHolder.publicTxt.setVisibility(View.VISIBLE);
        } else {
            viewHolder.publicTxt.setVisibility(View.GONE);
        }
        // On a newly inflated row the state is set before this bind's listener is attached, so
        // restoring it does not count as a user change.
        viewHolder.checkBox.setChecked("Y".equals(collectInfo.check));
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // b is the new checked state. True adds the path and sets "Y"; false sets "N" and
                // removes one matching path.
                if (b) {
                    selectImgs.add(lists.get(i).img);
                    lists.get(i).check = "Y";
                } else {
                    lists.get(i).check = "N";
                    selectImgs.remove(lists.get(i).img);
                }
                // Refreshes so the rows rebind from the updated flags.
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
