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
import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.view.Scrollview;

/**
 * Binds MyIncomeXZActivity's views by id and sends clicks on ll_back, tv_tx and tv_rules to its
 * onClick(View). unbind() reverses both the fields and the listeners.
 */
public class MyIncomeXZActivity_ViewBinding implements Unbinder {
  private MyIncomeXZActivity target;

  /**
   * The clickable views are kept so unbind() can clear their listeners, which reference target.
   */
  private View view2131297005;

  private View view2131297818;

  private View view2131297789;

  @UiThread
  public MyIncomeXZActivity_ViewBinding(MyIncomeXZActivity target) {
    // This uses the decor view as the root, so it must only be called after the content view is
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeXZActivity_ViewBinding(final MyIncomeXZActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the view is absent or of another type, and the quoted text names the field in
    // the error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297005 = view;
    // Debouncing ignores a click that comes in while a previous click is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYesMoney = Utils.findRequiredViewAsType(source, R.id.tv_yesMoney, "field 'tvYesMoney'", TextView.class);
    target.llYesterday = Utils.findRequiredViewAsType(source, R.id.ll_yesterday, "field 'llYesterday'", LinearLayout.class);
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_todayMoney, "field 'tvTodayMoney'", TextView.class);
    target.llToday = Utils.findRequiredViewAsType(source, R.id.ll_today, "field 'llToday'", LinearLayout.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_totalMoney, "field 'tvTotalMoney'", TextView.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tx, "field 'tvTx' and method 'onClick'");
    target.tvTx = Utils.castView(view, R.id.tv_tx, "field 'tvTx'", TextView.class);
    view2131297818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tvRules' and method 'onClick'");
    target.tvRules = Utils.castView(view, R.id.tv_rules, "field 'tvRules'", TextView.class);
    view2131297789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvIncome = Utils.findRequiredViewAsType(source, R.id.lv_income, "field 'lvIncome'", ScrollInListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Scrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeXZActivity target = this.target;
    // Calling unbind() twice fails here rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is nulled before the fields, so any repeat call is caught by the check above.
    this.target = null;

    target.llBack = null;
    target.tvYesMoney = null;
    target.llYesterday = null;
    target.tvTodayMoney = null;
    target.llToday = null;
    target.tvTotalMoney = null;
    target.llTotal = null;
    target.tvIncome = null;
    target.tvTx = null;
    target.tvRules = null;
    target.lvIncome = null;
    target.scrollView = null;

    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297818.setOnClickListener(null);
    view2131297818 = null;
    view2131297789.setOnClickListener(null);
    view2131297789 = null;
  }
}
