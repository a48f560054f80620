/*
 * Stand-in for Android-PullToRefresh's PullToRefreshListView: pull-to-refresh around a ListView.
 * The pull-down indicator is the list's header row and the pull-up one its footer, so the first
 * data row is at position 1 in item click callbacks.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context, attrs);
    }

    @Override
    protected void placeHeader(View indicator) {
        getRefreshableView().addHeaderView(indicator, null, false);
    }

    @Override
    protected void placeFooter(View indicator) {
        getRefreshableView().addFooterView(indicator, null, false);
    }
}
