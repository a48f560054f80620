/*
 * Loads each item's URL with Glide into the iv_image view of a row, so the list holds
 * ready-to-load addresses rather than server paths.
 */
package com.zalnovio.pboartist.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.R;

import java.util.List;

/**
 * A grid of pictures, one URL per item.
 */
public class CommonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommonAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_image));
    }
}
