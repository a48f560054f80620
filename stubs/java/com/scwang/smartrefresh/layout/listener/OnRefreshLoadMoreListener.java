/*
 * Stand-in for SmartRefreshLayout 1.x's listener.OnRefreshLoadMoreListener: called when the user
 * pulls down to refresh or up to load more.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
