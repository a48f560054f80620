/*
 * Binds views and click handlers for NewPicActivity: three views go into the activity's fields,
 * and clicks on two views are forwarded to onViewClicked. unbind reverses this and throws if it is
 * called a second time.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class NewPicActivity_ViewBinding implements Unbinder {
    private NewPicActivity target;

    private View llBackView;
    private View llSearchView;

    @UiThread
    public NewPicActivity_ViewBinding(NewPicActivity target) {
        // Looks up ids from the window's decor view, so the whole window is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPicActivity_ViewBinding(final NewPicActivity target, View source) {
        this.target = target;
        target.listExpand = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listExpand'", ExpandableListView.class);
        target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        this.llBackView = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a repeat click that arrives before the first one has
        // been handled.
        llBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        this.llSearchView = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        llSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPicActivity target = this.target;
        // target is null after the first unbind, so a repeated call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listExpand = null;
        target.pullRefreshGrid = null;
        target.title = null;

        // The listeners are removed before the view references are cleared, so the views no longer
        // keep the activity reachable.
        llBackView.setOnClickListener(null);
        llBackView = null;
        llSearchView.setOnClickListener(null);
        llSearchView = null;
    }
}
