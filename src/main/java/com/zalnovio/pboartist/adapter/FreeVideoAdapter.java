/*
 * Binds Video entries to BaseQuickAdapter rows, showing each video's name and loading its
 * thumbnail with Glide. The thumbnail is always requested from Constant.baseUrl plus the item's
 * img, and a CornersTransform built with 50.0F is applied through a MultiTransformation. addLists
 * swaps the whole data set for a new list and redraws.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Video;
import com.zalnovio.pboartist.utils.CornersTransform;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.List;

public class FreeVideoAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    Context context;

    /**
     * The layout passed in must contain tv_name and iv_icon. The context argument is used here
     * only to set up the shared ImageLoader.
     */
    public FreeVideoAdapter(int layoutResId, @Nullable List<Video> data, Context context) {
        super(layoutResId, data);

        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pic_no_rec)
                .showImageOnFail(R.drawable.pic_no_rec)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Replaces the data with the given list reference rather than appending to it, so the caller's
     * list becomes the adapter's data.
     */
    public void addLists(List<Video> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Ids equal positions, so an id identifies a row only until the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        helper.setText(R.id.tv_name,item.video_name);
        // A new transformation is built for each bind; mContext comes from the base class.
        MultiTransformation multi = new MultiTransformation<>(
                new CornersTransform(mContext, 50.0F));
        Glide.with(mContext).load(Constant.baseUrl+item.img).apply(RequestOptions.bitmapTransform(multi)).into((ImageView) helper.getView(R.id.iv_icon));
    }
}
