/*
 * Backs a ListView or GridView of Books, inflating a row per position with the goods name, a
 * Picasso thumbnail, an optional public marker and, in selection mode, a check box. The mode lives
 * in type: setType switches it, clears the mas map of check boxes and redraws. While type is 1,
 * each toggle is written back into the matching Books.isCheck. Image paths that are not full URLs
 * are resolved against the pic_web_url preference, and go through a proxy host when proxy_ip is
 * set.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.TeacherFocusActivity;
import com.zalnovio.pboartist.activitys.WenHuaKeKindActivity;
import com.zalnovio.pboartist.bean.Books;
import com.squareup.picasso.Picasso;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearningResourceNewAdapter extends BaseAdapter {
    Context context;
    List<Books> lists;
    ViewHolder viewHolder;
    Map<Integer, Object> mapview = new HashMap<Integer, Object>();

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    /**
     * 0 shows plain rows; 1 shows each row's check box bound to Books.isCheck.
     */
    private int type = 0;
    /**
     * Position-to-CheckBox map shared with callers through getMas and setMas; setType empties it.
     */
    private Map<Integer, CheckBox> mas = new HashMap<Integer, CheckBox>();


    public int getType() {
        return type;
    }

    /**
     * Clearing mas drops check boxes from the previous mode, and notifyDataSetChanged rebinds
     * visible rows so check boxes show or hide at once.
     */
    public void setType(int type) {
        this.type = type;
        mas.clear();
        notifyDataSetChanged();
    }

    public LearningResourceNewAdapter(Context context, List<Books> lists) {
        this.context = context;
        this.lists = lists;
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pic_no_rec)    //加载图片时的图片
                .showImageOnFail(R.drawable.pic_no_rec)        //加载失败的图片
                .cacheInMemory(true)        //是否缓存都内存中
                .cacheOnDisk(true)            //是否缓存到sd卡上
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Only swaps the list reference; the caller must still call notifyDataSetChanged for the view
     * to show the new items.
     */
    public void addLists(List<Books> lists) {
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    public Map<Integer, CheckBox> getMas() {
        return mas;
    }

    public void setMas(Map<Integer, CheckBox> mas) {
        this.mas = mas;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Rows inside WenHuaKeKindActivity use their own layout. Both layouts must carry
            // tv_name, iv_img, tx_pb and cb_check, because these views are used below without null
            // checks.
            if (context instanceof WenHuaKeKindActivity) {
                view = inflater.inflate(R.layout.item_wenhuake, null);
            } else {
                view = inflater.inflate(R.layout.item_learning_resource, null);
            }
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.iv_img = (ImageView) view.findViewById(R.id.iv_img);
            viewHolder.publicTxt = (TextView) view.findViewById(R.id.tx_pb);
            viewHolder.checkBox = view.findViewById(R.id.cb_check);
        } else {
            view = (View) mapview.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }
        // Clamp to the last item if the list shrank
        Books book = lists.get(position < lists.size() ? position : lists.size() - 1);
        viewHolder.tv_name.setText(book.goods_name);
        // setText has already run with the null name, so a missing name collapses the text view
        // instead of leaving an empty gap.
        if (book.goods_name == null) {
            viewHolder.tv_name.setVisibility(View.GONE);
        } else {
            viewHolder.tv_name.setVisibility(View.VISIBLE);
        }


        String url = book.img.contains("http") ? book.img : (SPUtils.getInstance().getString("proxy_ip", "")
                .equals("") ? SPUtils.getInstance().getString("pic_web_url")
                :
                "http://" + SPUtils.getInstance().getString("proxy_ip", "") + "/proxy2/" + SPUtils.getInstance().getString("pic_web_url").replace("https://", "").replace("http://", "")) + book.img;

        // Decodes to 200 by 200 in RGB_565, two bytes per pixel, at low priority, which keeps
        // memory and bandwidth small while scrolling.
        Picasso.with(context)
                .load(url)
                .resize(200, 200)
                .placeholder(R.drawable.pic_no_rec)
                .config(Bitmap.Config.RGB_565)
                .priority(Picasso.Priority.LOW)
                .into(viewHolder.iv_img);
        // The public marker's visibility is only touched while the static SHOWPUB flag is 1;
        // otherwise the layout's own default stays.
        if (TeacherFocusActivity.SHOWPUB == 1) {
            if ("Y".equals(book.is_public)) {
                viewHolder.publicTxt.setVisibility(View.VISIBLE);
            } else {
                viewHolder.publicTxt.setVisibility(View.GONE);
            }
        }
        if (type == 1) {
            CheckBox checkBox = viewHolder.checkBox;
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            // Restores the stored selection; the listener then copies each toggle back into that
            // Books, so the choice outlives the row view.
            viewHolder.checkBox.setChecked(this.lists.get(position).isCheck);
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        LearningResourceNewAdapter.this.lists.get(position).isCheck = true;
                    } else {
                        LearningResourceNewAdapter.this.lists.get(position).isCheck = false;
                    }
                }
            });
            // Only keys that callers already put in mas get this row's check box; getView never
            // adds new keys.
            if (mas.containsKey(position)) {
                mas.put(position, checkBox);
            }
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHolder {
        TextView tv_name, publicTxt;
        ImageView iv_img;
        CheckBox checkBox;
    }

}
