/*
 * Shows each class in a list, filling only the row's name view with the class name through
 * BaseQuickAdapter.
 */
package com.zalnovio.pboartist.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.ClassBean;

import java.util.List;

public class ClassListKaoQinAdapter extends BaseQuickAdapter<ClassBean,BaseViewHolder>{

    /**
     * The layout must contain a view with id name, the only view convert fills.
     */
    public ClassListKaoQinAdapter(int layoutResId, @Nullable List<ClassBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassBean item) {
        helper.setText(R.id.name,item.class_name);
    }
}
