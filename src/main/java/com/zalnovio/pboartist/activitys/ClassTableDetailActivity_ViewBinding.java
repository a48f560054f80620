/*
 * Binds ClassTableDetailActivity's form: title, class name, two time views, remark, tip image,
 * three grid views, the add and add-video rows, and the cancel and OK buttons. Cancel, OK and the
 * back row all report to onViewClicked with the tapped view, which must branch on its id. unbind
 * nulls all thirteen fields and detaches the three listeners, and it throws if called a second
 * time.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.utils.MyEditText;
import com.zalnovio.pboartist.R;

public class ClassTableDetailActivity_ViewBinding implements Unbinder {
  private ClassTableDetailActivity target;

  private View viewLlBackClick;
  private View btnOkClick;
  private View btnCancleClick;

  @UiThread
  public ClassTableDetailActivity_ViewBinding(ClassTableDetailActivity target) {
    // The decor view serves as the search root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassTableDetailActivity_ViewBinding(final ClassTableDetailActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // llAdd is bound as a field only, with no click handler from this class.
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.etClassName = Utils.findRequiredViewAsType(source, R.id.et_class_name, "field 'etClassName'", EditText.class);
    // etClassTime and etClassTime2 are checked only as TextView, so any TextView subclass in the
    // layout passes.
    target.etClassTime = Utils.findRequiredViewAsType(source, R.id.et_class_time, "field 'etClassTime'", TextView.class);
    target.etClassTime2 = Utils.findRequiredViewAsType(source, R.id.et_class_time2, "field 'etClassTime2'", TextView.class);
    // The remark must be a MyEditText; findRequiredViewAsType throws an exception naming
    // etClassRemark if the layout holds another type.
    target.etClassRemark = Utils.findRequiredViewAsType(source, R.id.et_class_remark, "field 'etClassRemark'", MyEditText.class);
    target.imgTip = Utils.findRequiredViewAsType(source, R.id.img_tip, "field 'imgTip'", ImageView.class);
    target.pubGridview = Utils.findRequiredViewAsType(source, R.id.pub_gridview, "field 'pubGridview'", GridView.class);
    target.pubGridviewBd = Utils.findRequiredViewAsType(source, R.id.pub_gridview_bd, "field 'pubGridviewBd'", GridView.class);
    // btn_cancle is looked up once, cast into btnCancle and given the listener, so the field and
    // the listener share the same view.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", Button.class);
    btnCancleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add-video row and its grid are plain fields bound with type checks, with no click
    // handling here.
    target.addVideo = Utils.findRequiredViewAsType(source, R.id.add_video, "field 'addVideo'", LinearLayout.class);
    target.pubGridviewVideo = Utils.findRequiredViewAsType(source, R.id.pub_gridview_video, "field 'pubGridviewVideo'", GridView.class);
    // The back row has no field; viewLlBackClick keeps the view only so unbind can remove its
    // listener.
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
    ClassTableDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.llAdd = null;
    target.etClassName = null;
    target.etClassTime = null;
    target.etClassTime2 = null;
    target.etClassRemark = null;
    target.imgTip = null;
    target.pubGridview = null;
    target.pubGridviewBd = null;
    target.btnCancle = null;
    target.btnOk = null;
    target.addVideo = null;
    target.pubGridviewVideo = null;

    // Removing the listeners drops their captured references to target, so the views no longer
    // hold the activity.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    btnOkClick.setOnClickListener(null);
    btnOkClick = null;
    btnCancleClick.setOnClickListener(null);
    btnCancleClick = null;
  }
}
