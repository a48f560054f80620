/*
 * Binds ChaQinRecordActivity's date text, list, refresh layout and title. It routes clicks on the
 * back row, the date text and the confirm text to the activity's onViewClicked, which switches on
 * the view's id. The three click views are kept so that unbind can remove their listeners after
 * nulling the activity's fields.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalnovio.pboartist.R;

public class ChaQinRecordActivity_ViewBinding implements Unbinder {
  private ChaQinRecordActivity target;

  private View viewLlBackClick;
  private View txtDateClick;
  private View viewTxtOkClick;

  @UiThread
  public ChaQinRecordActivity_ViewBinding(ChaQinRecordActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChaQinRecordActivity_ViewBinding(final ChaQinRecordActivity target, View source) {
    this.target = target;

    View view;
    // txt_date is both a field and a click target, so it is looked up once, cast into txtDate and
    // kept for unbind. A view of another type fails the cast with IllegalStateException.
    view = Utils.findRequiredView(source, R.id.txt_date, "field 'txtDate' and method 'onViewClicked'");
    target.txtDate = Utils.castView(view, R.id.txt_date, "field 'txtDate'", TextView.class);
    txtDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    // ll_back and txt_ok only route clicks; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ok, "method 'onViewClicked'");
    viewTxtOkClick = view;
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
    ChaQinRecordActivity target = this.target;
    // A second unbind finds target null and throws, so it must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.txtName = null;

    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    txtDateClick.setOnClickListener(null);
    txtDateClick = null;
    viewTxtOkClick.setOnClickListener(null);
    viewTxtOkClick = null;
  }
}
