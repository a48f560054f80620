/*
 * Wires TeachersActivity to its layout: the constructor looks up four views by id, stores them in
 * the activity's fields and routes clicks on the back and search views to onClick. unbind reverses
 * all of this.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class TeachersActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private TeachersActivity target;

    /**
     * Kept so that unbind can remove the click listener from the back view.
     */
    private View view2131297005;

    /**
     * Kept so that unbind can remove the click listener from the search view.
     */
    private View view2131297121;

    @UiThread
    public TeachersActivity_ViewBinding(TeachersActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeachersActivity_ViewBinding(final TeachersActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout has no view with this id, so a missing view
        // fails at bind time instead of later.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view2131297005 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before it passes one on to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view2131297121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeachersActivity target = this.target;
        // Calling unbind a second time throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.txt_name = null;
        target.llSearch = null;
        target.pullRefreshGrid = null;

        // Removing the listeners stops these views from calling back into the released activity.
        view2131297005.setOnClickListener(null);
        view2131297005 = null;
        view2131297121.setOnClickListener(null);
        view2131297121 = null;
    }
}
