/*
 * Binds school news items to rows that show a title, mobile text and publish time. It uses the
 * usual recycling pattern: a row is inflated only when the list passes no old view. The row's
 * three text fields are kept in a holder stored as the view's tag, so reused rows skip the
 * lookups.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.SchoolListBean;

import java.util.List;

public class SchoolNewsAdapter extends BaseAdapter {
    /**
     * Held as given and read on each call, so changes to it show after the list is told to
     * refresh.
     */
    private List<SchoolListBean> list;
    private Context context;
    private LayoutInflater inflater;

    public SchoolNewsAdapter(Context context, List<SchoolListBean> list){
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyHodler hodler;
        // A null view means the list has no row to reuse. Otherwise the tag set below already
        // holds the row's fields.
        if (view == null){
            hodler = new MyHodler();
            view = inflater.inflate(R.layout.item_school_news,null);
            hodler.title = view.findViewById(R.id.title);
            hodler.content = view.findViewById(R.id.content);
            hodler.time = view.findViewById(R.id.time);
            view.setTag(hodler);
        }else {
            hodler = (MyHodler) view.getTag();
        }

        SchoolListBean listBean = list.get(i);
        hodler.title.setText(listBean.title);
        // The content field shows the item's mob_text value.
        hodler.content.setText(listBean.mob_text);
        hodler.time.setText(listBean.pubtime);

        return view;
    }

    class MyHodler{
        TextView title,content,time;
    }


}
