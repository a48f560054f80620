/*
 * Links CountChartActivity's annotated fields to views found by id in the given root view and
 * routes the back image's clicks to onViewClicked; unbind clears all of it again. Every lookup is
 * required, so a missing id or a view of the wrong type fails while the binding is being built
 * rather than later.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;
import com.github.mikephil.charting.charts.BarChart;

import lecho.lib.hellocharts.view.PieChartView;

import org.angmarch.views.NiceSpinner;

public class CountChartActivity_ViewBinding implements Unbinder {
  private CountChartActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View view2131296796;

  @UiThread
  public CountChartActivity_ViewBinding(CountChartActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountChartActivity_ViewBinding(final CountChartActivity target, View source) {
    this.target = target;

    View view;
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'chart1'", BarChart.class);
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
    target.txtNum1 = Utils.findRequiredViewAsType(source, R.id.txt_num1, "field 'txtNum1'", TextView.class);
    target.txtNum2 = Utils.findRequiredViewAsType(source, R.id.txt_num2, "field 'txtNum2'", TextView.class);
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.barChart2, "field 'chart2'", BarChart.class);
    target.chart3 = Utils.findRequiredViewAsType(source, R.id.barChart3, "field 'chart3'", BarChart.class);
    target.chart4 = Utils.findRequiredViewAsType(source, R.id.chart4, "field 'chart4'", PieChartView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296796 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap finishes
    // the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountChartActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart1 = null;
    target.niceSpinner = null;
    target.txtNum1 = null;
    target.txtNum2 = null;
    target.chart2 = null;
    target.chart3 = null;
    target.chart4 = null;

    // Removes the listener so the back view no longer calls into the released activity.
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
  }
}
