/*
 * Connects MyVideoActivity's @BindView fields to views from its layout and sends clicks from six
 * of those views to its onClick, in Butter Knife's binding form. The constructor looks each view
 * up by id, checks its type, and wires the clickable ones through a debouncing listener, keeping a
 * reference to each clickable view. unbind reverses this once and refuses a second call.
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

public class MyVideoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is detected.
   */
  private MyVideoActivity target;

  /**
   * Each clickable view is kept in a field like this so unbind can remove its listener.
   */
  private View view2131297005;

  private View view2131297820;

  private View view2131297003;

  private View view2131297199;

  private View view2131297100;

  private View view2131297092;

  @UiThread
  public MyVideoActivity_ViewBinding(MyVideoActivity target) {
    // With only the activity given, views are looked up under its window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideoActivity_ViewBinding(final MyVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the id is not
    // in the layout. castView throws if the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131297005 = view;
    // Forwards to onClick but drops a click that comes right after another bound click, so a
    // double tap does not, for example, start UploadVideoActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onClick'");
    target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    view2131297820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only found and cast; no extra reference is kept for unbind.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.lineAll = Utils.findRequiredView(source, R.id.line_all, "field 'lineAll'");
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.lineWait = Utils.findRequiredView(source, R.id.line_wait, "field 'lineWait'");
    view = Utils.findRequiredView(source, R.id.ll_wait, "field 'llWait' and method 'onClick'");
    target.llWait = Utils.castView(view, R.id.ll_wait, "field 'llWait'", LinearLayout.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tvPass'", TextView.class);
    target.linePass = Utils.findRequiredView(source, R.id.line_pass, "field 'linePass'");
    view = Utils.findRequiredView(source, R.id.ll_pass, "field 'llPass' and method 'onClick'");
    target.llPass = Utils.castView(view, R.id.ll_pass, "field 'llPass'", LinearLayout.class);
    view2131297100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.lineNo = Utils.findRequiredView(source, R.id.line_no, "field 'lineNo'");
    view = Utils.findRequiredView(source, R.id.ll_no, "field 'llNo' and method 'onClick'");
    target.llNo = Utils.castView(view, R.id.ll_no, "field 'llNo'", LinearLayout.class);
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvVipVideo = Utils.findRequiredViewAsType(source, R.id.lv_vipVideo, "field 'lvVipVideo'", ScrollInListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Scrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every view field of the activity is null, so activity code that runs later must
    // not touch them.
    target.llBack = null;
    target.tvUpload = null;
    target.tvAll = null;
    target.lineAll = null;
    target.llAll = null;
    target.tvWait = null;
    target.lineWait = null;
    target.llWait = null;
    target.tvPass = null;
    target.linePass = null;
    target.llPass = null;
    target.tvNo = null;
    target.lineNo = null;
    target.llNo = null;
    target.lvVipVideo = null;
    target.scrollView = null;

    // Removing the listeners drops the kept views' references to the activity through
    // target.onClick.
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131297820.setOnClickListener(null);
    view2131297820 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
  }
}
