/*
 * Binds a SearchWmmActivity. The search field, the indicator and the pager are stored in its
 * fields. The back row and the search text are bound for clicks only and routed to onViewClicked.
 * Only those two clicked views are kept here, so that unbind can remove their listeners after
 * nulling the three fields.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import com.zalnovio.pboartist.R;

public class SearchWmmActivity_ViewBinding implements Unbinder {
  private SearchWmmActivity target;

  private View viewLlBackClick;
  private View viewTvSearchClick;

  @UiThread
  public SearchWmmActivity_ViewBinding(SearchWmmActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWmmActivity_ViewBinding(final SearchWmmActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mainViewPage = Utils.findRequiredViewAsType(source, R.id.main_viewPage, "field 'mainViewPage'", ViewPager.class);
    // This view has no field, but it must still exist, or IllegalStateException is thrown.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearchClick = view;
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
    SearchWmmActivity target = this.target;
    // Allowed once: target is cleared first, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.magicIndicator = null;
    target.mainViewPage = null;

    // Removes the listeners so the views stop referring to the activity through them.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    viewTvSearchClick.setOnClickListener(null);
    viewTvSearchClick = null;
  }
}
