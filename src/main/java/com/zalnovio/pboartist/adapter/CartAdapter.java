/*
 * Shows categories as item_gv_cart cells, each with the category's video_cat_name and a flag icon
 * that appears only on the selected cell. Callers set the list with addCartLists and pick a cell
 * with setPos. They then refresh the attached view so that getView redraws the flags.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Cart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartAdapter extends BaseAdapter {
    List<Cart> lists;

    Map<Integer,Object> mapview=new HashMap<>();
    ViewHolder viewHolder;

    /**
     * Selected index. The initial value of -1 matches no cell, so no flag shows until setPos runs.
     */
    int pos=-1;

    Context context;

    public CartAdapter(Context context) {
        this.context=context;
    }

    /**
     * Stores the caller's list reference; getCount and getView read from it directly.
     */
    public void addCartLists(List<Cart> lists){
        this.lists=lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    /**
     * Only stores the index. The change appears after the owning view is refreshed, for example
     * through notifyDataSetChanged.
     */
    public void setPos(int pos){
        this.pos = pos;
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

        // When no row is stored for i, a new item_gv_cart cell and its holder are built.
        if(mapview.get(i)==null){
            viewHolder=new ViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.item_gv_cart,null);
            viewHolder.tv_time=view.findViewById(R.id.tv_time);
            viewHolder.iv_flag=view.findViewById(R.id.iv_flag);

        }else {
            view=(View) mapview.get(i);
            viewHolder= (ViewHolder) view.getTag();
        }

        Cart cart=lists.get(i);
        viewHolder.tv_time.setText(cart.video_cat_name);

        // Other cells use GONE, which also removes the flag from the layout. With pos 3, only cell
        // 3 shows iv_flag.
        if (pos==i){
            viewHolder.iv_flag.setVisibility(View.VISIBLE);
        }else {
            viewHolder.iv_flag.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHolder{
        TextView tv_time;
        ImageView iv_flag;
    }
}
