/*
 * Wires AddStudioLiveActivity's views and click handling. The two-argument constructor looks up
 * each required view under the given root and stores it in the activity's fields. It routes clicks
 * on six views to the activity's single onViewClicked(View), which must branch on the view id. The
 * six view fields keep those clicked views so unbind can detach their listeners. unbind clears the
 * activity's fields and listeners and may run only once per binding; a second call throws.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class AddStudioLiveActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks this binding as released.
   */
  private AddStudioLiveActivity target;

  /**
   * Kept only so unbind can remove the click listener from the image view; the other view fields
   * below do the same for their own views.
   */
  private View view2131296769;

  private View view2131297849;

  private View view2131297915;

  private View view2131297005;

  private View view2131296386;

  private View view2131297916;

  @UiThread
  public AddStudioLiveActivity_ViewBinding(AddStudioLiveActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be present in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStudioLiveActivity_ViewBinding(final AddStudioLiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and names the field and method in the message,
    // so a layout that drops this id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    view2131296769 = view;
    // The debouncing listener ignores a second click that arrives before the first one is handled.
    // Every listener here forwards the clicked view so onViewClicked can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etLink = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'etLink'", EditText.class);
    target.rbWy = Utils.findRequiredViewAsType(source, R.id.rb_wy, "field 'rbWy'", RadioButton.class);
    target.rbYx = Utils.findRequiredViewAsType(source, R.id.rb_yx, "field 'rbYx'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.txt_class, "field 'txt_class' and method 'onViewClicked'");
    target.txt_class = Utils.castView(view, R.id.txt_class, "field 'txt_class'", TextView.class);
    view2131297849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id txt_school is stored in the activity field txt_cat.
    view = Utils.findRequiredView(source, R.id.txt_school, "field 'txt_cat' and method 'onViewClicked'");
    target.txt_cat = Utils.castView(view, R.id.txt_school, "field 'txt_cat'", TextView.class);
    view2131297915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // ll_back, btn_add and txt_sel have no field in the activity; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sel, "method 'onViewClicked'");
    view2131297916 = view;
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
    AddStudioLiveActivity target = this.target;
    // target is nulled just below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.img = null;
    target.etName = null;
    target.etLink = null;
    target.rbWy = null;
    target.rbYx = null;
    target.txt_class = null;
    target.txt_cat = null;
    target.webView = null;

    // Removing each listener drops the view's reference to an anonymous listener that holds the
    // activity.
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131297849.setOnClickListener(null);
    view2131297849 = null;
    view2131297915.setOnClickListener(null);
    view2131297915 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131297916.setOnClickListener(null);
    view2131297916 = null;
  }
}
