/*
 * Wires the first login screen's views into FirstLoginActivity. The constructor finds the phone
 * field, the verify button and the agreement toggle, assigns them to the activity, and attaches
 * debounced click listeners that forward taps to getVerifyBtnClick, weChatLogin, agreement and
 * privacy. Each clickable view is also kept in its own field so unbind can detach its listener
 * later. unbind works only once; afterwards the activity's bound fields are null again.
 */
package com.dralelin.android.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class FirstLoginActivity_ViewBinding implements Unbinder {
  private FirstLoginActivity target;

  /**
   * Held only so unbind can remove the listener set on the verify button. The other view fields do
   * the same for their own buttons.
   */
  private View getVerifyBtnView;

  private View weChatLoginView;

  private View agreementView;

  private View privacyView;

  public FirstLoginActivity_ViewBinding(FirstLoginActivity target) {
    // The window's decor view is the search root, so every bound view must already be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public FirstLoginActivity_ViewBinding(final FirstLoginActivity target, View source) {
    this.target = target;

    View view;
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    // One lookup serves both the getVerifyBtn field and its click handler, so the same view is
    // cast and stored rather than found twice.
    view = Utils.findRequiredView(source, R.id.get_verify_btn, "field 'getVerifyBtn' and method 'getVerifyBtnClick'");
    target.getVerifyBtn = Utils.castView(view, R.id.get_verify_btn, "field 'getVerifyBtn'", Button.class);
    getVerifyBtnView = view;
    // The debouncing listener ignores taps that come in quick succession, so rapid taps do not
    // each fire a code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyBtnClick();
      }
    });
    target.agreementCheck = Utils.findRequiredViewAsType(source, R.id.agreement_check, "field 'agreementCheck'", ToggleButton.class);
    // No field is bound here; the view is looked up only to receive a listener.
    view = Utils.findRequiredView(source, R.id.weichat_login, "method 'weChatLogin'");
    weChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weChatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'agreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'privacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
  }

  @Override
  public void unbind() {
    FirstLoginActivity target = this.target;
    // The target reference is cleared on the first call, so a second unbind fails fast here
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextPhone = null;
    target.getVerifyBtn = null;
    target.agreementCheck = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    getVerifyBtnView.setOnClickListener(null);
    getVerifyBtnView = null;
    weChatLoginView.setOnClickListener(null);
    weChatLoginView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
