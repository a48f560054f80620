/*
 * Lists the user's Video entries in item_myvideo rows with title, author, like and view counts,
 * review reason, review status and a cover image. The constructor initializes the shared
 * ImageLoader singleton and builds one DisplayImageOptions that every getView call reuses. getView
 * chooses the status colours, background and ll_view visibility from status_zh, then fills the
 * texts and starts a cover load from Constant.baseUrl plus the video's img path. addLists must
 * supply the list before the list view asks for rows.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MyVideoAdapter extends BaseAdapter {

    /**
     * Null until addLists runs; getCount throws if the list view queries it first.
     */
    List<Video> lists;
    Context context;
    Map<Integer, Object> mapview = new HashMap<>();
    ViewHolder viewHolder;

    /**
     * Process-wide singleton, so the init call in the constructor affects every other user of the
     * loader.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built once in the constructor and passed to every displayImage call.
     */
    private DisplayImageOptions options;

    public MyVideoAdapter(Context c) {
        this.context = c;
        // The loader has to be initialized before displayImage; a default configuration built from
        // the context is used.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888, at the
        // cost of transparency in covers.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pic_no_rec) // 设置图片下载期间显示的图片
                .showImageOnFail(R.drawable.pic_no_rec) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public void addLists(List<Video> objects) {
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
        // No stored view for this position means a fresh row, with each child view looked up once
        // into a new holder.
        if (mapview.get(i) == null) {
            viewHolder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_myvideo, null);
            viewHolder.tv_title = (TextView) v.findViewById(R.id.tv_title);
            viewHolder.tv_author = (TextView) v.findViewById(R.id.tv_author);

            viewHolder.ll_view = (LinearLayout) v.findViewById(R.id.ll_view);

            viewHolder.tv_likeNum = (TextView) v.findViewById(R.id.tv_likeNum);
            viewHolder.tv_lookNum = (TextView) v.findViewById(R.id.tv_lookNum);
            viewHolder.tv_reason = (TextView) v.findViewById(R.id.tv_reason);
            viewHolder.tv_status = (TextView) v.findViewById(R.id.tv_status);

            viewHolder.iv_pic = (ImageView) v.findViewById(R.id.iv_pic);
        } else {
            v = (View) mapview.get(i);
            viewHolder = (ViewHolder) v.getTag();
        }
        Video video = lists.get(i);

        String status_zh = video.status_zh;

        // The literal is the receiver of equals, so a null status_zh falls through to the last
        // branch instead of throwing; only the approved status ("审核通过") makes ll_view visible,
        // with colorCenter text and the tv_myvideo_tg background.
        if ("审核通过".equals(status_zh)){
            viewHolder.ll_view.setVisibility(View.VISIBLE);
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.colorCenter));
            viewHolder.tv_status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tv_myvideo_tg));
        }else if ("审核不通过".equals(status_zh)){
            viewHolder.ll_view.setVisibility(View.INVISIBLE);
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.colorRed));
            viewHolder.tv_status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tv_myvideo_wtg));
        }else {
            viewHolder.ll_view.setVisibility(View.INVISIBLE);
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.colorTvOrange));
            viewHolder.tv_status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tv_myvideo_wsh));
        }

        // The status is shown exactly as received, so the label and the style chosen above always
        // come from the same string.
        viewHolder.tv_status.setText(status_zh);

        viewHolder.tv_title.setText(video.video_name);
        viewHolder.tv_author.setText("作者：" + video.author);
        viewHolder.tv_likeNum.setText(video.collect_num);
        viewHolder.tv_lookNum.setText(video.clicknum);
        viewHolder.tv_reason.setText(video.check_reason);

        // img is taken as a path under Constant.baseUrl, so "/v/1.jpg" loads from baseUrl +
        // "/v/1.jpg"; the load is asynchronous, with pic_no_rec shown until it finishes or fails.
        imageLoader.displayImage(Constant.baseUrl + video.img, viewHolder.iv_pic, options);

        return v;
    }

    /**
     * Holds every view getView writes to, so a reused row is refilled without findViewById calls.
     */
    class ViewHolder {
        TextView tv_title, tv_author, tv_lookNum, tv_likeNum, tv_reason, tv_status;
        ImageView iv_pic;
        LinearLayout ll_view;
    }
}
