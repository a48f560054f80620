/*
 * Connects LearningResourceDetailActivity's view fields to its layout and sends four clicks to the
 * activity's onClick: back, ok, change and cancel. The constructor finds each view by resource id
 * under the source view, casts it and stores it on the target. It keeps the four clickable views
 * in its own fields so that unbind can remove their listeners. unbind may be called once; it nulls
 * every bound field on the target and then detaches and drops the listeners.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class LearningResourceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. It is the guard that makes a second unbind throw.
   */
  private LearningResourceDetailActivity target;

  /**
   * These references outlive the target's fields during unbind, which clears the fields before it
   * reaches the listeners.
   */
  private View llBackClick;
  private View tvOkClick;
  private View tvChangeClick;
  private View tvCancelClick;

  @UiThread
  public LearningResourceDetailActivity_ViewBinding(LearningResourceDetailActivity target) {
    // Uses the decor view so the lookups cover the whole window, which needs the activity's
    // content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningResourceDetailActivity_ViewBinding(final LearningResourceDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    // The debouncing listener lets one click through and then ignores clicks until the main thread
    // runs its posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick with the clicked view, so that method has to
        // branch on the view's id.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_titleName, "field 'tvTitleName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gv_pics, "field 'gvPics'", GridView.class);
    // tvOk, tvChange and tvCancel are bound both as fields and as click sources, so each is cast
    // to TextView and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llDialog is bound as a field only; clicks on it reach no handler from this binding.
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onClick'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_coll keeps its underscore name as the field name on the target, and the error string uses
    // the same name.
    target.tv_coll = Utils.findRequiredViewAsType(source, R.id.tv_coll, "field 'tv_coll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningResourceDetailActivity target = this.target;
    // Reads the target into a local before clearing it, so any later unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvTitleName = null;
    target.tvAuthor = null;
    target.tvScore = null;
    target.ivVideo = null;
    target.tvContent = null;
    target.scrollView = null;
    target.gvPics = null;
    target.tvOk = null;
    target.llDialog = null;
    target.tvChange = null;
    target.tvCancel = null;
    target.tv_coll = null;

    // Each listener is set to null before the reference is dropped, which breaks the link from the
    // view back to the activity.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    tvOkClick.setOnClickListener(null);
    tvOkClick = null;
    tvChangeClick.setOnClickListener(null);
    tvChangeClick = null;
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
  }
}
