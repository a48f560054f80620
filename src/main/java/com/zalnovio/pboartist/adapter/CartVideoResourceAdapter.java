/*
 * Renders video categories as item_resource_cart rows, each with a name and an indicator, and
 * highlights the row at a stored index. Callers set the list with addCartLists and the index with
 * setPos, and can read the index back with getPos to find the chosen Cart. getView compares each
 * row's position with that index when drawing.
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

public class CartVideoResourceAdapter extends BaseAdapter {

    ViewHolder viewHolder;
    List<Cart> lists;

    private Map<Integer,Object> mMapView;
    /**
     * Selected index. It starts at -1, which matches no row, so no row is highlighted at first.
     */
    private int pos=-1;
    Context context;

    public CartVideoResourceAdapter(Context context) {
        this.context = context;
        mMapView=new HashMap<>();
    }

    /**
     * Stores the caller's list reference; it must be set before the adapter is attached, since
     * getCount reads its size.
     */
    public void addCartLists(List<Cart> lists) {
        this.lists = lists;
    }

    /**
     * Only records the index. The highlight moves once the attached view is refreshed.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }
    /**
     * Returns the last value given to setPos, or -1 if setPos was never called, so callers must
     * check for -1 before indexing the list.
     */
    public int getPos() {
        return pos;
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
        // When no row is stored for i, a new item_resource_cart row and its holder are built.
        if (mMapView.get(i) == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_resource_cart, null);
            viewHolder.tvCartName = view.findViewById(R.id.tv_cartName);
            viewHolder.view_teachers=view.findViewById(R.id.view_teachers);
        } else {
            view = (View) mMapView.get(i);
            viewHolder = (ViewHolder) view.getTag();
        }
        final Cart cart = lists.get(i);

        viewHolder.tvCartName.setText(cart.video_cat_name);

        if (pos == i) {//选中状态
            viewHolder.tvCartName.setTextColor(context.getResources().getColor(R.color.colorCenter));
            viewHolder.view_teachers.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvCartName.setTextColor(context.getResources().getColor(R.color.colorGray));
            // INVISIBLE keeps the indicator's space in unselected rows. With pos 0, row 0 gets
            // colorCenter and a visible indicator, and rows 1 onward get colorGray.
            viewHolder.view_teachers.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    class ViewHolder {
        TextView tvCartName;
        View view_teachers;
    }
}
