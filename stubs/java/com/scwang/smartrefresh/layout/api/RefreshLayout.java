/*
 * Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout: what a refresh/load-more listener is
 * handed to end the refresh or the load it started.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);
}
