/*
 * Shows a class's students in an AdapterView, with each item_member row holding an avatar, a
 * nickname, a phone number, a count badge on the name and an optional label. Rows are recycled
 * through convertView, with a MyViewHodler kept in the view tag that also owns one QBadgeView.
 * What a row shows and where a tap leads depend on the hosting activity and on role flags read
 * from SPUtils.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.StuPicActivity;
import com.zalnovio.pboartist.activitys.StudentPersonalWorkActivity;
import com.zalnovio.pboartist.activitys.StudentUpWorkActivity;
import com.zalnovio.pboartist.activitys.TeacherMemberActivity;
import com.zalnovio.pboartist.activitys.TeacherMemberActivity2;
import com.zalnovio.pboartist.bean.ClassStudentBean;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class TeacherClassStudentAdapter extends BaseAdapter {

    private Context context;
    private List<ClassStudentBean> list;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    private int type = 0;

    public TeacherClassStudentAdapter(Context context, List<ClassStudentBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
        inflater = LayoutInflater.from(context);
        // The logo drawable is shown while an image loads and when it fails. Images are cached in
        // memory and on disk, and RGB_565 decoding uses two bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.logo)
                .showImageOnFail(R.drawable.logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHodler hodler = null;
        View view = convertView;
        // A row view and its holder are created only when no recycled view is offered. Otherwise
        // the holder stored in the tag is reused, so every field below must be set again on each
        // bind.
        if (view == null) {
            view = inflater.inflate(R.layout.item_member, null);
            hodler = new MyViewHodler();
            hodler.headImg = (ImageView) view.findViewById(R.id.iv_group_mem_avatar);
            hodler.name = (TextView) view.findViewById(R.id.tv_group_mem_name);
            hodler.pic = (TextView) view.findViewById(R.id.txt_pic);
            hodler.phone = (TextView) view.findViewById(R.id.tv_group_mem_time);
            hodler.badge = new QBadgeView(context);
            // bindTarget attaches the badge to the name TextView so the number is drawn on that
            // view.
            hodler.badge.bindTarget(hodler.name);
            view.setTag(hodler);
        } else {
            hodler = (MyViewHodler) view.getTag();
        }
        ClassStudentBean bean = list.get(position);
        imageLoader.displayImage(Constant.baseUrl + bean.student_avatar, hodler.headImg, options);
        // A badge is shown only for a non-null count other than "0". Integer.valueOf throws
        // NumberFormatException if notice_num is not a decimal integer. The row's single
        // QBadgeView is reused on every bind.
        if (bean.notice_num != null && !bean.notice_num.equals("0")) {
            hodler.badge.setBadgeNumber(Integer.valueOf(bean.notice_num));
        } else {
            hodler.badge.setBadgeNumber(0);
        }
        hodler.name.setText(bean.student_nickname);
        // Phone is made visible on every bind because the branch below may have hidden it for an
        // earlier student shown in this recycled view.
        hodler.phone.setVisibility(View.VISIBLE);
        hodler.phone.setText(bean.student_phone);
        // The label and tap action are enabled only when the host is one of the three listed
        // activities and at least one of the four stored flags isJS, isZhuli, isZhuguan or isXZ
        // equals "Y".
        if ((context instanceof TeacherMemberActivity ||
                context instanceof TeacherMemberActivity2 ||
                context instanceof StudentUpWorkActivity)
                &&
                ("Y".equals(SPUtils.getInstance().getString("isJS"))
                        || "Y".equals(SPUtils.getInstance().getString("isZhuli"))
                        || "Y".equals(SPUtils.getInstance().getString("isZhuguan"))
                        || "Y".equals(SPUtils.getInstance().getString("isXZ")))
                ) {
            hodler.pic.setVisibility(View.VISIBLE);
            hodler.phone.setVisibility(View.GONE);
            // Under StudentUpWorkActivity the label reads "个人资料" and a tap opens
            // StudentPersonalWorkActivity. In the other two hosts, the label keeps its layout text
            // and a tap opens StuPicActivity. Both pass the student_id as "uid", read from the
            // list when the tap happens.
            if (context instanceof StudentUpWorkActivity) {
                hodler.pic.setText("个人资料");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, StudentPersonalWorkActivity.class)
                                .putExtra("uid", list.get(position).student_id)
                        );
                    }
                });
            } else {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, StuPicActivity.class)
                                .putExtra("uid", list.get(position).student_id)
                        );
                    }
                });
            }
        } else {
            // Outside those hosts, or when no role flag matches, the label is hidden and the phone
            // number stays visible.
            hodler.pic.setVisibility(View.GONE);
        }

        return view;
    }

    class MyViewHodler {
        public TextView name;
        public TextView pic;
        public TextView phone;
        public ImageView headImg;
        public QBadgeView badge;
    }
}
