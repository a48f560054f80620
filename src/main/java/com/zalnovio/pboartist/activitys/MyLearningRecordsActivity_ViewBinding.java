/*
 * Binds the back view, the records list and the scroll view of a MyLearningRecordsActivity, and
 * sends clicks on the back view to its no-argument onClick. The constructor keeps the back view so
 * that unbind can detach its listener. unbind may run only once, and after it every bound field on
 * the activity is null.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.view.Scrollview;

public class MyLearningRecordsActivity_ViewBinding implements Unbinder {
  private MyLearningRecordsActivity target;

  private View view2131297005;

  @UiThread
  public MyLearningRecordsActivity_ViewBinding(MyLearningRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLearningRecordsActivity_ViewBinding(final MyLearningRecordsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if ll_back is missing from the layout, so the failure shows up at
    // bind time.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297005 = view;
    // The debouncing listener ignores a click that lands while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.lvLearningRecords = Utils.findRequiredViewAsType(source, R.id.lv_learningRecords, "field 'lvLearningRecords'", ScrollInListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Scrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLearningRecordsActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.lvLearningRecords = null;
    target.scrollView = null;

    view2131297005.setOnClickListener(null);
    view2131297005 = null;
  }
}
