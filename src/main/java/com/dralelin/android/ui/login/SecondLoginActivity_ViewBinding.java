/*
 * Attaches SecondLoginActivity's views to its fields and routes taps on the resend button to
 * reSend. Every lookup is required, so a missing id in the layout fails the whole bind. unbind
 * reverses both steps and can be called only once per binding.
 */
package com.dralelin.android.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralelin.android.R;
import com.dralelin.android.myView.CodeEditText;

public class SecondLoginActivity_ViewBinding implements Unbinder {
  private SecondLoginActivity target;

  /**
   * Kept only so unbind can detach the resend button's listener.
   */
  private View resendBtnView;

  public SecondLoginActivity_ViewBinding(SecondLoginActivity target) {
    // The decor view is the search root, so binding works only after setContentView has placed the
    // layout, which SecondLoginActivity's onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public SecondLoginActivity_ViewBinding(final SecondLoginActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.customFirstTb = Utils.findRequiredViewAsType(source, R.id.custom_first_tb, "field 'customFirstTb'", ToggleButton.class);
    target.signUpShareIcon = Utils.findRequiredViewAsType(source, R.id.sign_up_share_icon, "field 'signUpShareIcon'", ImageView.class);
    target.textView27 = Utils.findRequiredViewAsType(source, R.id.textView27, "field 'textView27'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.code_edit_text, "field 'codeEditText'", CodeEditText.class);
    // The same view backs both the resendBtn field and the reSend handler, so it is looked up once
    // and cast afterwards.
    view = Utils.findRequiredView(source, R.id.resend_btn, "field 'resendBtn' and method 'reSend'");
    target.resendBtn = Utils.castView(view, R.id.resend_btn, "field 'resendBtn'", Button.class);
    resendBtnView = view;
    // Debouncing ignores taps that follow in quick succession, so repeated taps do not each
    // restart the timer and request another code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reSend();
      }
    });
  }

  @Override
  public void unbind() {
    SecondLoginActivity target = this.target;
    // The target is cleared on the first call, so a second unbind fails here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.title = null;
    target.customFirstTb = null;
    target.signUpShareIcon = null;
    target.textView27 = null;
    target.phoneNum = null;
    target.codeEditText = null;
    target.resendBtn = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    resendBtnView.setOnClickListener(null);
    resendBtnView = null;
  }
}
