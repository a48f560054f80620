/*
 * Wires TeachersSearchActivity to its layout: the constructor looks up four views by id, fills the
 * activity's fields and sends clicks on back and search to onClick. unbind clears those fields and
 * removes both listeners.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class TeachersSearchActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private TeachersSearchActivity target;

    /**
     * Kept so that unbind can detach the back view's click listener.
     */
    private View view2131297005;

    /**
     * Kept so that unbind can detach the search button's click listener.
     */
    private View view2131297791;

    @UiThread
    public TeachersSearchActivity_ViewBinding(TeachersSearchActivity target) {
        // Uses the window's decor view as the root for every lookup, so the content view must be
        // in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeachersSearchActivity_ViewBinding(final TeachersSearchActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if no view with this id exists, so a layout without it fails as soon
        // as binding starts.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view2131297005 = view;
        // Repeat clicks in quick succession are dropped by the debouncing listener before onClick
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view2131297791 = view;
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
        TeachersSearchActivity target = this.target;
        // A second unbind throws rather than clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.pullRefreshGrid = null;

        // Detaching both listeners stops the views from reaching the activity after unbinding.
        view2131297005.setOnClickListener(null);
        view2131297005 = null;
        view2131297791.setOnClickListener(null);
        view2131297791 = null;
    }
}
