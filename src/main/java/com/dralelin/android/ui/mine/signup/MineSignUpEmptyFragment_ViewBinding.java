/*
 * Butter Knife binding that assigns MineSignUpEmptyFragment's select-college button from its view
 * and clears it on unbind.
 */
package com.dralelin.android.ui.mine.signup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class MineSignUpEmptyFragment_ViewBinding implements Unbinder {
  private MineSignUpEmptyFragment target;

  @UiThread
  public MineSignUpEmptyFragment_ViewBinding(MineSignUpEmptyFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view is not a TextView.
    target.buttonSelectCollege = Utils.findRequiredViewAsType(source, R.id.button_select_college, "field 'buttonSelectCollege'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSignUpEmptyFragment target = this.target;
    // Prevents a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so the check above catches any later call.
    this.target = null;

    target.buttonSelectCollege = null;
  }
}
