/*
 * Binds the five views of the VIP video list layout onto the fields of VipListVideoActivity. The
 * back, search and sort views all send their clicks, debounced, to the activity's onClick. The
 * constructor runs once after the layout exists. unbind nulls the activity's fields and removes
 * the three listeners through the views saved here. A second call to unbind throws.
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
import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.view.Scrollview;

public class VipListVideoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call checks this and throws.
   */
  private VipListVideoActivity target;

  /**
   * The three saved views let unbind remove their listeners after the activity's fields are
   * cleared.
   */
  private View viewLlBack;

  private View viewLlSearch;

  private View viewTvSort;

  /**
   * Looks up views from the decor view, so setContentView must already have run.
   */
  @UiThread
  public VipListVideoActivity_ViewBinding(VipListVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipListVideoActivity_ViewBinding(final VipListVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three controls share one handler, which switches on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    viewTvSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are only stored in fields; they get no listener.
    target.lvVipVideo = Utils.findRequiredViewAsType(source, R.id.lv_vipVideo, "field 'lvVipVideo'", ScrollInListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Scrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipListVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the other steps makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.llBack = null;
    target.llSearch = null;
    target.tvSort = null;
    target.lvVipVideo = null;
    target.scrollView = null;

    // Removing the listeners drops the click path from the views back to the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewTvSort.setOnClickListener(null);
    viewTvSort = null;
  }
}
