/*
 * Feeds a list view with one text row per province name, and turns the row whose position was last
 * passed to ClickTemp orange. The caller supplies the names through addProvinces. That call must
 * come before the list asks for a count, because getCount reads the list directly.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.pboartist.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvinceAdapter extends BaseAdapter {
    Context context;
    ViewHolder viewHolder;
    List<String> lists;
    Map<Integer,Object> mapview = new HashMap<>();
    /**
     * Highlighted position. The value -1 matches no row, so nothing is orange until ClickTemp is
     * called.
     */
    int postion = -1;
    public ProvinceAdapter(Context context) {
        this.context = context;
    }

    public void addProvinces(List<String> lists){
        this.lists = lists;
    }

    /**
     * Only stores the position. The new color shows once the list redraws its rows, for example
     * after notifyDataSetChanged.
     */
    public void ClickTemp(int position){
        this.postion = position;
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (mapview.get(i)==null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_news_province,null);
            viewHolder.tv_province = view.findViewById(R.id.tv_province);
        }else {
            view = (View) mapview.get(i);
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_province.setText(lists.get(i));

        // Example: after ClickTemp(2), only the third name gets the orange color.
        if (postion == i){
            viewHolder.tv_province.setTextColor(context.getResources().getColor(R.color.colorTvOrange));
        }

        return view;
    }

    class ViewHolder{
        TextView tv_province;
    }


}
