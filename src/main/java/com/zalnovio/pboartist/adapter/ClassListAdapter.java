/*
 * Lists classes or groups as a name beside a fixed icon chosen by the type string passed at
 * construction. getView looks up a row in mMapView by position. When none is stored it inflates a
 * fresh item_class row and finds its views; otherwise it reuses the stored row and the holder in
 * its tag. The supplied convertView is not consulted. Each construction initialises the shared
 * ImageLoader singleton with the library's default configuration.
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

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.ClassBean;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassListAdapter extends BaseAdapter {

    Context context;
    List<ClassBean> lists;
    ViewHolder viewHolder;
    /**
     * Shared instance from the library's singleton accessor, so every adapter uses the same
     * loader.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private int pos = -1;
    /**
     * "0" selects the class icon; any other value, null included, selects the group icon.
     */
    private String type = "0";
    private Map<Integer, Object> mMapView;
    private DisplayImageOptions options;

    /**
     * The list is kept by reference, so changes the caller makes show once the view is refreshed.
     */
    public ClassListAdapter(Context context, List<ClassBean> lists,String type) {
        super();
        this.context = context;
        this.lists = lists;
        this.type = type;
        mMapView = new HashMap<Integer, Object>();
        //android中加载网络图片
        imageLoader.init(ImageLoaderConfiguration
                .createDefault(context));
        //缓存设置
        options = new DisplayImageOptions.Builder()
                //显示未加载完图片时图片
                .showImageOnLoading(R.drawable.pic_no_rec)
                //显示加载失败时图片
                .showImageOnFail(R.drawable.pic_no_rec)
                //允许缓存文图片(在内存中)
                .cacheInMemory(true)
                //允许缓存图片内容（在文件中）
                .cacheOnDisk(true)
                //显示图片格式
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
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
        // Position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        View rowView = null;
        // A row stored for this position is reused with the ViewHolder from its tag; otherwise a
        // new row is inflated without a parent.
        Object temp = mMapView.get(position);
        if (temp == null) {
            viewHolder = new ViewHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.item_class, null);
            viewHolder.ivImg = (ImageView) rowView.findViewById(R.id.img);
            viewHolder.title = (TextView) rowView.findViewById(R.id.name);
        } else{
            rowView = (View) temp;
            viewHolder = (ViewHolder) rowView.getTag();
        }

        ClassBean bean = lists.get(position);
        viewHolder.title.setText(bean.class_name);

        if("0".equals(type)){
            viewHolder.ivImg.setImageResource(R.drawable.principal_class);
        }else{
            viewHolder.ivImg.setImageResource(R.drawable.principal_group);
        }

        return rowView;

    }

    class ViewHolder {

        TextView title;

        ImageView ivImg;

    }

}
