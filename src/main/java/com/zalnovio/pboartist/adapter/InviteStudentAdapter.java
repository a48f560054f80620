/*
 * Shows students to invite as rows with an avatar, a nickname and a checkbox, and tracks which
 * ones are selected. Each item's isChecked string is the source of truth. Binding copies "Y" items
 * into already_check and their uid into ids, and tapping a row flips isChecked and updates both
 * lists before redrawing. The getters return the live lists, and rows are cached per position in
 * mapview and reused while convertView is ignored.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.SelectSortActivity;
import com.zalnovio.pboartist.bean.GradeDetailBean;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteStudentAdapter extends BaseAdapter {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private LayoutInflater inflater;
    private List<GradeDetailBean> list;
    /**
     * uid of each selected student, checked during binding so a student is not added twice.
     */
    private List<String> ids = new ArrayList<>();
    private Context context;
    MyHodel myHodel;
    /**
     * Selected students, kept in step with ids.
     */
    private List<GradeDetailBean> already_check = new ArrayList<>();
    /**
     * Row view for each position, created once and returned for that position from then on.
     */
    Map<Integer, Object> mapview = new HashMap<Integer, Object>();

    public InviteStudentAdapter(Context context, List<GradeDetailBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.logo)
                .showImageOnFail(R.drawable.logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public List<GradeDetailBean> getAlready_check() {
        return already_check;
    }

    public List<String> getIds() {
        return ids;
    }

    /**
     * Replaces the list used for the duplicate check; binding and taps add to whichever list is
     * set here.
     */
    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setAlready_check(List<GradeDetailBean> already_check) {
        this.already_check = already_check;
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
        View rowView;
        if (mapview.get(position) == null) {
            // The row layout depends on the hosting screen: layout_invite2 inside
            // SelectSortActivity, item_invite elsewhere.
            if (context instanceof SelectSortActivity) {
                rowView = inflater.inflate(R.layout.layout_invite2, null);
            } else {
                rowView = inflater.inflate(R.layout.item_invite, null);
            }
            // 子布局
            myHodel = new MyHodel();
            myHodel.imageView = (ImageView) rowView.findViewById(R.id.img_stu);
            myHodel.textView = (TextView) rowView.findViewById(R.id.name);
            myHodel.checkBox = (CheckBox) rowView.findViewById(R.id.check_invite);
            rowView.setTag(myHodel);
            mapview.put(position, rowView);
        } else {
            rowView = (View) mapview.get(position);
            myHodel = (MyHodel) rowView.getTag();
        }

        GradeDetailBean gradeDetailBean = list.get(position);
        // The avatar path is appended to Constant.baseUrl; the logo shows while loading or on
        // failure.
        imageLoader.displayImage(Constant.baseUrl + gradeDetailBean.avatar, myHodel.imageView, options);//图片
        if ("Y".equals(gradeDetailBean.isChecked)) {
            myHodel.checkBox.setChecked(true);
        } else {
            myHodel.checkBox.setChecked(false);
        }
        myHodel.textView.setText(gradeDetailBean.nickname);
        // Items that arrive already checked are collected on their first bind, and the ids check
        // stops later rebinds from adding them again.
        if ("Y".equals(gradeDetailBean.isChecked)
                && !ids.contains(list.get(position).uid)) {
            already_check.add(list.get(position));
            ids.add(list.get(position).uid);
        }
        ((View) mapview.get(position)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "N" counts as unchecked; any other value, null included, takes the else
                // branch. For example, an item whose isChecked is null becomes "N" on its first
                // tap and "Y" on its second.
                if ("N".equals(list.get(position).isChecked)) {
                    already_check.add(list.get(position));
                    ids.add(list.get(position).uid);
                    list.get(position).isChecked = "Y";
                } else {
                    // remove drops the first entry equal to the bean; an absent entry leaves the
                    // list unchanged.
                    already_check.remove(list.get(position));
                    ids.remove(list.get(position).uid);
                    list.get(position).isChecked = "N";
                }
                // Rebinding refreshes the checkbox from the new isChecked value.
                notifyDataSetChanged();
            }
        });

        return rowView;
    }

    class MyHodel {
        ImageView imageView;
        TextView textView;
        CheckBox checkBox;
    }
}
