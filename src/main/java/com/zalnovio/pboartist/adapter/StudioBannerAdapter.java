/*
 * Binds banners to rows that load the banner image from Constant.baseUrl plus its img path and
 * expose a delete button.
 */
package com.zalnovio.pboartist.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Banner;

import java.util.List;

public class StudioBannerAdapter extends BaseQuickAdapter<Banner,BaseViewHolder>{

    public StudioBannerAdapter(int layoutResId, @Nullable List<Banner> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Banner item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        Glide.with(mContext).load(Constant.baseUrl+item.img).into(imageView);
        // Registers bt_del as a child click, so the host handles taps through the adapter's
        // child-click listener rather than here.
        helper.addOnClickListener(R.id.bt_del);
    }
}
