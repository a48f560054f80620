/*
 * Binds attendance and dormitory-check rows for several screens from one item type, choosing which
 * layout views to fill by testing which activity the adapter's context is. The instanceof tests
 * run in a fixed order and only the first match binds. Check and roll-call branches turn status
 * codes into labels, colours or background shapes. Record lists stripe alternate rows and expose a
 * tap target. The final fallback shows a bed with three status buttons, hidden when settype was
 * given 1. Rows are recycled, so any view a branch leaves untouched keeps the state of whatever
 * row last used it.
 */
package com.zalnovio.pboartist.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.ChaQinDetailActivity;
import com.zalnovio.pboartist.activitys.ChaQinDetailActivity2;
import com.zalnovio.pboartist.activitys.ChaQinRecordActivity;
import com.zalnovio.pboartist.activitys.DianMingClassTjActivity;
import com.zalnovio.pboartist.activitys.DianMingDetailActivity;
import com.zalnovio.pboartist.activitys.DianMingMonthActivity;
import com.zalnovio.pboartist.activitys.DianMingRecordActivity;
import com.zalnovio.pboartist.activitys.DianMingRecordActivity2;
import com.zalnovio.pboartist.bean.SusheLouBean;

import java.util.List;

public class ChaQinAdapter extends BaseQuickAdapter<SusheLouBean.Item,BaseViewHolder> {

    // 为 1 时隐藏状态按钮，只显示
    private int type = 0;

    /**
     * Passes the row layout and backing list straight to BaseQuickAdapter; the layout must contain
     * the view ids used by the branch that the hosting activity selects.
     */
    public ChaQinAdapter(int layoutResId, @Nullable List<SusheLouBean.Item> data) {
        super(layoutResId, data);
    }

    /**
     * Only the fallback branch reads this mode, and only while binding, so rows already on screen
     * keep their buttons until they are bound again.
     */
    public void settype(int type){
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SusheLouBean.Item item) {
        // Dormitory check detail: bed, resident name and avatar, and a present, absent or leave
        // label coloured by status.
        if(mContext instanceof ChaQinDetailActivity){
            // 学生查勤
            helper.setText(R.id.txt_one,item.bed_name);

            // Status "1" reads present and "2" absent; any other value, null included, falls to
            // leave, and calling equals on the constant keeps a null status from throwing.
            String status = "";
            if("1".equals(item.status)){
                status = "在";
            }else if("2".equals(item.status)){
                status = "不在";
            }else{
                status = "请假";
            }
            helper.setText(R.id.txt_three,status);

            // Colour follows the same three-way split as the label: blue for "1", red for "2",
            // green otherwise.
            TextView txt = helper.getView(R.id.txt_three);
            if("1".equals(item.status)){
                txt.setTextColor(Color.parseColor("#1b8bf0"));
            }else if("2".equals(item.status)){
                txt.setTextColor(Color.parseColor("#F44336"));
            }else{
                txt.setTextColor(Color.parseColor("#4CAF50"));
            }

            // A name counts only if it is non-null and is not the text "null", "0" or ""; any of
            // those shows the phone number instead.
            if(item.student_truename != null && !"null".equals(item.student_truename) && !"0".equals(item.student_truename) && !"".equals(item.student_truename)){
                helper.setText(R.id.txt_two,item.student_truename);
            }else{
                helper.setText(R.id.txt_two,item.student_phone);
            }


            ImageView img = helper.getView(R.id.img_head);
            // into() replaces any earlier Glide request on this recycled ImageView, so an old
            // row's avatar cannot land here late.
            Glide.with(mContext).load(item.student_avatar).into(img);

        }else if(mContext instanceof ChaQinDetailActivity2){
            // Second check-detail screen uses the same label and colour rules but shows the check
            // time instead of a name and avatar.
            String status = "";
            if("1".equals(item.status)){
                status = "在";
            }else if("2".equals(item.status)){
                status = "不在";
            }else{
                status = "请假";
            }
            helper.setText(R.id.txt_three,status);

            TextView txt = helper.getView(R.id.txt_three);
            if("1".equals(item.status)){
                txt.setTextColor(Color.parseColor("#1b8bf0"));
            }else if("2".equals(item.status)){
                txt.setTextColor(Color.parseColor("#F44336"));
            }else{
                txt.setTextColor(Color.parseColor("#4CAF50"));
            }

            // check_time is shown whole here, unlike the record branches that cut it to HH:mm.
            helper.setText(R.id.txt_two,item.check_time);

        }else if(mContext instanceof DianMingDetailActivity){
            // 课程出勤

            if(item.student_truename != null && !"null".equals(item.student_truename) && !"0".equals(item.student_truename) && !"".equals(item.student_truename)){
                // 显示姓名
                helper.setText(R.id.txt_one,item.student_truename + " 【" + ("1".equals(item.student_sex)? "男" : "女") + "】");
            }else{
                // Without a usable real name, the phone number stands in, still followed by the
                // sex marker where "1" reads male and any other value female.
                if(item.student_nickname!= null && !"null".equals(item.student_nickname) && !"0".equals(item.student_nickname) && !"".equals(item.student_nickname)){
                    helper.setText(R.id.txt_one,item.student_phone + " 【" + ("1".equals(item.student_sex)? "男" : "女") + "】");
                }else{
                    helper.setText(R.id.txt_one,item.student_phone + " 【" + ("1".equals(item.student_sex)? "男" : "女") + "】");
                }
            }
            helper.setText(R.id.txt_two,item.student_phone);
            // Roll-call codes "1" to "5" map to present, late, truant, leave and exam, each with
            // its own background shape. A null status throws NullPointerException in a String
            // switch, and any other code leaves the label and background as the recycled view last
            // had them.
            switch (item.status){
                case "1":
                    helper.setText(R.id.txt_three,"到");
                    helper.setBackgroundRes(R.id.txt_three,R.drawable.shape_chaqin_sel);
                    break;
                case "2":
                    helper.setText(R.id.txt_three,"迟到");
                    helper.setBackgroundRes(R.id.txt_three,R.drawable.shape_dianming_sel);
                    break;
                case "3":
                    helper.setText(R.id.txt_three,"旷课");
                    helper.setBackgroundRes(R.id.txt_three,R.drawable.shape_kuangke_sel);
                    break;
                case "4":
                    helper.setText(R.id.txt_three,"请假");
                    helper.setBackgroundRes(R.id.txt_three,R.drawable.shape_qingjia_sel);
                    break;
                case "5":
                    helper.setText(R.id.txt_three,"考试");
                    helper.setBackgroundRes(R.id.txt_three,R.drawable.shape_kaoshi_sel);
                    break;
            }
        }else if(mContext instanceof DianMingRecordActivity2){
            // 点名记录
            helper.setText(R.id.txt_one,item.class_name);
            // Roll-call record: class and check time, plus the lesson slot text in txt_dd, which
            // is made visible before it is filled.
            helper.setText(R.id.txt_two,item.check_time);

            helper.getView(R.id.txt_dd).setVisibility(View.VISIBLE);
            helper.setText(R.id.txt_dd,item.hour_str + " 课程");

            // Same five-code mapping as the course attendance branch.
            switch (item.status){
                case "1":
                    helper.setText(R.id.txt_three,"到");
                    helper.setBackgroundRes(R.id.txt_three,R.drawable.shape_chaqin_sel);
                    break;
                case "2":
                    helper.setText(R.id.txt_three,"迟到");
                    helper.setBackgroundRes(R.id.txt_three,R.drawable.shape_dianming_sel);
                    break;
                case "3":
                    helper.setText(R.id.txt_three,"旷课");
                    helper.setBackgroundRes(R.id.txt_three,R.drawable.shape_kuangke_sel);
                    break;
                case "4":
                    helper.setText(R.id.txt_three,"请假");
                    helper.setBackgroundRes(R.id.txt_three,R.drawable.shape_qingjia_sel);
                    break;
                case "5":
                    helper.setText(R.id.txt_three,"考试");
                    helper.setBackgroundRes(R.id.txt_three,R.drawable.shape_kaoshi_sel);
                    break;
            }
        }else if(mContext instanceof ChaQinRecordActivity){
            // Room label is the tower, floor and room names joined with no separator.
            helper.setText(R.id.txt_one,item.dormitory_tower_name + item.dormitory_floor_name + item.dormitory_room_name);
            helper.setText(R.id.txt_two,item.check_date);
            // Keeps the text after the first space and takes its first five characters, so a time
            // part "08:30:15" becomes "08:30". A value with nothing after a space throws
            // ArrayIndexOutOfBoundsException, and fewer than five characters there throws
            // StringIndexOutOfBoundsException.
            helper.setText(R.id.txt_three,item.check_time.split(" ")[1].substring(0,5));
            // Taps on txt_four reach the item-child click listener that the hosting activity
            // registers on this adapter.
            helper.addOnClickListener(R.id.txt_four);

            LinearLayout ll_top = helper.getView(R.id.ll_top);
            // getAdapterPosition is zero-based, so positions 1, 3, 5 (the second, fourth and sixth
            // rows) get the low-alpha sky-blue tint and the rest white. Both colours are set
            // because a recycled row may carry the other one.
            if((helper.getAdapterPosition() + 1 ) % 2 == 0){
                ll_top.setBackgroundColor(Color.parseColor("#1187CEEB"));
            }else{
                ll_top.setBackgroundColor(Color.WHITE);
            }

        }else if(mContext instanceof DianMingMonthActivity || mContext instanceof DianMingClassTjActivity){
            helper.setText(R.id.txt_one,item.class_name);
            // The rate text is parsed and multiplied by 100, so "0.25" gives "25.0%". Non-numeric
            // text throws NumberFormatException and null throws NullPointerException.
            helper.setText(R.id.txt_two,Double.valueOf(item.rate1)*100.0 + "%");
            helper.setText(R.id.txt_three,Double.valueOf(item.rate2)*100.0 + "%");
            helper.setText(R.id.txt_five,item.all_num);

        }else if(mContext instanceof DianMingRecordActivity){
            helper.setText(R.id.txt_one,item.class_name);
            helper.setText(R.id.txt_two,item.check_date);
            // Lesson slot text is put directly before the HH:mm cut from check_time, under the
            // same split rules as the dormitory record branch.
            helper.setText(R.id.txt_three,item.hour_str + item.check_time.split(" ")[1].substring(0,5));
            helper.addOnClickListener(R.id.txt_four);
            LinearLayout ll_top = helper.getView(R.id.ll_top);
            // Same alternate-row striping as the dormitory record list.
            if((helper.getAdapterPosition() + 1 ) % 2 == 0){
                ll_top.setBackgroundColor(Color.parseColor("#1187CEEB"));
            }else{
                ll_top.setBackgroundColor(Color.WHITE);
            }
        }else{
            // Fallback bed layout: the bed name always shows, then either the student block or the
            // empty text, depending on whether student_id is non-null and not "null", "0" or "".
            helper.setText(R.id.txt_name,item.bed_name);
            if(item.student_id != null && !"null".equals(item.student_id) && !"0".equals(item.student_id) && !"".equals(item.student_id)){
                // Both views are toggled in each case because a recycled row may come from the
                // other case.
                helper.getView(R.id.txt_add).setVisibility(View.GONE);
                helper.getView(R.id.ll_income).setVisibility(View.VISIBLE);

                // Joining with "" turns a null name into the text "null", so one check covers both
                // null and that literal; an empty name also falls back to the phone.
                helper.setText(R.id.txt_student_name,"null".equals("" + item.student_truename) || "".equals("" + item.student_truename) ? item.student_phone : item.student_truename);
                helper.setText(R.id.txt_number,item.student_phone);
                helper.setText(R.id.txt_class,item.class_name);

                ImageView img = helper.getView(R.id.img_head);
                Glide.with(mContext).load(item.student_avatar).into(img);

                // All three status buttons report taps through the item-child click listener, even
                // when type 1 hides them.
                helper.addOnClickListener(R.id.txt_status1).addOnClickListener(R.id.txt_status2).addOnClickListener(R.id.txt_status3);

                TextView txt1 = helper.getView(R.id.txt_status1);
                TextView txt2 = helper.getView(R.id.txt_status2);
                TextView txt3 = helper.getView(R.id.txt_status3);

                // 只显示，隐藏状态按钮
                if(type == 1){
                    txt1.setVisibility(View.GONE);
                    txt2.setVisibility(View.GONE);
                    txt3.setVisibility(View.GONE);
                }

                // Exactly one button is drawn selected, with white text on a _sel shape: null or
                // "1" selects txt_status1, "2" selects txt_status2, and anything else selects
                // txt_status3.
                if(item.status != null && !"1".equals(item.status)){
                    if("2".equals(item.status)){
                        txt1.setTextColor(Color.parseColor("#1b8bf0"));
                        txt2.setTextColor(mContext.getResources().getColor(R.color.white));
                        txt3.setTextColor(Color.parseColor("#4CAF50"));

                        txt1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_chaqin_nor));
                        txt2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_kuangke_sel));
                        txt3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_kaoshi_nor));
                    }else{
                        txt1.setTextColor(Color.parseColor("#1b8bf0"));
                        txt2.setTextColor(Color.parseColor("#F44336"));
                        txt3.setTextColor(mContext.getResources().getColor(R.color.white));

                        txt1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_chaqin_nor));
                        txt2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_kuangke_nor));
                        txt3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_kaoshi_sel));
                    }
                }else{
                    txt1.setTextColor(mContext.getResources().getColor(R.color.white));
                    txt2.setTextColor(Color.parseColor("#F44336"));
                    txt3.setTextColor(Color.parseColor("#4CAF50"));

                    txt1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_chaqin_sel));
                    txt2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_kuangke_nor));
                    txt3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_kaoshi_nor));
                }
            }else{
                // With no student, only the placeholder text shows and the student block is
                // hidden.
                helper.setText(R.id.txt_add,"暂无学生");
                helper.getView(R.id.txt_add).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_income).setVisibility(View.GONE);
            }

        }

    }
}
