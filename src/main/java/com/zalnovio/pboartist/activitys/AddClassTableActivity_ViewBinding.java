/*
 * Connects an AddClassTableActivity to its layout. The constructor finds eight views by id and
 * stores them in the activity's fields, then sends clicks on the back, OK and add-video views to
 * the activity's single onViewClicked, passing the clicked view so that one handler can tell them
 * apart by id. The three clicked views are also kept here, so that unbind can detach their
 * listeners. A binding can be cleared only once.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.utils.MyEditText;
import com.zalnovio.pboartist.R;

public class AddClassTableActivity_ViewBinding implements Unbinder {
  private AddClassTableActivity target;

  private View viewLlBackClick;
  private View viewBtnOkClick;
  private View viewAddVideoClick;

  @UiThread
  public AddClassTableActivity_ViewBinding(AddClassTableActivity target) {
    // Searches the whole window's decor view, so any id in the activity's content is found; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddClassTableActivity_ViewBinding(final AddClassTableActivity target, View source) {
    this.target = target;

    View view;
    target.pubGridview = Utils.findRequiredViewAsType(source, R.id.pub_gridview, "field 'pubGridview'", GridView.class);
    target.pubGridview_bd = Utils.findRequiredViewAsType(source, R.id.pub_gridview_bd, "field 'pubGridview_bd'", GridView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.etClassName = Utils.findRequiredViewAsType(source, R.id.et_class_name, "field 'etClassName'", EditText.class);
    // etClassTime and etClassTime2 are bound as TextView, not EditText, so the matching activity
    // fields must accept a TextView.
    target.etClassTime = Utils.findRequiredViewAsType(source, R.id.et_class_time, "field 'etClassTime'", TextView.class);
    target.etClassTime2 = Utils.findRequiredViewAsType(source, R.id.et_class_time2, "field 'etClassTime2'", TextView.class);
    // The remark field uses the app's own MyEditText type; a view of another class under this id
    // makes binding throw, naming the field.
    target.etClassRemark = Utils.findRequiredViewAsType(source, R.id.et_class_remark, "field 'etClassRemark'", MyEditText.class);
    target.pubGridviewVideo = Utils.findRequiredViewAsType(source, R.id.pub_gridview_video, "field 'pubGridviewVideo'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap on OK reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    viewBtnOkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_video, "method 'onViewClicked'");
    viewAddVideoClick = view;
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
    AddClassTableActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so the activity must not use them once
    // unbound.
    target.pubGridview = null;
    target.pubGridview_bd = null;
    target.txtTitle = null;
    target.etClassName = null;
    target.etClassTime = null;
    target.etClassTime2 = null;
    target.etClassRemark = null;
    target.pubGridviewVideo = null;

    // Each listener is removed before its view reference is dropped, so a late click cannot call
    // back into the unbound activity.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    viewBtnOkClick.setOnClickListener(null);
    viewBtnOkClick = null;
    viewAddVideoClick.setOnClickListener(null);
    viewAddVideoClick = null;
  }
}
