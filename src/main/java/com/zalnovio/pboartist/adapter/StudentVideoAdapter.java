/*
 * Binds work items to rows of the given layout. Each row shows the item's cat_name and a fixed
 * data_file picture loaded with Glide.
 */
package com.zalnovio.pboartist.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.WorkListBean;

import java.util.List;

public class StudentVideoAdapter extends BaseQuickAdapter<WorkListBean, BaseViewHolder> {
    public StudentVideoAdapter(int layoutResId, @Nullable List<WorkListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WorkListBean item) {
        helper.setText(R.id.name, item.cat_name);
        // The picture is the bundled data_file drawable whatever the item holds, so every row
        // shows the same image.
        Glide.with(mContext).load(R.drawable.data_file).into((ImageView) helper.getView(R.id.img));

    }
}
