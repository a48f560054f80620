package com.zalnovio.pboartist.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.bean.Video;

import java.util.List;

/**
 * Wraps a list of Video items in BaseQuickAdapter, which inflates layoutResId for each row and
 * hands the row to convert for binding.
 */
public class NewSearchOneAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {


    public NewSearchOneAdapter(int layoutResId, @Nullable List<Video> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Video item) {

    }

}
