/*
 * Connects DianMingRecordActivity's fields to views under a root. Taps on txt_date, txt_date2,
 * ll_back and txt_ok all go to the activity's single onViewClicked method, each through a
 * debouncing listener. The two date views serve as both fields and click targets. Each clickable
 * view is kept in its own field, so unbind can clear its listener. unbind also nulls the five view
 * fields, and it throws if it is called twice.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DianMingRecordActivity_ViewBinding implements Unbinder {
    private DianMingRecordActivity target;

    private View view2131297855;
    private View view2131297856;
    private View view2131297005;
    private View view2131297907;

    @UiThread
    public DianMingRecordActivity_ViewBinding(DianMingRecordActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DianMingRecordActivity_ViewBinding(final DianMingRecordActivity target, View source) {
        this.target = target;

        View view;
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        // findRequiredView and then castView: the view is found once, checked as a TextView for
        // the field, and that same instance receives the click listener.
        view = Utils.findRequiredView(source, R.id.txt_date, "field 'txtDate' and method 'onViewClicked'");
        target.txtDate = Utils.castView(view, R.id.txt_date, "field 'txtDate'", TextView.class);
        view2131297855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_date2, "field 'txtDate2' and method 'onViewClicked'");
        target.txtDate2 = Utils.castView(view, R.id.txt_date2, "field 'txtDate2'", TextView.class);
        view2131297856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // ll_back and txt_ok are click-only; no field of the target holds them, only the stored
        // references here.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131297005 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_ok, "method 'onViewClicked'");
        view2131297907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DianMingRecordActivity target = this.target;
        // A second unbind throws, because the first one already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtName = null;
        target.txtDate = null;
        target.txtDate2 = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Each stored view has its listener removed before the reference to it is dropped.
        view2131297855.setOnClickListener(null);
        view2131297855 = null;
        view2131297856.setOnClickListener(null);
        view2131297856 = null;
        view2131297005.setOnClickListener(null);
        view2131297005 = null;
        view2131297907.setOnClickListener(null);
        view2131297907 = null;
    }
}
