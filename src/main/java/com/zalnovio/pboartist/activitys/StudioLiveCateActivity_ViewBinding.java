/*
 * Connects StudioLiveCateActivity to its layout. The constructor fills the recyCate field and
 * hooks the back and add views to the activity's onClick; unbind later detaches both listeners and
 * clears the references. Every lookup is required, so construction must follow setting the content
 * view, and unbind may run only once.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class StudioLiveCateActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null here means the bindings were already cleared.
   */
  private StudioLiveCateActivity target;

  private View viewLlBackClick;
  private View viewTxtAddClick;

  @UiThread
  public StudioLiveCateActivity_ViewBinding(StudioLiveCateActivity target) {
    // Searches the whole window's decor view, so the ids may sit anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioLiveCateActivity_ViewBinding(final StudioLiveCateActivity target, View source) {
    this.target = target;

    View view;
    target.recyCate = Utils.findRequiredViewAsType(source, R.id.recy_cate, "field 'recyCate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBackClick = view;
    // Both views call the same onClick, which has to tell them apart by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_add, "method 'onClick'");
    viewTxtAddClick = view;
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
    StudioLiveCateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyCate = null;

    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    viewTxtAddClick.setOnClickListener(null);
    viewTxtAddClick = null;
  }
}
