/*
 * Binds PicDetailActivity's twelve view fields and routes clicks from eight views to its single
 * onViewClicked(View). That method receives the clicked view and must tell the cases apart by id.
 * Five of the clickable views are also fields: txt_edit_img, txtPlay, txtVoice, submitBtn and del.
 * The back view, btn_submit1 and txt_wenzi appear here only for their clicks. Each clickable view
 * is kept in a private field so unbind can detach its listener after nulling the activity's
 * fields.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalnovio.pboartist.R;

public class PicDetailActivity_ViewBinding implements Unbinder {
  private PicDetailActivity target;

  /**
   * One holder per listener, used only by unbind to remove it.
   */
  private View viewLlBackClick;
  private View txt_edit_imgClick;
  private View txtPlayClick;
  private View txtVoiceClick;
  private View submitBtnClick;
  private View viewBtnSubmit1Click;
  private View delClick;
  private View viewTxtWenziClick;

  @UiThread
  public PicDetailActivity_ViewBinding(PicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicDetailActivity_ViewBinding(final PicDetailActivity target, View source) {
    this.target = target;

    View view;
    // Found once and reused for both the cast and the listener, so the field and the clicked view
    // are the same object.
    view = Utils.findRequiredView(source, R.id.txt_edit_img, "field 'txt_edit_img' and method 'onViewClicked'");
    target.txt_edit_img = Utils.castView(view, R.id.txt_edit_img, "field 'txt_edit_img'", TextView.class);
    txt_edit_imgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_play, "field 'txtPlay' and method 'onViewClicked'");
    target.txtPlay = Utils.castView(view, R.id.txt_play, "field 'txtPlay'", TextView.class);
    txtPlayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain field with no listener.
    target.txt_voice_file = Utils.findRequiredViewAsType(source, R.id.txt_voice_file, "field 'txt_voice_file'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_voice, "field 'txtVoice' and method 'onViewClicked'");
    target.txtVoice = Utils.castView(view, R.id.txt_voice, "field 'txtVoice'", TextView.class);
    txtVoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The content input and imgUp are plain fields with no click binding.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", ImageView.class);
    // The id is btn_submit but the field is submitBtn; the quoted text names the field in the
    // error if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.btn_submit, "field 'submitBtn'", Button.class);
    submitBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names differ from ids here: refresh_layout fills smartRefreshLayout and recyclerview
    // fills recyComment.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyComment = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyComment'", RecyclerView.class);
    // The id del_txt fills the field del, which is also a click source.
    view = Utils.findRequiredView(source, R.id.del_txt, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del_txt, "field 'del'", TextView.class);
    delClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.imgOrigin = Utils.findRequiredViewAsType(source, R.id.img_origin, "field 'imgOrigin'", ImageView.class);
    // Looked up only for its click; the activity holds no field for the back view.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_submit1 is a different view from btn_submit, yet both call the same onViewClicked, so
    // only the view id tells the two apart.
    view = Utils.findRequiredView(source, R.id.btn_submit1, "method 'onViewClicked'");
    viewBtnSubmit1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txt_wenzi likewise has no field; its click reaches onViewClicked with the view itself.
    view = Utils.findRequiredView(source, R.id.txt_wenzi, "method 'onViewClicked'");
    viewTxtWenziClick = view;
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
    PicDetailActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_edit_img = null;
    target.txtPlay = null;
    target.txt_voice_file = null;
    target.txtVoice = null;
    target.etContent = null;
    target.imgUp = null;
    target.submitBtn = null;
    target.smartRefreshLayout = null;
    target.recyComment = null;
    target.del = null;
    target.llTop = null;
    target.imgOrigin = null;

    // Each of the eight listeners is removed so none of the views can reach the activity through
    // it.
    viewLlBackClick.setOnClickListener(null);
    viewLlBackClick = null;
    txt_edit_imgClick.setOnClickListener(null);
    txt_edit_imgClick = null;
    txtPlayClick.setOnClickListener(null);
    txtPlayClick = null;
    txtVoiceClick.setOnClickListener(null);
    txtVoiceClick = null;
    submitBtnClick.setOnClickListener(null);
    submitBtnClick = null;
    viewBtnSubmit1Click.setOnClickListener(null);
    viewBtnSubmit1Click = null;
    delClick.setOnClickListener(null);
    delClick = null;
    viewTxtWenziClick.setOnClickListener(null);
    viewTxtWenziClick = null;
  }
}
