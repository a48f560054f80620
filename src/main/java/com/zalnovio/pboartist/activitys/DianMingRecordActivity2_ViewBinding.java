/*
 * Connects DianMingRecordActivity2's bound fields to views under a root, and routes taps on
 * ll_back to onViewClicked through a debouncing listener. unbind reverses this: it nulls the
 * fields, detaches the listener, and refuses a second call.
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
import com.haibin.calendarview.CalendarView;

public class DianMingRecordActivity2_ViewBinding implements Unbinder {
    private DianMingRecordActivity2 target;

    private View view2131297005;

    @UiThread
    public DianMingRecordActivity2_ViewBinding(DianMingRecordActivity2 target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DianMingRecordActivity2_ViewBinding(final DianMingRecordActivity2 target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarDateView'", CalendarView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        // The back view is kept here so that unbind can remove its click listener later.
        view2131297005 = view;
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
        DianMingRecordActivity2 target = this.target;
        // The target is nulled on the first unbind, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.txt_name = null;
        target.mCalendarDateView = null;

        view2131297005.setOnClickListener(null);
        view2131297005 = null;
    }
}
