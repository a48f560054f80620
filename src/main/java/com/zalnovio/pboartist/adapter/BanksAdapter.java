/*
 * Supplies bank names to a list-style view, one dialog_item_banks row with a TextView per string.
 * addCartLists must be called before the adapter is shown, since getCount reads that list's size.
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

public class BanksAdapter extends BaseAdapter {

    ViewHolder viewHolder;
    List<String> lists;
    Map<Integer, Object> mapview = new HashMap<>();
    int pos = -1;
    Context context;

    public BanksAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so edits to it appear once the
     * attached view refreshes.
     */
    public void addCartLists(List<String> lists) {
        this.lists = lists;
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
        // Looks up a stored row for position i. When none is stored, a new row and holder are
        // inflated from dialog_item_banks.
        if (mapview.get(i) == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.dialog_item_banks, null);
            viewHolder.tv_bank = view.findViewById(R.id.tv_bank);
        } else {
            view = (View)mapview.get(i);
            viewHolder = (ViewHolder) view.getTag();
        }
        // The text is set on every call, so a row always shows the name currently at index i.
        String bankname = lists.get(i);
        viewHolder.tv_bank.setText(bankname);
        return view;
    }

    class ViewHolder {
        TextView tv_bank;

    }
}
