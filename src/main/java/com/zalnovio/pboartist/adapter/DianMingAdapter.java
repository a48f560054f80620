/*
 * Fills one row per class with its name, its student count and the counts from student_sex_num1
 * and student_sex_num2, each passed through as text.
 */
package com.zalnovio.pboartist.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.ClassBean;

import java.util.List;

public class DianMingAdapter extends BaseQuickAdapter<ClassBean,BaseViewHolder>{

    /**
     * The layout must provide txt_name, txt_one, txt_three and txt_four; convert writes no other
     * view.
     */
    public DianMingAdapter(int layoutResId, @Nullable List<ClassBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassBean item) {
        helper.setText(R.id.txt_name,item.class_name);
        helper.setText(R.id.txt_one,item.student_num);
        helper.setText(R.id.txt_three,item.student_sex_num1);
        helper.setText(R.id.txt_four,item.student_sex_num2);
    }
}
