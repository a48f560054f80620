/*
 * Binds Teacher entries to cells that show a name and an avatar. The cell layout is chosen by the
 * host: df under MainActivity and item_gv_teacher elsewhere. Data comes from the constructor and
 * can be replaced through addLists. addLists does not notify the view of the change.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.MainActivity;
import com.zalnovio.pboartist.bean.Teacher;
import com.zalnovio.pboartist.utils.ImgOptions;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherNewAdapter extends BaseAdapter {
    Map<Integer, Object> mapview = new HashMap<Integer, Object>();
    ViewHolder viewHolder;
    Context context;
    List<Teacher> lists;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;


    public TeacherNewAdapter(Context context, List<Teacher> lists) {
        this.context = context;
        this.lists = lists;
        // Initialises the shared ImageLoader singleton with default settings for this context
        // before getView calls displayImage.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = ImgOptions.getOptions();
    }

    public void addLists(List<Teacher> lists) {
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            // MainActivity gets the df layout and every other host gets item_gv_teacher. Both
            // layouts must contain tv_name and iv_icon, as the lookups below expect.
            view = context instanceof MainActivity ? LayoutInflater.from(context).inflate(R.layout.df, null) : LayoutInflater.from(context).inflate(R.layout.item_gv_teacher, null);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        } else {
            view = (View) mapview.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }

        Teacher bean = lists.get(position);
        // The nickname is used when it is non-null, otherwise teacher_name. An empty nickname is
        // still used, because only null is tested.
        viewHolder.tv_name.setText(null == bean.nickname ? bean.teacher_name : bean.nickname);
        imageLoader.displayImage(Constant.baseUrl + bean.avatar, viewHolder.iv_icon, options);
        return view;
    }

    class ViewHolder {
        ImageView iv_icon;
        TextView tv_name;

    }
}
