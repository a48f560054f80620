/*
 * Backs a list of Books, inflating a row per position with the goods name and a thumbnail shown
 * through the shared ImageLoader. The constructor initialises the loader with default settings. It
 * pairs the loader with options that show pic_no_rec while loading or on failure, cache in memory
 * and on disk, and decode in RGB_565. Image paths that are not full URLs are resolved against the
 * pic_web_url preference, through the proxy host when proxy_ip is set.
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
import com.zalnovio.pboartist.bean.Books;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainLearningResourceNewAdapter extends BaseAdapter {
    Context context;
    List<Books> lists;
    ViewHolder viewHolder;
    Map<Integer,Object> mapview=new HashMap<Integer,Object>();

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    public MainLearningResourceNewAdapter(Context context, List<Books> lists){
        this.context=context;
        this.lists=lists;
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pic_no_rec)    //加载图片时的图片
                .showImageOnFail(R.drawable.pic_no_rec)        //加载失败的图片
                .cacheInMemory(true)        //是否缓存都内存中
                .cacheOnDisk(true)            //是否缓存到sd卡上
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
    /**
     * Replaces the list reference only; notifyDataSetChanged is still needed to redraw.
     */
    public void addLists(List<Books> lists){
        this.lists=lists;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=null;
        // With no mapview entry for this position, a new row is inflated from
        // main_item_learning_resource and its two views are looked up.
        if(mapview.get(position)==null){
            viewHolder=new ViewHolder();
            LayoutInflater inflater=LayoutInflater.from(context);
            view=inflater.inflate(R.layout.main_item_learning_resource, null);
            viewHolder.tv_name= (TextView) view.findViewById(R.id.tv_name);
            viewHolder.iv_img= (ImageView) view.findViewById(R.id.iv_img);
        }else{
            view= (View) mapview.get(position);
            viewHolder= (ViewHolder) view.getTag();
        }
        // position is used as is, so lists must still hold an item at that index.
        Books book=lists.get(position);
        viewHolder.tv_name.setText(book.goods_name);

        if (!book.img.contains("http")){
            imageLoader.displayImage((SPUtils.getInstance().getString("proxy_ip", "")
                    .equals("") ? SPUtils.getInstance().getString("pic_web_url")
                    : "http://" + SPUtils.getInstance().getString("proxy_ip", "")
                    + "/proxy2/"
                    + SPUtils.getInstance().getString("pic_web_url").replace("https://", "")
                    .replace("http://", "")) + book.img, viewHolder.iv_img,options);

        }else{
            // Paths that already contain http are passed through unchanged.
            imageLoader.displayImage(book.img, viewHolder.iv_img,options);
        }

        return view;
    }
    class ViewHolder{
        TextView tv_name;
        ImageView iv_img;

    }
}
