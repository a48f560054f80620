/*
 * Shows each student as name, phone and a centre-cropped avatar that Glide loads from the server
 * base URL joined with the item's avatar path.
 */
package com.zalnovio.pboartist.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.ClassStudentBean;

import java.util.List;

public class DangAnStudentAdapter extends BaseQuickAdapter<ClassStudentBean,BaseViewHolder> {
    public DangAnStudentAdapter(int layoutResId, @Nullable List<ClassStudentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassStudentBean item) {
        // Falls back to the nickname only when the real name is null; an empty name or the text
        // "null" is shown as it is.
        helper.setText(R.id.txt_name,item.student_truename == null ? item.student_nickname : item.student_truename);
        helper.setText(R.id.txt_phone,item.student_phone);

        // Failed loads show no_banner; centerCrop fills the view and trims the longer side.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.no_banner)
                .centerCrop();
        // The stored avatar path is joined to Constant.baseUrl with nothing added between them.
        Glide.with(mContext).load(Constant.baseUrl + item.student_avatar).apply(requestOptions).into((ImageView) helper.getView(R.id.img_round));
    }
}
