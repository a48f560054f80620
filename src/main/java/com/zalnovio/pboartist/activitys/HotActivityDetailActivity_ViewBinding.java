/*
 * Binds HotActivityDetailActivity's back button, title and content texts, picture grid, the
 * ll_dialog and toLogin layouts, two cancel/OK text pairs and two further texts. Five of these
 * views are both fields and click targets, all routed to the activity's single onClick. The
 * constructor keeps those five clicked views. unbind, allowed once, nulls the twelve fields and
 * detaches the five listeners.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class HotActivityDetailActivity_ViewBinding implements Unbinder {
  private HotActivityDetailActivity target;

  private View llBackClick;
  private View tvCancelClick;
  private View tvOkClick;
  private View tv_cancel1Click;
  private View tv_ok1Click;

  @UiThread
  public HotActivityDetailActivity_ViewBinding(HotActivityDetailActivity target) {
    // The decor view is used as the search root, so the activity's layout has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotActivityDetailActivity_ViewBinding(final HotActivityDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView then castView: the first fails if ll_back is absent, the second if the view
    // is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get fields but no listener, so clicks on them do nothing through this binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gv_pics, "field 'gvPics'", GridView.class);
    // ll_dialog and toLogin are bound only as LinearLayout fields. Their visibility is left to the
    // activity.
    target.ll_dialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'll_dialog'", LinearLayout.class);
    // The cancel/OK pair shares onClick with the back button. The activity tells them apart by id,
    // for example R.id.tv_cancel versus R.id.tv_cancel1.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toLogin = Utils.findRequiredViewAsType(source, R.id.toLogin, "field 'toLogin'", LinearLayout.class);
    // The second pair keeps the underscore field names tv_cancel1 and tv_ok1 as declared in the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_cancel1, "field 'tv_cancel1' and method 'onClick'");
    target.tv_cancel1 = Utils.castView(view, R.id.tv_cancel1, "field 'tv_cancel1'", TextView.class);
    tv_cancel1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok1, "field 'tv_ok1' and method 'onClick'");
    target.tv_ok1 = Utils.castView(view, R.id.tv_ok1, "field 'tv_ok1'", TextView.class);
    tv_ok1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_coll and txt_one are bound as plain fields with no click handling.
    target.tv_coll = Utils.findRequiredViewAsType(source, R.id.tv_coll, "field 'tv_coll'", TextView.class);
    target.txt_one = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txt_one'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotActivityDetailActivity target = this.target;
    // A repeated unbind throws IllegalStateException instead of failing on the nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve activity fields are cleared so they hold no views after unbind.
    target.llBack = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.gvPics = null;
    target.ll_dialog = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.toLogin = null;
    target.tv_cancel1 = null;
    target.tv_ok1 = null;
    target.tv_coll = null;
    target.txt_one = null;

    // Each of the five click views has its listener removed and its reference dropped.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
    tvOkClick.setOnClickListener(null);
    tvOkClick = null;
    tv_cancel1Click.setOnClickListener(null);
    tv_cancel1Click = null;
    tv_ok1Click.setOnClickListener(null);
    tv_ok1Click = null;
  }
}
