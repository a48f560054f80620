/*
 * Lists sign-in records, one row per record showing its time and the points earned as "+ "
 * followed by the point value. Records arrive through addLists. That call must come before the
 * list queries the count, because getCount reads the records directly.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Signin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SigninAdapter extends BaseAdapter {
    Context context;
    List<Signin> lists;
    ViewHolder viewHolder;
    Map<Integer,Object> mapview = new HashMap<>();
    public SigninAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list as is. A later call swaps it, and the list shows the new one after a
     * refresh.
     */
    public void addLists(List<Signin> signins){
        this.lists = signins;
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
            view = LayoutInflater.from(context).inflate(R.layout.item_signin,null);
            viewHolder.tv_point = view.findViewById(R.id.tv_point);
            viewHolder.tv_data = view.findViewById(R.id.tv_data);
        }else {
            view = (View) mapview.get(i);
            viewHolder = (ViewHolder) view.getTag();
        }

        Signin signin = lists.get(i);
        viewHolder.tv_data.setText(signin.sign_time);
        // Example: a point value of 5 shows as "+ 5".
        viewHolder.tv_point.setText("+ "+signin.point);

        return view;
    }

     class ViewHolder{
         TextView tv_point,tv_data;
     }

}
