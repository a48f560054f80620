/*
 * Connects IdentityActivity's view fields to its layout and sends its back and save clicks to the
 * activity's onClick. The constructor looks up each view by resource id under the source view,
 * casts it to the field's type and stores it on the target. The two clickable views are also kept
 * here, so that unbind can detach their listeners. unbind may run only once; afterwards the
 * target's fields and this binding's references are null.
 */
package com.zalnovio.pboartist.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovio.pboartist.R;

public class IdentityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as released and
   * makes a second unbind throw.
   */
  private IdentityActivity target;

  /**
   * The clickable views are held here rather than read back from the target, because unbind nulls
   * the target's fields before it removes the listeners.
   */
  private View llBackClick;
  private View btnSaveClick;

  @UiThread
  public IdentityActivity_ViewBinding(IdentityActivity target) {
    // Binding against the window's decor view searches the whole activity layout. The content view
    // must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityActivity_ViewBinding(final IdentityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back and save share target.onClick, which has to tell them apart by the clicked view's
        // id.
        target.onClick(p0);
      }
    });
    // These fields have no click handler and are looked up and cast in one step. A view of the
    // wrong class fails with an error that names the field.
    target.tvStudio = Utils.findRequiredViewAsType(source, R.id.tv_studio, "field 'tvStudio'", TextView.class);
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", EditText.class);
    target.etAdmissionDate = Utils.findRequiredViewAsType(source, R.id.et_admission_date, "field 'etAdmissionDate'", EditText.class);
    target.etLeaveSchoolDate = Utils.findRequiredViewAsType(source, R.id.et_leave_school_date, "field 'etLeaveSchoolDate'", EditText.class);
    target.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'etIdNum'", EditText.class);
    target.etParentF = Utils.findRequiredViewAsType(source, R.id.et_parent_f, "field 'etParentF'", EditText.class);
    target.etParentFPhone = Utils.findRequiredViewAsType(source, R.id.et_parent_f_phone, "field 'etParentFPhone'", EditText.class);
    target.etParentM = Utils.findRequiredViewAsType(source, R.id.et_parent_m, "field 'etParentM'", EditText.class);
    target.etParentMPhone = Utils.findRequiredViewAsType(source, R.id.et_parent_m_phone, "field 'etParentMPhone'", EditText.class);
    target.etParentO = Utils.findRequiredViewAsType(source, R.id.et_parent_o, "field 'etParentO'", EditText.class);
    target.etParentOPhone = Utils.findRequiredViewAsType(source, R.id.et_parent_o_phone, "field 'etParentOPhone'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveClick = view;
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
    IdentityActivity target = this.target;
    // Taking the target into a local and clearing the field first makes any later unbind fail at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvStudio = null;
    target.etSchool = null;
    target.etAdmissionDate = null;
    target.etLeaveSchoolDate = null;
    target.etIdNum = null;
    target.etParentF = null;
    target.etParentFPhone = null;
    target.etParentM = null;
    target.etParentMPhone = null;
    target.etParentO = null;
    target.etParentOPhone = null;
    target.etDetailAddress = null;
    target.btnSave = null;

    // Detaching the listeners drops their references to the activity along with the views.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    btnSaveClick.setOnClickListener(null);
    btnSaveClick = null;
  }
}
