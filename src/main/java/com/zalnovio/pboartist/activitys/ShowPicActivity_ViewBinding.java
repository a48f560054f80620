/*
 * Binds the view fields of ShowPicActivity and routes its clicks to that activity's onClick. The
 * constructor finds each id in the root view, casts it and assigns it. It gives tv_cancel, tv_ok,
 * img_collect, show_heibai and txt_save debounced listeners. txt_save is bound only for its click
 * and has no field. unbind clears the fields and detaches those listeners, and a second call
 * throws.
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
import com.zalnovio.pboartist.utils.MyRelayout;

@SuppressWarnings({"unchecked", "UnusedParameters"})
public class ShowPicActivity_ViewBinding implements Unbinder {
  private ShowPicActivity target;

  private View tvCancelView;
  private View tvOkView;
  // img_collect and txt_save are kept here so unbind can detach their listeners.
  private View imgCollectView;
  private View showHeibaiView;
  private View txtSaveView;

  @UiThread
  public ShowPicActivity_ViewBinding(ShowPicActivity target) {
    // Uses the decor view as the root, so the binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPicActivity_ViewBinding(final ShowPicActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail; the message names both the field and the onClick
    // method tied to it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // Repeat taps arriving before the first has been handled are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    target.mTvImageCount = Utils.findRequiredViewAsType(source, R.id.mTvImageCount, "field 'mTvImageCount'", TextView.class);
    // txt_yt is bound as a field only and gets no click listener.
    target.txtYt = Utils.findRequiredViewAsType(source, R.id.txt_yt, "field 'txtYt'", TextView.class);
    target.txt_tag = Utils.findRequiredViewAsType(source, R.id.txt_tag, "field 'txt_tag'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", MyRelayout.class);
    target.root2 = Utils.findRequiredViewAsType(source, R.id.root2, "field 'root2'", MyRelayout.class);
    target.showLine = Utils.findRequiredViewAsType(source, R.id.show_line, "field 'showLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onClick'");
    // img_collect is both stored in the imgCollect field and routed to onClick, like tv_cancel and
    // tv_ok.
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", TextView.class);
    imgCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_heibai, "field 'showHeibai' and method 'onClick'");
    target.showHeibai = Utils.castView(view, R.id.show_heibai, "field 'showHeibai'", TextView.class);
    showHeibaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGn2 = Utils.findRequiredViewAsType(source, R.id.ll_gn2, "field 'llGn2'", LinearLayout.class);
    target.llGn = Utils.findRequiredViewAsType(source, R.id.ll_gn, "field 'llGn'", LinearLayout.class);
    // txt_save has no field, so the lookup text names only the method, and the view is kept only
    // for unbind.
    view = Utils.findRequiredView(source, R.id.txt_save, "method 'onClick'");
    txtSaveView = view;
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
    ShowPicActivity target = this.target;
    // The cleared target shows that unbind already ran; a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views that are being removed.
    target.tvCancel = null;
    target.tvOk = null;
    target.llDialog = null;
    target.mTvImageCount = null;
    target.txtYt = null;
    target.txt_tag = null;
    target.root = null;
    target.root2 = null;
    target.showLine = null;
    target.imgCollect = null;
    target.showHeibai = null;
    target.llGn2 = null;
    target.llGn = null;

    // Each stored clickable view loses its listener, which held the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
    showHeibaiView.setOnClickListener(null);
    showHeibaiView = null;
    txtSaveView.setOnClickListener(null);
    txtSaveView = null;
  }
}
