/*
 * Binds StudioWorkAndPicActivity's view fields to its layout and routes taps on four views to its
 * onViewClicked handler. The constructor fills each field by id with a class check, keeping the
 * tapped views for later, and unbind nulls the fields and detaches those listeners. The layout
 * must be set before construction, and unbind works once only.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import org.angmarch.views.NiceSpinner;
import com.zalnovio.pboartist.R;

public class StudioWorkAndPicActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value makes a repeated unbind throw.
   */
  private StudioWorkAndPicActivity target;

  /**
   * Only these four views carry listeners; back and search have no matching field on the activity.
   */
  private View viewLlBackClick;
  private View tvPicClick;
  private View viewBtnSearchClick;
  private View tvVideoClick;

  @UiThread
  public StudioWorkAndPicActivity_ViewBinding(StudioWorkAndPicActivity target) {
    // Searches from the decor view, so the ids may sit anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioWorkAndPicActivity_ViewBinding(final StudioWorkAndPicActivity target, View source) {
    this.target = target;

    View view;
    // tv_pic is both a field and a click target: one required lookup serves both, and castView
    // checks it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'tvPic' and method 'onViewClicked'");
    target.tvPic = Utils.castView(view, R.id.tv_pic, "field 'tvPic'", TextView.class);
    tvPicClick = view;
    // The debouncing listener drops a repeat tap before the first is handled, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler is shared by all four listeners and has to branch on p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    tvVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has another class.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.llAdd2 = Utils.findRequiredViewAsType(source, R.id.ll_add2, "field 'llAdd2'", LinearLayout.class);
    // ll_add is bound as a TextView, so the view with that id must be a TextView or subclass.
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", TextView.class);
    target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gv_pics, "field 'gvPics'", PullToRefreshGridView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.txtCancle = Utils.findRequiredViewAsType(source, R.id.txt_cancle, "field 'txtCancle'", TextView.class);
    target.txtDown = Utils.findRequiredViewAsType(source, R.id.txt_down, "field 'txtDown'", TextView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
    // spinner_or and tv_title are both bound as NiceSpinner, so the layout must use that class for
    // each.
    target.spinnerOr = Utils.findRequiredViewAsType(source, R.id.spinner_or, "field 'spinnerOr'", NiceSpinner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NiceSpinner.class);
    target.llOO = Utils.findRequiredViewAsType(source, R.id.ll_oo, "field 'llOO'", LinearLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    // Back and search are click-only views and get no field.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewBtnSearchClick = view;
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
    StudioWorkAndPicActivity target = this.target;
    // Throws on a second call because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop references to its views.
    target.tvPic = null;
    target.tvVideo = null;
    target.etSearch = null;
    target.llRoot = null;
    target.llTop = null;
    target.txtTitle = null;
    target.llAdd2 = null;
    target.llAdd = null;
    target.pullRefreshGrid = null;
    target.gvPics = null;
    target.cbAll = null;
    target.txtCancle = null;
    target.txtDown = null;
    target.llAction = null;
    target.spinnerOr = null;
    target.tvTitle = null;
    target.llOO = null;
    target.llTab = null;

    // Detaching listeners breaks the path from each view through its listener to the activity, so
    // a lingering view cannot keep the activity alive.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    tvPicClick.setOnClickListener(null);
    tvPicClick = null;
    viewBtnSearchClick.setOnClickListener(null);
    viewBtnSearchClick = null;
    tvVideoClick.setOnClickListener(null);
    tvVideoClick = null;
  }
}
