/*
 * Binds TiXianActivity's views for ButterKnife. The constructor looks up each required view under
 * the source root, writes it into the activity's fields, and sends clicks on the back row, the
 * bank text and the submit button to the activity's single onClick. Those three clicked views are
 * also kept here so that unbind can detach their listeners after it nulls the activity's fields.
 * unbind may run only once, because a second call throws.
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

public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  /**
   * Kept only so unbind can remove the listener, since unbind nulls the activity's own field for
   * this view first.
   */
  private View llBackClick;
  private View tvBankClick;
  private View btnTxClick;

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or findRequiredView fails on the missing ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'onClick'");
    target.tvBank = Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    tvBankClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_tx, "field 'btnTx' and method 'onClick'");
    target.btnTx = Utils.castView(view, R.id.btn_tx, "field 'btnTx'", Button.class);
    btnTxClick = view;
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
    TiXianActivity target = this.target;
    // Clearing target right below makes a repeated unbind fail here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBalance = null;
    target.etMoney = null;
    target.tvBank = null;
    target.etCard = null;
    target.etName = null;
    target.btnTx = null;

    llBackClick.setOnClickListener(null);
    llBackClick = null;
    tvBankClick.setOnClickListener(null);
    tvBankClick = null;
    btnTxClick.setOnClickListener(null);
    btnTxClick = null;
  }
}
