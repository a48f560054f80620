/*
 * Binds the views of TeachWorkActivity4's layout to the activity's fields and sends five clicks to
 * its single onViewClicked method. The constructor looks up each view by id under a root view,
 * casts it to the field's type, and keeps the clickable views in private fields. unbind later
 * nulls the activity's view fields and detaches those listeners. The binding must be built after
 * the layout is in place, and unbind may run only once per instance.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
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

public class TeachWorkActivity4_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; unbind sets this to null, which is how a second
     * unbind call is detected.
     */
    private TeachWorkActivity4 target;

    /**
     * Views that got a click listener, kept here only so unbind can remove it; the views for
     * ll_back and btn_search have no matching field in the activity.
     */
    private View viewLlAdd2;
    private View viewTvPic;
    private View viewTvVideo;
    private View viewLlBack;
    private View viewBtnSearch;

    @UiThread
    public TeachWorkActivity4_ViewBinding(TeachWorkActivity4 target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread

    public TeachWorkActivity4_ViewBinding(final TeachWorkActivity4 target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the quoted field if the id is
        // missing under source or the view is not of the given class, so one missing id stops the
        // whole binding.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.listExpand = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listExpand'", ExpandableListView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.llOO = Utils.findRequiredViewAsType(source, R.id.ll_oo, "field 'llOO'", LinearLayout.class);
        View view;
        // A view that is both a field and a click target is found once and then cast, so the field
        // and the listener share the same instance.
        view = Utils.findRequiredView(source, R.id.ll_add2, "field 'llAdd2' and method 'onViewClicked'");
        target.llAdd2 = Utils.castView(view, R.id.ll_add2, "field 'llAdd2'", LinearLayout.class);
        viewLlAdd2 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap calls onViewClicked once; the handler gets the clicked
        // view and has to tell the five sources apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NiceSpinner.class);
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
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
        target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
        target.txtMove = Utils.findRequiredViewAsType(source, R.id.txt_move, "field 'txtMove'", TextView.class);
        target.txtCancle = Utils.findRequiredViewAsType(source, R.id.txt_cancle, "field 'txtCancle'", TextView.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
        // ll_back is bound only for its click; no activity field receives it.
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
        // Reads target and clears it before anything else, so a repeated call hits the null check
        // and throws instead of clearing twice.
        TeachWorkActivity4 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field so the activity keeps no reference to the views after unbinding.
        target.txtTitle = null;
        target.listExpand = null;
        target.etSearch = null;
        target.pullRefreshGrid = null;
        target.llTop = null;
        target.llOO = null;
        target.llAdd2 = null;
        target.tvTitle = null;
        target.llTab = null;
        target.tvPic = null;
        target.tvVideo = null;
        target.pullRefreshVideo = null;
        target.smartRefreshLayout = null;
        target.llAction = null;
        target.txtMove = null;
        target.txtCancle = null;
        target.cbAll = null;

        // Removes each listener, whose anonymous class holds the activity, then drops the view;
        // none of the five is null here, because the constructor either sets all of them or
        // throws.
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
