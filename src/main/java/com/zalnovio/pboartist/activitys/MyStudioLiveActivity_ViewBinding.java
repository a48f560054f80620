/*
 * Connects MyStudioLiveActivity's annotated fields to the views in its layout, and sends clicks on
 * the back and add views to its onClick. The constructor looks up each required view by id and
 * stores it in the activity's field. It keeps the two clickable views so that unbind can detach
 * their listeners and clear every bound field. Unbind can be called only once.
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
import com.zalnovio.pboartist.utils.ScrollBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.angmarch.views.NiceSpinner;

public class MyStudioLiveActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private MyStudioLiveActivity target;

    /**
     * These two fields hold the views that have click listeners, so unbind can remove the
     * listeners later.
     */
    private View view2131297005;
    private View view2131297839;

    @UiThread
    public MyStudioLiveActivity_ViewBinding(MyStudioLiveActivity target) {
        // The window's decor view is used as the root when searching for the bound views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyStudioLiveActivity_ViewBinding(final MyStudioLiveActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the layout lacks this view.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view2131297005 = view;
        // DebouncingOnClickListener drops taps that come in too quickly one after another, then
        // forwards the rest to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.scrollBanner = Utils.findRequiredViewAsType(source, R.id.scrollBanner, "field 'scrollBanner'", ScrollBanner.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.recy_live = Utils.findRequiredViewAsType(source, R.id.recy_live, "field 'recy_live'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'spinner'", NiceSpinner.class);
        target.recyclerList=Utils.findRequiredViewAsType(source, R.id.list_cat, "field 'recyclerList'", RecyclerView.class);
        target.txtTItle = Utils.findRequiredViewAsType(source, R.id.txt_ttile, "field 'txtTItle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_add, "method 'onClick'");
        view2131297839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        MyStudioLiveActivity target = this.target;
        // Calling unbind a second time is an error, because target was already cleared by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.scrollBanner = null;
        target.banner = null;
        target.llTitle = null;
        target.recy_live = null;
        target.smartRefreshLayout = null;
        target.spinner = null;
        target.recyclerList = null;
        target.txtTItle = null;

        // The listeners are removed so that the views no longer hold callbacks to the activity.
        view2131297005.setOnClickListener(null);
        view2131297005 = null;
        view2131297839.setOnClickListener(null);
        view2131297839 = null;

    }
}
