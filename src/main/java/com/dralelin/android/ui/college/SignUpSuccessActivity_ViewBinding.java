/*
 * Connects the ok_btn view to okBtnClick through a debouncing listener. When only the activity is
 * given, it looks the view up in the window's decor view. There are no view fields to bind, so
 * unbind only detaches that listener.
 */
package com.dralelin.android.ui.college;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class SignUpSuccessActivity_ViewBinding implements Unbinder {
  private SignUpSuccessActivity target;

  private View okBtnView;

  public SignUpSuccessActivity_ViewBinding(SignUpSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpSuccessActivity_ViewBinding(final SignUpSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no ok_btn view.
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'okBtnClick'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
