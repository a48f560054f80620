/*
 * Binds the views of TeachWorkActivity's layout to its fields and sends five clicks to its
 * onViewClicked method. The constructor finds each view by id under a root view, checks its type,
 * and keeps the views that got a click listener in private fields. unbind reverses this: it nulls
 * the activity's fields and removes the listeners. Views must exist before binding, and an
 * instance can be unbound only once.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.angmarch.views.NiceSpinner;

public class TeachWorkActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; null after unbind, and that null marks the binding
     * as spent.
     */
    private TeachWorkActivity target;

    /**
     * Hold the clickable views so unbind can remove their listeners; ll_back and btn_search are
     * stored only here, not in the activity.
     */
    private View viewLlAdd2;
    private View viewTvPic;
    private View viewTvVideo;
    private View viewLlBack;
    private View viewBtnSearch;

    @UiThread
    public TeachWorkActivity_ViewBinding(TeachWorkActivity target) {
        // Searches from the window's decor view, so this must run after the activity's content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeachWorkActivity_ViewBinding(final TeachWorkActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is missing or the view has another class, so binding fails at the first absent view.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
        target.listExpand = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listExpand'", ExpandableListView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        target.llOO = Utils.findRequiredViewAsType(source, R.id.ll_oo, "field 'llOO'", LinearLayout.class);
        View view;
        // Looks the view up once, then casts it for the field, so the field and the listener refer
        // to the same view.
        view = Utils.findRequiredView(source, R.id.ll_add2, "field 'llAdd2' and method 'onViewClicked'");
        target.llAdd2 = Utils.castView(view, R.id.ll_add2, "field 'llAdd2'", LinearLayout.class);
        viewLlAdd2 = view;
        // The debouncing listener ignores a click made while an earlier one is still pending, so
        // rapid taps reach onViewClicked once; all five listeners call that one method, which must
        // branch on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NiceSpinner.class);
        view = Utils.findRequiredView(source, R.id.tv_pic, "field 'tvPic' and method 'onViewClicked'");
        target.tvPic = Utils.castView(view, R.id.tv_pic, "field 'tvPic'", TextView.class);
        viewTvPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
        target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
        viewTvVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.pullRefreshVideo = Utils.findRequiredViewAsType(source, R.id.pull_refresh_video, "field 'pullRefreshVideo'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // Click-only binding: the view is kept here for unbind but not stored in the activity.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        viewBtnSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind fail at the null check rather than act on an
        // already cleared activity.
        TeachWorkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference in the activity.
        target.txtTitle = null;
        target.etSearch = null;
        target.pullRefreshGrid = null;
        target.listExpand = null;
        target.llTop = null;
        target.llTab = null;
        target.llOO = null;
        target.llAdd2 = null;
        target.tvTitle = null;
        target.tvPic = null;
        target.tvVideo = null;
        target.pullRefreshVideo = null;
        target.smartRefreshLayout = null;

        // Detaches each listener, which holds the activity through its anonymous class, before
        // dropping the view; all five are set whenever construction completed.
        viewLlAdd2.setOnClickListener(null);
        viewLlAdd2 = null;
        viewTvPic.setOnClickListener(null);
        viewTvPic = null;
        viewTvVideo.setOnClickListener(null);
        viewTvVideo = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;
    }
}
