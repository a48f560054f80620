/*
 * Turns each ClassStudentBean into one row of a BaseQuickAdapter list: a display name, the
 * student's phone and five status buttons. The display name is the first usable value from the
 * true name, then the nickname, then the phone. The row's status string picks which one of the
 * five buttons is drawn as selected. The buttons are registered as child click targets, so taps
 * reach whatever item-child listener the owner of the adapter sets, together with the view id that
 * was tapped.
 */
package com.zalnovio.pboartist.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.ClassStudentBean;

import java.util.List;

/**
 * Each row is bound in convert; the adapter keeps no state of its own beyond what the base class
 * holds.
 */
public class DianMingClassAdapter extends BaseQuickAdapter<ClassStudentBean, BaseViewHolder> {
    /**
     * The layout id must contain every view id that convert looks up, including txt_student_name,
     * txt_number and txt_status1 to txt_status5.
     */
    public DianMingClassAdapter(int layoutResId, @Nullable List<ClassStudentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassStudentBean item) {
        // Adding "" to a null field gives the text "null", so this test rejects a null name, the
        // literal text "null" and the empty string alike. For example, if the true name is null
        // and the nickname is "abc", the second branch shows "abc".
        if (!"null".equals("" + item.student_truename) && !"".equals("" + item.student_truename)) {
            holder.setText(R.id.txt_student_name, item.student_truename);
        } else if (!"null".equals("" + item.student_nickname) && !"".equals("" + item.student_nickname)) {
            holder.setText(R.id.txt_student_name, item.student_nickname);
        } else {
            // The phone is the last fallback and is not checked, so a missing phone leaves the
            // name field showing whatever the phone holds.
            holder.setText(R.id.txt_student_name, item.student_phone);
        }

        holder.setText(R.id.txt_number, item.student_phone);
        // Registering all five ids lets one child-click handler tell which status was tapped from
        // the view id. The adapter itself does not change item.status.
        holder.addOnClickListener(R.id.txt_status1).addOnClickListener(R.id.txt_status2).addOnClickListener(R.id.txt_status3)
                .addOnClickListener(R.id.txt_status4).addOnClickListener(R.id.txt_status5);
        TextView txt_status1 = (TextView) holder.getView(R.id.txt_status1);
        TextView txt_status2 = (TextView) holder.getView(R.id.txt_status2);
        TextView txt_status3 = (TextView) holder.getView(R.id.txt_status3);
        TextView txt_status4 = (TextView) holder.getView(R.id.txt_status4);
        TextView txt_status5 = (TextView) holder.getView(R.id.txt_status5);

        // A null status is handled the same as "1", so a record with no status shows the first
        // button selected. Every branch sets the text color and background of all five buttons,
        // because recycled row views would otherwise keep the previous row's highlight.
        if (item.status == null || "1".equals(item.status)) {
            // The selected button gets white text and its _sel drawable. The four others keep
            // their own fixed text colors and _nor drawables.
            txt_status1.setTextColor(mContext.getResources().getColor(R.color.white));
            txt_status2.setTextColor(Color.parseColor("#FF9800"));
            txt_status3.setTextColor(Color.parseColor("#F44336"));
            txt_status4.setTextColor(Color.parseColor("#FF5722"));
            txt_status5.setTextColor(Color.parseColor("#4CAF50"));
            txt_status1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_chaqin_sel));
            txt_status2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dianming_nor));
            txt_status3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_kuangke_nor));
            txt_status4.setBackground(mContext.getResources().getDrawable(R.drawable.shape_qingjia_nor));
            txt_status5.setBackground(mContext.getResources().getDrawable(R.drawable.shape_kaoshi_nor));
        } else if ("2".equals(item.status)) {
            txt_status1.setTextColor(mContext.getResources().getColor(R.color.colorCenter2));
            txt_status2.setTextColor(mContext.getResources().getColor(R.color.white));
            txt_status3.setTextColor(Color.parseColor("#F44336"));
            txt_status4.setTextColor(Color.parseColor("#FF5722"));
            txt_status5.setTextColor(Color.parseColor("#4CAF50"));
            txt_status1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_chaqin_nor));
            txt_status2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dianming_sel));
            txt_status3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_kuangke_nor));
            txt_status4.setBackground(mContext.getResources().getDrawable(R.drawable.shape_qingjia_nor));
            txt_status5.setBackground(mContext.getResources().getDrawable(R.drawable.shape_kaoshi_nor));
        } else if ("3".equals(item.status)) {
            txt_status1.setTextColor(mContext.getResources().getColor(R.color.colorCenter2));
            txt_status2.setTextColor(Color.parseColor("#FF9800"));
            txt_status3.setTextColor(mContext.getResources().getColor(R.color.white));
            txt_status4.setTextColor(Color.parseColor("#FF5722"));
            txt_status5.setTextColor(Color.parseColor("#4CAF50"));
            txt_status1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_chaqin_nor));
            txt_status2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dianming_nor));
            txt_status3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_kuangke_sel));
            txt_status4.setBackground(mContext.getResources().getDrawable(R.drawable.shape_qingjia_nor));
            txt_status5.setBackground(mContext.getResources().getDrawable(R.drawable.shape_kaoshi_nor));
        } else if ("4".equals(item.status)) {
            txt_status1.setTextColor(mContext.getResources().getColor(R.color.colorCenter2));
            txt_status2.setTextColor(Color.parseColor("#FF9800"));
            txt_status3.setTextColor(Color.parseColor("#F44336"));
            txt_status4.setTextColor(mContext.getResources().getColor(R.color.white));
            txt_status5.setTextColor(Color.parseColor("#4CAF50"));
            txt_status1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_chaqin_nor));
            txt_status2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dianming_nor));
            txt_status3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_kuangke_nor));
            txt_status4.setBackground(mContext.getResources().getDrawable(R.drawable.shape_qingjia_sel));
            txt_status5.setBackground(mContext.getResources().getDrawable(R.drawable.shape_kaoshi_nor));
        } else {
            txt_status1.setTextColor(mContext.getResources().getColor(R.color.colorCenter2));
            txt_status2.setTextColor(Color.parseColor("#FF9800"));
            txt_status3.setTextColor(Color.parseColor("#F44336"));
            txt_status4.setTextColor(Color.parseColor("#FF5722"));
            txt_status5.setTextColor(mContext.getResources().getColor(R.color.white));
            txt_status1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_chaqin_nor));
            txt_status2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_dianming_nor));
            txt_status3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_kuangke_nor));
            txt_status4.setBackground(mContext.getResources().getDrawable(R.drawable.shape_qingjia_nor));
            txt_status5.setBackground(mContext.getResources().getDrawable(R.drawable.shape_kaoshi_sel));
        }
    }
}
