/*
 * Butter Knife binding for DianMingDetailActivity. It looks up the required RecyclerView and the
 * back button under a root view and routes back clicks to onViewClicked. It keeps the back view so
 * unbind can detach the listener and clear the references.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class DianMingDetailActivity_ViewBinding implements Unbinder {
    private DianMingDetailActivity target;

    /**
     * Back button view, kept so unbind can remove its click listener.
     */
    private View view2131297005;

    @UiThread
    public DianMingDetailActivity_ViewBinding(DianMingDetailActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DianMingDetailActivity_ViewBinding(final DianMingDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the layout, so the layout must
        // contain recyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131297005 = view;
        // DebouncingOnClickListener ignores further clicks that arrive within the same frame.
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
        DianMingDetailActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        view2131297005.setOnClickListener(null);
        view2131297005 = null;
    }
}
