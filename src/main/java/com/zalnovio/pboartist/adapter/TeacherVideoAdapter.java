/*
 * Shows teacher videos in an AdapterView, one row per Video with title, author, publish time,
 * collect count, click count and a thumbnail. The list is supplied through addLists, and getView
 * binds each field straight from the Video at that position, loading the thumbnail through the
 * shared ImageLoader.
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

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Video;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherVideoAdapter extends BaseAdapter {
    Context context;
    List<Video> lists;
    Map<Integer,Object> mapview=new HashMap<Integer,Object>();
    ViewHolder viewHolder;
    private ImageLoader imageLoader= ImageLoader.getInstance();
    private DisplayImageOptions options;

    /**
     * Only the context is taken here; lists stays null until addLists is called, and getCount
     * reads its size, so addLists must come before the adapter is attached.
     */
    public TeacherVideoAdapter(Context context) {
        this.context = context;

        // ImageLoader.getInstance returns one shared loader that each adapter in these files
        // initialises with a default configuration; the options built below apply only to this
        // adapter's displayImage calls.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));//初始化（配置）
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_no_rec)  //加载中
                .showImageOnFail(R.drawable.pic_no_rec)  //失败
                .cacheInMemory(true)  //开启内存缓存
                .cacheOnDisk(true)   //开启硬盘缓存
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Stores the given list by reference; no notifyDataSetChanged is issued here, so the caller
     * must trigger a refresh.
     */
    public void addLists(List<Video> lists) {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_teacher_video, null);

            viewHolder.tv_title =  view.findViewById(R.id.tv_title);
            viewHolder.tv_author =  view.findViewById(R.id.tv_author);
            viewHolder.tv_date =  view.findViewById(R.id.tv_date);
            viewHolder.tv_likeNum =  view.findViewById(R.id.tv_likeNum);
            viewHolder.tv_lookNum = view.findViewById(R.id.tv_lookNum);
            viewHolder.iv_video = view.findViewById(R.id.iv_video);

        }else {
            view = (View) mapview.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }

        Video video=lists.get(position);
        viewHolder.tv_title.setText(video.video_name);
        viewHolder.tv_author.setText(video.author);
        viewHolder.tv_date.setText(video.pubtime);
        // tv_likeNum shows collect_num, while tv_lookNum below shows clicknum.
        viewHolder.tv_likeNum.setText(video.collect_num);
        viewHolder.tv_lookNum.setText(video.clicknum);
        // video.img is always appended to Constant.baseUrl, so it is expected to be a relative
        // path; pic_no_rec shows while loading and on failure.
        imageLoader.displayImage(Constant.baseUrl+video.img,viewHolder.iv_video,options);

        return view;
    }

    class ViewHolder {
        TextView tv_title,tv_author,tv_date,tv_likeNum,tv_lookNum;
        ImageView iv_video;

    }
}
