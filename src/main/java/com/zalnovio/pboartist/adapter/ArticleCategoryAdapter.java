/*
 * Renders article subcategories as rows, each with a name and an indicator view, and highlights
 * one row as selected. The caller supplies the list through addCategoryLists and the selected
 * index through setPos, then refreshes the attached view. getView reads both values each time a
 * row is drawn.
 */
package com.zalnovio.pboartist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.ArticleCategoryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleCategoryAdapter extends BaseAdapter {

    ViewHolder viewHolder;

    /**
     * Holds the caller's list reference directly, so later edits to that list appear on the next
     * refresh.
     */
    private List<ArticleCategoryBean.DataBean.SublistBean> mArticleList;

    Context context;
    /**
     * Index of the highlighted row. The initial value of -1 matches no row, so nothing is
     * highlighted until setPos is called.
     */
    private int pos = -1;
    private Map<Integer, Object> mMapView;
    public ArticleCategoryAdapter(Context context) {
        this.context = context;
        mMapView = new HashMap<>();
    }
    public void addCategoryLists(List<ArticleCategoryBean.DataBean.SublistBean> lists) {
        mArticleList = lists;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public int getCount() {
        // addCategoryLists must run before the adapter is attached, since mArticleList starts as
        // null and is read here.
        return mArticleList.size();
    }

    @Override
    public Object getItem(int i) {
        return mArticleList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Looks up a stored row for position i. When none is stored, a new row view and holder are
        // built from item_resource_cart.
        if (mMapView.get(i) == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_resource_cart, null);
            viewHolder.tvCartName = view.findViewById(R.id.tv_cartName);
            viewHolder.view_teachers=view.findViewById(R.id.view_teachers);
        } else {
            view = (View) mMapView.get(i);
            viewHolder = (ViewHolder) view.getTag();
        }
        final ArticleCategoryBean.DataBean.SublistBean  cart = mArticleList.get(i);


        viewHolder.tvCartName.setText(cart.getCatName());

        if (pos == i) {//选中状态
            viewHolder.tvCartName.setTextColor(context.getResources().getColor(R.color.colorCenter));
            viewHolder.view_teachers.setVisibility(View.VISIBLE);
        } else {
            // Unselected rows use INVISIBLE rather than GONE, so the indicator keeps its space.
            // For example, with pos 2, row 2 gets colorCenter and a visible indicator, and all
            // other rows get colorGray.
            viewHolder.tvCartName.setTextColor(context.getResources().getColor(R.color.colorGray));
            viewHolder.view_teachers.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    class ViewHolder {
        TextView tvCartName;
        View view_teachers;
    }
}
