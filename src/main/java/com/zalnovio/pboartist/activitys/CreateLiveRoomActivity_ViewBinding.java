/*
 * Connects the create-live-room layout to a CreateLiveRoomActivity by filling its view fields and
 * sending clicks on the back row, the cover image and the start button to the activity's single
 * onClick. Each view is looked up by id under a root view, and the lookup fails with an exception
 * naming the field if the id is missing or has the wrong type. The three clickable views are also
 * kept here so that unbind can detach their listeners. unbind must run at most once, after which
 * the activity's fields are null again.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class CreateLiveRoomActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private CreateLiveRoomActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View llBackView;

  private View imgLiveCoverView;

  private View btnStartLiveView;

  @UiThread
  public CreateLiveRoomActivity_ViewBinding(CreateLiveRoomActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateLiveRoomActivity_ViewBinding(final CreateLiveRoomActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_live_cover, "field 'imgLiveCover' and method 'onClick'");
    target.imgLiveCover = Utils.castView(view, R.id.img_live_cover, "field 'imgLiveCover'", ImageView.class);
    imgLiveCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtCoverHint = Utils.findRequiredViewAsType(source, R.id.txt_cover_hint, "field 'txtCoverHint'", TextView.class);
    target.layoutLiveCover = Utils.findRequiredViewAsType(source, R.id.layout_live_cover, "field 'layoutLiveCover'", FrameLayout.class);
    target.edtLiveName = Utils.findRequiredViewAsType(source, R.id.edt_live_name, "field 'edtLiveName'", EditText.class);
    target.edtLiveDesc = Utils.findRequiredViewAsType(source, R.id.edt_live_desc, "field 'edtLiveDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_start_live, "field 'btnStartLive' and method 'onClick'");
    target.btnStartLive = Utils.castView(view, R.id.btn_start_live, "field 'btnStartLive'", Button.class);
    btnStartLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityCreateLiveRoom = Utils.findRequiredViewAsType(source, R.id.activity_create_live_room, "field 'activityCreateLiveRoom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateLiveRoomActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llTitle = null;
    target.imgLiveCover = null;
    target.txtCoverHint = null;
    target.layoutLiveCover = null;
    target.edtLiveName = null;
    target.edtLiveDesc = null;
    target.btnStartLive = null;
    target.activityCreateLiveRoom = null;

    // Clearing the listeners removes the views' references to the activity, whose fields were
    // nulled above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    imgLiveCoverView.setOnClickListener(null);
    imgLiveCoverView = null;
    btnStartLiveView.setOnClickListener(null);
    btnStartLiveView = null;
  }
}
