/*
 * Shows the phone of each saved login in the caller's list. Each delete tap changes two places,
 * first the SQLite history through AccountDao and then the shared in-memory list, and then redraws
 * the list.
 */
package com.zalnovio.pboartist.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.business.AccountDao;
import com.zalnovio.pboartist.business.HistoryInfo;

import java.util.ArrayList;

/**
 * Rows of the login drop-down: each earlier account with a delete button that removes it from the
 * list and from the login history.
 */
public class OptionsAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<HistoryInfo> list;
    private AccountDao accountDao;

    public OptionsAdapter(Activity activity, ArrayList<HistoryInfo> list, AccountDao accountDao) {
        this.activity = activity;
        // Kept by reference, so removals here also change the caller's list.
        this.list = list;
        this.accountDao = accountDao;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_options, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_phone)).setText(list.get(position).getPhone());
        // Set again on every bind because a recycled row now stands for a different position.
        convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database row goes first, while list.get(position) still gives this row's
                // phone. For rows [A, B, C], deleting B at position 1 removes B's row and leaves
                // [A, C].
                accountDao.delete(list.get(position).getPhone());
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
