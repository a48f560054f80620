/*
 * Renders StudioVideoBean.Item entries through BaseQuickAdapter, which calls convert once for each
 * bound row with its view holder. Each row gets the video name and a thumbnail that Glide loads
 * from Constant.baseUrl plus item.img.
 */
package com.zalnovio.pboartist.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.StudioVideoBean;

import java.util.List;

public class StudioVideoAdapter extends BaseQuickAdapter<StudioVideoBean.Item,BaseViewHolder>{

    public StudioVideoAdapter(int layoutResId, @Nullable List<StudioVideoBean.Item> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudioVideoBean.Item item) {
        helper.setText(R.id.tv_name,item.video_name);
        // Options are built fresh on each bind. All disk cache levels are used, and the no_banner
        // drawable is shown both while the image loads and when the load fails.
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.priority(Priority.NORMAL);
        options.error(R.drawable.no_banner);
        options.placeholder(R.drawable.no_banner);
        Glide.with(mContext).load(Constant.baseUrl + item.img).apply(options).into((ImageView) helper.getView(R.id.iv_icon));
    }
}
