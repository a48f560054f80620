/*
 * Binds the view fields of ShowPicActivity2 and routes its click handlers. The constructor looks
 * up each id in the given root view, casts it and stores it in the activity's package-visible
 * fields. For tv_cancel, tv_ok and show_heibai it attaches debounced listeners that call the
 * activity's onClick. unbind reverses both steps and can run only once, because the cleared target
 * serves as the guard.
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
import com.zalnovio.pboartist.utils.MyRelayout;

public class ShowPicActivity2_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind; a null value means the bindings are already cleared.
   */
  private ShowPicActivity2 target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View tvCancelView;
  private View tvOkView;
  private View showHeibaiView;

  @UiThread
  public ShowPicActivity2_ViewBinding(ShowPicActivity2 target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPicActivity2_ViewBinding(final ShowPicActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    target.mTvImageCount = Utils.findRequiredViewAsType(source, R.id.mTvImageCount, "field 'mTvImageCount'", TextView.class);
    target.txt_tag = Utils.findRequiredViewAsType(source, R.id.txt_tag, "field 'txt_tag'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", MyRelayout.class);
    target.root2 = Utils.findRequiredViewAsType(source, R.id.root2, "field 'root2'", MyRelayout.class);
    target.showLine = Utils.findRequiredViewAsType(source, R.id.show_line, "field 'showLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_heibai, "field 'showHeibai' and method 'onClick'");
    target.showHeibai = Utils.castView(view, R.id.show_heibai, "field 'showHeibai'", TextView.class);
    showHeibaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGn2 = Utils.findRequiredViewAsType(source, R.id.ll_gn2, "field 'llGn2'", LinearLayout.class);
    target.llGn = Utils.findRequiredViewAsType(source, R.id.ll_gn, "field 'llGn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPicActivity2 target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views.
    target.tvCancel = null;
    target.tvOk = null;
    target.llDialog = null;
    target.mTvImageCount = null;
    target.txt_tag = null;
    target.root = null;
    target.root2 = null;
    target.showLine = null;
    target.showHeibai = null;
    target.llGn2 = null;
    target.llGn = null;

    // Removing the listeners drops their references to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    showHeibaiView.setOnClickListener(null);
    showHeibaiView = null;
  }
}
