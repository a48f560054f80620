/*
 * Binds nine view fields of StudioLiveActivity by id and routes ll_back and txt_add clicks to its
 * onClick. Several field names differ from their ids, for example spinner from tv_title, txtTItle
 * from txt_ttile and recyclerList from list_cat. unbind nulls every field and detaches both
 * listeners, and refuses a second call.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zalnovio.pboartist.utils.ScrollBanner;
import org.angmarch.views.NiceSpinner;
import com.zalnovio.pboartist.R;

public class StudioLiveActivity_ViewBinding implements Unbinder {
  private StudioLiveActivity target;

  private View llBackClick;
  private View viewTxtAddClick;

  @UiThread
  public StudioLiveActivity_ViewBinding(StudioLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioLiveActivity_ViewBinding(final StudioLiveActivity target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // ll_back is both the llBack field and a click target, so it is found once and cast. The same
    // view then receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // The view with id tv_title must be a NiceSpinner in the layout, or binding throws.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'spinner'", NiceSpinner.class);
    target.txtTItle = Utils.findRequiredViewAsType(source, R.id.txt_ttile, "field 'txtTItle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recy_live = Utils.findRequiredViewAsType(source, R.id.recy_live, "field 'recy_live'", RecyclerView.class);
    target.scrollBanner = Utils.findRequiredViewAsType(source, R.id.scrollBanner, "field 'scrollBanner'", ScrollBanner.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.list_cat, "field 'recyclerList'", RecyclerView.class);
    // txt_add has no field; it only forwards its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.txt_add, "method 'onClick'");
    viewTxtAddClick = view;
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
    StudioLiveActivity target = this.target;
    // A second unbind call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.llBack = null;
    target.llTitle = null;
    target.spinner = null;
    target.txtTItle = null;
    target.banner = null;
    target.recy_live = null;
    target.scrollBanner = null;
    target.recyclerList = null;

    // The listeners hold the activity, so they are removed before the stored views are dropped.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    viewTxtAddClick.setOnClickListener(null);
    viewTxtAddClick = null;
  }
}
