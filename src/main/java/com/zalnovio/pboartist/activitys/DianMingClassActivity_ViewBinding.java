/*
 * Butter Knife binding for DianMingClassActivity. The constructor looks up five views into the
 * activity's fields and routes clicks on the back and search views to onViewClicked. unbind undoes
 * both steps. The one-argument constructor binds against the window's decor view.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

import org.angmarch.views.NiceSpinner;

public class DianMingClassActivity_ViewBinding implements Unbinder {
  private DianMingClassActivity target;

  /**
   * Kept so that unbind can remove the back view's click listener.
   */
  private View view2131297005;

  /**
   * Kept so that unbind can remove the search view's click listener.
   */
  private View view2131297121;

  @UiThread
  public DianMingClassActivity_ViewBinding(DianMingClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DianMingClassActivity_ViewBinding(final DianMingClassActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the view is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.txtOne = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txtOne'", TextView.class);
    target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txtTwo'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131297005 = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive in quick succession
    // before passing the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view2131297121 = view;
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
    DianMingClassActivity target = this.target;
    // unbind can succeed only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txt_name = null;
    target.et_search = null;
    target.txtOne = null;
    target.txtTwo = null;

    // Listeners are removed and the references dropped so that the views no longer reach the
    // activity.
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297121.setOnClickListener(null);
    view2131297121 = null;
  }
}
