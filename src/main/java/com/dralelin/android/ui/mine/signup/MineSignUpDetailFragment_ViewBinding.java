/*
 * Butter Knife binding for MineSignUpDetailFragment: the constructor assigns the back image,
 * title, share icon and poster from the inflated fragment view, and unbind clears those four
 * fields.
 */
package com.dralelin.android.ui.mine.signup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class MineSignUpDetailFragment_ViewBinding implements Unbinder {
  private MineSignUpDetailFragment target;

  @UiThread
  public MineSignUpDetailFragment_ViewBinding(MineSignUpDetailFragment target, View source) {
    // Kept so unbind can null the same target's fields.
    this.target = target;

    // Each lookup throws if the view is missing from the layout or has another type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.signUpShareIcon = Utils.findRequiredViewAsType(source, R.id.sign_up_share_icon, "field 'signUpShareIcon'", ImageView.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.poster, "field 'poster'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSignUpDetailFragment target = this.target;
    // Unbinding twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.title = null;
    target.signUpShareIcon = null;
    target.poster = null;
  }
}
