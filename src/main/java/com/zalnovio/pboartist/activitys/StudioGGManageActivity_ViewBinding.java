/*
 * Binds StudioGGManageActivity's etContent by id and routes the back and save clicks to its
 * onViewClicked. unbind clears the field and detaches both listeners, and a second call throws.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class StudioGGManageActivity_ViewBinding implements Unbinder {
  private StudioGGManageActivity target;

  private View viewLlBackClick;
  private View viewBtnSaveClick;

  @UiThread
  public StudioGGManageActivity_ViewBinding(StudioGGManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioGGManageActivity_ViewBinding(final StudioGGManageActivity target, View source) {
    this.target = target;

    View view;
    // Binding fails at once if et_content is missing from the layout or is not an EditText.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_save is a click target only. The view is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSaveClick = view;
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
    StudioGGManageActivity target = this.target;
    // target is cleared before the views are touched, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    viewBtnSaveClick.setOnClickListener(null);
    viewBtnSaveClick = null;
  }
}
