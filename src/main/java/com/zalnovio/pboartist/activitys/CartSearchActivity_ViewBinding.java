/*
 * Binds CartSearchActivity's search field and result list. It routes clicks on the back row and
 * the search text to the activity's one onClick, which switches on the clicked view's id. Both
 * click views are kept so that unbind can remove their listeners after clearing the activity's
 * fields.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class CartSearchActivity_ViewBinding implements Unbinder {
  private CartSearchActivity target;

  private View viewLlBackClick;
  private View viewTvSearchClick;

  @UiThread
  public CartSearchActivity_ViewBinding(CartSearchActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartSearchActivity_ViewBinding(final CartSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.lvVideo = Utils.findRequiredViewAsType(source, R.id.lv_video, "field 'lvVideo'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the back row, this view is not stored in the activity, only kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewTvSearchClick = view;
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
    CartSearchActivity target = this.target;
    // A second unbind finds target null and throws, so it must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lvVideo = null;

    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    viewTvSearchClick.setOnClickListener(null);
    viewTvSearchClick = null;
  }
}
