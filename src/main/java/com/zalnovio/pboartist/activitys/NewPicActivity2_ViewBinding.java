/*
 * Binds views and click handlers for NewPicActivity2. The constructor finds five views by id and
 * stores them in the activity's fields. It also puts click listeners on seven views, each
 * forwarding to onViewClicked. unbind reverses this: it clears the fields, removes the listeners
 * and drops its own views.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class NewPicActivity2_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private NewPicActivity2 target;

    /**
     * Kept so unbind can remove the listeners these views hold.
     */
    private View llMainView;
    private View llCartView;
    private View llNewsView;
    private View llDiscoverView;
    private View llMyView;
    private View llBackView;
    private View llSearchView;

    @UiThread
    public NewPicActivity2_ViewBinding(NewPicActivity2 target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPicActivity2_ViewBinding(final NewPicActivity2 target, View source) {
        this.target = target;
        // A required lookup fails if the id is missing from the layout; the quoted text names the
        // field in that error.
        target.listExpand = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listExpand'", ExpandableListView.class);
        target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
        target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
        this.llMainView = Utils.findRequiredView(source, R.id.ll_main, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a second click that arrives before the first is handled,
        // so a double tap does not open two screens.
        llMainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        this.llCartView = Utils.findRequiredView(source, R.id.ll_cart, "method 'onViewClicked'");
        llCartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        this.llNewsView = Utils.findRequiredView(source, R.id.ll_news, "method 'onViewClicked'");
        llNewsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        this.llDiscoverView = Utils.findRequiredView(source, R.id.ll_discover, "method 'onViewClicked'");
        llDiscoverView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        this.llMyView = Utils.findRequiredView(source, R.id.ll_my, "method 'onViewClicked'");
        llMyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        this.llBackView = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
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
        NewPicActivity2 target = this.target;
        // Calling unbind twice throws here, because target was set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity's fields go back to null, so they cannot be used after unbind.
        target.listExpand = null;
        target.pullRefreshGrid = null;
        target.title = null;
        target.ivNews = null;
        target.tvNews = null;

        // Each listener is removed before its view is dropped, so none of the views keeps the
        // activity reachable.
        llMainView.setOnClickListener(null);
        llMainView = null;
        llCartView.setOnClickListener(null);
        llCartView = null;
        llNewsView.setOnClickListener(null);
        llNewsView = null;
        llDiscoverView.setOnClickListener(null);
        llDiscoverView = null;
        llMyView.setOnClickListener(null);
        llMyView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        llSearchView.setOnClickListener(null);
        llSearchView = null;
    }
}
