package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.HotSearch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists hot search terms, one item_hotsearch row per HotSearch showing its search text.
 * addContentLists supplies the list, and it is read by position.
 */
public class HotSearchVideoAdapter extends BaseAdapter {

    public HotSearchVideoAdapter(Context context) {
        this.context = context;
    }

    Map<Integer, Object> mapview = new HashMap<Integer, Object>();
    List<HotSearch> lists;
    Context context;
    /**
     * Holder of the row bound most recently, shared across getView calls.
     */
    ViewHolder viewHolder;

    /**
     * Stores the reference without notifying. lists is null until this runs, so it must be called
     * before the adapter is asked for a count.
     */
    public void addContentLists(List<HotSearch> lists) {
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

    class ViewHolder {
        TextView tv_text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View myCurrentView;
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            // A null parent means the row root's XML layout parameters are not applied against the
            // list.
            myCurrentView = LayoutInflater.from(context).inflate(R.layout.item_hotsearch,
                    null);// 子布局
            viewHolder.tv_text = (TextView) myCurrentView.findViewById(R.id.tv_text);
        } else {
            myCurrentView = (View) mapview.get(position);
            viewHolder = (ViewHolder) myCurrentView.getTag();
        }
        HotSearch hotSearch = lists.get(position);

        // One space is added on each side of the term.
        viewHolder.tv_text.setText(" " + hotSearch.search + " ");

        return myCurrentView;
    }

}
