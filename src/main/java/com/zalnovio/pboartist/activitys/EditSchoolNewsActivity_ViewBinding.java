/*
 * Connects an EditSchoolNewsActivity to its layout. Each annotated field gets the view with the
 * matching id. Three views (the publish button, the delete text and the back area) send clicks to
 * the activity's onViewClicked through debouncing listeners. Those three views are also kept here
 * so that unbind can detach their listeners and drop every reference. Binding happens once on the
 * UI thread after the layout is set. Unbind must be called only once, because a second call
 * throws.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class EditSchoolNewsActivity_ViewBinding implements Unbinder {
  private EditSchoolNewsActivity target;

  private View btnPubView;
  private View delTxtView;
  private View llBackView;

  @UiThread
  public EditSchoolNewsActivity_ViewBinding(EditSchoolNewsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSchoolNewsActivity_ViewBinding(final EditSchoolNewsActivity target, View source) {
    this.target = target;

    View view;
    target.pubGridview = Utils.findRequiredViewAsType(source, R.id.pub_gridview, "field 'pubGridview'", GridView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.etTitlePub = Utils.findRequiredViewAsType(source, R.id.et_title_pub, "field 'etTitlePub'", EditText.class);
    target.etContentPub = Utils.findRequiredViewAsType(source, R.id.et_content_pub, "field 'etContentPub'", EditText.class);
    // btn_pub is found once as a plain View and then cast, so one instance serves as both the
    // field and the click source. A missing view, or one of the wrong type, makes the lookup
    // throw.
    view = Utils.findRequiredView(source, R.id.btn_pub, "field 'btnPub' and method 'onViewClicked'");
    target.btnPub = Utils.castView(view, R.id.btn_pub, "field 'btnPub'", Button.class);
    btnPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.del_txt, "field 'delTxt' and method 'onViewClicked'");
    target.delTxt = Utils.castView(view, R.id.del_txt, "field 'delTxt'", TextView.class);
    delTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back is only a click target and the activity has no field for it, so only the listener
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    EditSchoolNewsActivity target = this.target;
    // Clearing target first makes a second unbind fail at once, before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pubGridview = null;
    target.radioGroup = null;
    target.etTitlePub = null;
    target.etContentPub = null;
    target.btnPub = null;
    target.title = null;
    target.delTxt = null;

    // The anonymous listeners hold the activity. Removing them keeps these views from holding the
    // activity after unbind.
    btnPubView.setOnClickListener(null);
    btnPubView = null;
    delTxtView.setOnClickListener(null);
    delTxtView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
