/*
 * Connects TeacherIndexActivity's view fields to the views with matching ids under a root view,
 * which defaults to the activity's decor view. It sends taps on ll_new, ll_back and ll_df to the
 * activity's onViewClicked through debouncing listeners. unbind reverses all of this and can run
 * only once.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class TeacherIndexActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private TeacherIndexActivity target;

    /**
     * These click views are kept only so unbind can remove their listeners.
     */
    private View llNewView;
    private View llBackView;
    private View llDfView;

    @UiThread
    public TeacherIndexActivity_ViewBinding(TeacherIndexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherIndexActivity_ViewBinding(final TeacherIndexActivity target, View source) {
        this.target = target;

        // The string names the field in the error raised when the view is missing or has the wrong
        // type.
        target.ivTeacherIcon = Utils.findRequiredViewAsType(source, R.id.iv_teacherIcon, "field 'ivTeacherIcon'", ImageView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacherName, "field 'tvTeacherName'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        View view;
        // ll_new is both a field and a click target, so it is looked up once and then cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.ll_new, "field 'llNew' and method 'onViewClicked'");
        target.llNew = Utils.castView(view, R.id.ll_new, "field 'llNew'", LinearLayout.class);
        llNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
        target.picGrid = Utils.findRequiredViewAsType(source, R.id.pic_grid, "field 'picGrid'", RecyclerView.class);
        // ll_back and ll_df have no field and are bound only for their clicks.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view;
        // The debouncing listener ignores a repeat tap that arrives before the previous one is
        // handled, which prevents duplicate activity launches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_df, "method 'onViewClicked'");
        llDfView = view;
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
        TeacherIndexActivity target = this.target;
        // A second call to unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity with no references to these views.
        target.ivTeacherIcon = null;
        target.tvTeacherName = null;
        target.tvSign = null;
        target.tvDesc = null;
        target.llNew = null;
        target.tvMark = null;
        target.picGrid = null;

        // Removing the listeners stops the views from calling back into the activity after
        // unbinding.
        llNewView.setOnClickListener(null);
        llNewView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        llDfView.setOnClickListener(null);
        llDfView = null;
    }
}
