/*
 * Butter Knife binding for DianMingMonthActivity. It looks up the name, month, spinner, date
 * container and list views under a root view. It sends clicks on the month text and the back
 * button to onViewClicked. It keeps both clickable views so unbind can detach their listeners and
 * clear all the activity's bound fields.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

import org.angmarch.views.NiceSpinner;

public class DianMingMonthActivity_ViewBinding implements Unbinder {
    private DianMingMonthActivity target;

    /**
     * Month text view, kept because it is both a bound field and a click target and needs its
     * listener removed.
     */
    private View view2131297908;

    /**
     * Back button view, bound only for its click.
     */
    private View view2131297005;

    @UiThread
    public DianMingMonthActivity_ViewBinding(DianMingMonthActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DianMingMonthActivity_ViewBinding(final DianMingMonthActivity target, View source) {
        this.target = target;

        View view;
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        // The view is looked up once and then cast, because the same view serves as the txtOne
        // field and as the click source.
        view = Utils.findRequiredView(source, R.id.txt_one, "field 'txtOne' and method 'onViewClicked'");
        target.txtOne = Utils.castView(view, R.id.txt_one, "field 'txtOne'", TextView.class);
        view2131297908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // NiceSpinner is the grade selector the activity reads selections from.
        target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txtTwo'", NiceSpinner.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131297005 = view;
        // Back clicks reach the same onViewClicked, which switches on the view id.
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
        DianMingMonthActivity target = this.target;
        // Calling unbind twice throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.txtName = null;
        target.txtOne = null;
        target.txtTwo = null;
        target.llDate = null;
        target.recyclerView = null;

        // Listeners are removed so the views no longer call back into the activity.
        view2131297908.setOnClickListener(null);
        view2131297908 = null;
        view2131297005.setOnClickListener(null);
        view2131297005 = null;
    }
}
