/*
 * Lists past live videos by video_name; every row gets the same image, loaded by Glide from
 * Constant.baseUrl plus the url passed to the constructor.
 */
package com.zalnovio.pboartist.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.LiveBean;

import java.util.List;

public class LiveHistoryAdapter extends BaseQuickAdapter<LiveBean.Item, BaseViewHolder> {
    /**
     * Relative image path shared by all rows rather than taken from each item.
     */
    String url;

    public LiveHistoryAdapter(int layoutResId, @Nullable List<LiveBean.Item> data, String url) {
        super(layoutResId, data);
        this.url = url;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBean.Item item) {
        helper.setText(R.id.txt_name, item.video_name);
        Glide.with(mContext).load(Constant.baseUrl + url).into((ImageView) helper.getView(R.id.img));
    }
}
