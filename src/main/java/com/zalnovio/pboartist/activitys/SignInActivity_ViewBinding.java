/*
 * Connects SignInActivity's annotated fields and its click handler to the views of its layout, and
 * disconnects them again in unbind. The constructor looks up each id under a source view and casts
 * it to the field's type. For the three clickable views it also keeps the view and attaches a
 * listener that forwards to target.onClick. Those three references are kept so that unbind can
 * remove the listeners after nulling the activity's fields.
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
import com.zalnovio.pboartist.custom.WaveView;
import com.zalnovio.pboartist.view.CircleImageView;
import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.view.Scrollview;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View llBackView;
  private View tvSignInView;
  private View tvMyMoneyView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent, and this
    // description string goes into the error message.
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    // A view that is both a field and a click target is found once with findRequiredView, then
    // cast with castView.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable step runs on
    // the main thread. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signIn, "field 'tvSignIn' and method 'onClick'");
    target.tvSignIn = Utils.castView(view, R.id.tv_signIn, "field 'tvSignIn'", TextView.class);
    tvSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myMoney, "field 'tvMyMoney' and method 'onClick'");
    target.tvMyMoney = Utils.castView(view, R.id.tv_myMoney, "field 'tvMyMoney'", TextView.class);
    tvMyMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvSignIn = Utils.findRequiredViewAsType(source, R.id.lv_signIn, "field 'lvSignIn'", ScrollInListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", Scrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second call to unbind throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveView = null;
    target.image = null;
    target.llBack = null;
    target.tvSignIn = null;
    target.tvMyMoney = null;
    target.lvSignIn = null;
    target.scrollView = null;

    // The listeners are cleared so that the views no longer hold the activity through their click
    // handlers.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSignInView.setOnClickListener(null);
    tvSignInView = null;
    tvMyMoneyView.setOnClickListener(null);
    tvMyMoneyView = null;
  }
}
