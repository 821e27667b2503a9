/*
 * Binds PaySuccessActivity through ButterKnife. It sets no fields, only a debounced click listener
 * on the OK button that calls okBtnClick. unbind removes that listener once and throws
 * IllegalStateException if called again.
 */
package com.dralelin.android.ui.pay;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View okBtnView;

  /**
   * Searches the decor view, so it must run after setContentView.
   */
  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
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
  @CallSuper
  public void unbind() {
    // The null target marks a binding that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // okBtnView is kept only so this listener can be removed.
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
