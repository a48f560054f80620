/*
 * Draws a row of category titles from item_hor_cart. The selected title is white with an underline
 * view, and the others are translucent white without it. The list comes from addCartLists and the
 * selection from setPos. getView reads both on each redraw, so callers refresh the attached view
 * after changing either.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Cart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartVideoTitleAdapter extends BaseAdapter {

    ViewHolder viewHolder;
    List<Cart> lists;
    Map<Integer, Object> mapview = new HashMap<>();
    /**
     * Selected index. Its initial value of -1 matches no title, so every title starts translucent
     * with no line.
     */
    int pos = -1;
    Context context;

    public CartVideoTitleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference; getCount reads its size, so it must be set before the
     * adapter is attached.
     */
    public void addCartLists(List<Cart> lists) {
        this.lists = lists;
    }

    /**
     * Only records the selection. The colors and the line update on the next redraw.
     */
    public void setPos(int pos) {
        this.pos = pos;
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
        // When no row is stored for i, a new item_hor_cart title and its holder are built.
        if (mapview.get(i) == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_hor_cart, null);
            viewHolder.tv_cartName = view.findViewById(R.id.tv_cartName);
            viewHolder.viewLine = view.findViewById(R.id.viewLine);
        } else {
            view = (View)mapview.get(i);
            viewHolder = (ViewHolder) view.getTag();
        }
        Cart cart = lists.get(i);
        viewHolder.tv_cartName.setText(cart.video_cat_name);

        if (pos == i) {//选中状态
            viewHolder.tv_cartName.setTextColor(context.getResources().getColor(R.color.colorWhite));
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        } else {
            // GONE removes viewLine from the layout in unselected titles. With pos 1, only title 1
            // gets colorWhite and a visible line.
            viewHolder.tv_cartName.setTextColor(context.getResources().getColor(R.color.colorWhiteTranslucence));
            viewHolder.viewLine.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        TextView tv_cartName;
        View viewLine;
    }
}
