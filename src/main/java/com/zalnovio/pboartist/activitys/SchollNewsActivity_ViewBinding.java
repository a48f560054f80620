/*
 * Binds a SchollNewsActivity. The tab group, the pager and the publish text go into its fields,
 * and clicks on the publish text and the back row go to onViewClicked. The back row is bound for
 * its click only, with no field. Its view is kept here only so that unbind can remove the
 * listener.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class SchollNewsActivity_ViewBinding implements Unbinder {
  private SchollNewsActivity target;

  private View viewLlBackClick;
  private View txtPubClick;

  @UiThread
  public SchollNewsActivity_ViewBinding(SchollNewsActivity target) {
    // Looks in the decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchollNewsActivity_ViewBinding(final SchollNewsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the field, if the id is absent or
    // the view has another type.
    target.rgTabs = Utils.findRequiredViewAsType(source, R.id.rg_tabs, "field 'rgTabs'", RadioGroup.class);
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.txt_pub, "field 'txtPub' and method 'onViewClicked'");
    target.txtPub = Utils.castView(view, R.id.txt_pub, "field 'txtPub'", TextView.class);
    txtPubClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing back row still throws, named by the method it was needed for.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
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
    SchollNewsActivity target = this.target;
    // A second unbind throws. The first one clears the three fields and both listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTabs = null;
    target.vpNews = null;
    target.txtPub = null;

    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    txtPubClick.setOnClickListener(null);
    txtPubClick = null;
  }
}
