/*
 * Binds SusheLouBean.Item entries to rows whose content depends on which activity hosts the list,
 * tested on mContext with instanceof. Three host activities share a branch that shows one name and
 * registers child click listeners. Two room-level hosts show the room name and bed occupancy, with
 * some fields hidden. Any other host shows the full set of counts.
 */
package com.zalnovio.pboartist.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.LouCengActivity;
import com.zalnovio.pboartist.activitys.LouCengRoomActivity;
import com.zalnovio.pboartist.activitys.LouCengRoomActivity2;
import com.zalnovio.pboartist.activitys.RoomStudentActivity;
import com.zalnovio.pboartist.activitys.SusheLouActivity2;
import com.zalnovio.pboartist.bean.SusheLouBean;

import java.util.List;

public class SusheLouAdapter extends BaseQuickAdapter<SusheLouBean.Item, BaseViewHolder> {

    public SusheLouAdapter(int layoutResId, @Nullable List<SusheLouBean.Item> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SusheLouBean.Item item) {
        if (mContext instanceof SusheLouActivity2 || mContext instanceof LouCengActivity || mContext instanceof LouCengRoomActivity2) {
            // Under LouCengRoomActivity2 the label is the room name, with the bunk-bed suffix
            // appended only when is_bunk equals "Y"; null or any other value adds nothing. The
            // other two hosts show item.name.
            helper.setText(R.id.txt_name, mContext instanceof LouCengRoomActivity2 ? item.room_name + ("Y".equals(item.is_bunk) ? "(上下铺)" : "") : item.name);
            // Clicks on these four child views go to the host's item-child click listener, which
            // tells them apart by view id.
            helper.addOnClickListener(R.id.img_one)
                    .addOnClickListener(R.id.img_two)
                    .addOnClickListener(R.id.img_three)
                    .addOnClickListener(R.id.txt_name);
        } else if (mContext instanceof LouCengRoomActivity) {
            helper.setText(R.id.txt_name, item.room_name);
            helper.setText(R.id.txt_one, item.student_num);
            // Occupancy is shown as bed_num2, a slash, then bed_num; for example, 3 and 4 give
            // "3/4". txt_one, txt_three and txt_four are hidden in this branch.
            helper.setText(R.id.txt_two, item.bed_num2 + "/" + item.bed_num);
            helper.getView(R.id.txt_one).setVisibility(View.GONE);
            helper.getView(R.id.txt_three).setVisibility(View.GONE);
            helper.getView(R.id.txt_four).setVisibility(View.GONE);
        } else if (mContext instanceof RoomStudentActivity) {
            helper.setText(R.id.txt_name, item.room_name);
            helper.setText(R.id.txt_one, item.student_num);
            helper.setText(R.id.txt_two, item.bed_num2 + "/" + item.bed_num);
            helper.getView(R.id.txt_one).setVisibility(View.GONE);
            helper.getView(R.id.txt_three).setVisibility(View.GONE);
            helper.getView(R.id.txt_four).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.txt_name, item.name);
            helper.setText(R.id.txt_one, item.student_num);
            helper.setText(R.id.txt_two, item.bed_num);
            helper.setText(R.id.txt_three, item.student_sex_num1);
            helper.setText(R.id.txt_four, item.student_sex_num2);
        }
    }
}
