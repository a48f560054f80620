/*
 * Binds live categories to rows showing cat_name, with change and delete buttons whose taps go to
 * the adapter's item-child click listener.
 */
package com.zalnovio.pboartist.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.StudioLiveBean;

import java.util.List;

public class LiveCateAdapter extends BaseQuickAdapter<StudioLiveBean.Item, BaseViewHolder> {

    public LiveCateAdapter(int layoutResId, @Nullable List<StudioLiveBean.Item> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudioLiveBean.Item item) {
        helper.setText(R.id.txt_name,item.cat_name);
        // Without registering these ids, taps on the two buttons would not reach that listener.
        helper.addOnClickListener(R.id.txt_change).addOnClickListener(R.id.txt_del);
    }
}
