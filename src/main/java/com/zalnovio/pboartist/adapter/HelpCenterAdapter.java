package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Article;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills a list view with help-centre articles, one item_helpcenter row per Article showing its
 * title. addLists supplies the list, and getCount and getView read it by position.
 */
public class HelpCenterAdapter extends BaseAdapter {

    public HelpCenterAdapter(Context context) {
        this.context = context;
    }

    Map<Integer, Object> mapview = new HashMap<Integer, Object>();
    List<Article> lists;
    Context context;
    /**
     * Holder of the row bound most recently, shared across getView calls.
     */
    ViewHolder viewHolder;

    /**
     * Stores the reference without calling notifyDataSetChanged. lists is null until this runs, so
     * it must be called before the adapter is asked for a count.
     */
    public void addLists(List<Article> lists) {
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
        TextView textView;
        ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View myCurrentView;
        if (mapview.get(position) == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root's XML layout parameters are not applied
            // against the list.
            myCurrentView = LayoutInflater.from(context).inflate(R.layout.item_helpcenter,
                    null);// 子布局
            viewHolder.textView = (TextView) myCurrentView.findViewById(R.id.tv_text);
            viewHolder.imageView = (ImageView) myCurrentView.findViewById(R.id.iv_to);
        } else {
            myCurrentView = (View) mapview.get(position);
            viewHolder = (ViewHolder) myCurrentView.getTag();
        }

        Article article = lists.get(position);
        // The title is the only field bound to the row.
        viewHolder.textView.setText(article.title);

        return myCurrentView;
    }

}
