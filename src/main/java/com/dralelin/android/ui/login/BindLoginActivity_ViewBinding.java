/*
 * Wires BindLoginActivity's fields to its views and sends clicks on the bind button to bind() and
 * clicks on the timer button to getVerifyBtnClick(). The one-argument constructor uses the
 * window's decor view as the root, so it must run after setContentView. Both click listeners are
 * DebouncingOnClickListener, which drops a tap that arrives while the previous one is still being
 * handled. unbind nulls the fields, detaches the listeners and may be called only once.
 */
package com.dralelin.android.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class BindLoginActivity_ViewBinding implements Unbinder {
  private BindLoginActivity target;

  /**
   * Kept so that unbind can remove the click listener from the view afterwards.
   */
  private View bindBtnView;

  private View timebuttonView;

  @UiThread
  public BindLoginActivity_ViewBinding(BindLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindLoginActivity_ViewBinding(final BindLoginActivity target, View source) {
    this.target = target;

    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeEt'", EditText.class);
    View view;
    // findRequiredView and then castView let one lookup serve both the field and the click
    // listener. The error message names both.
    view = Utils.findRequiredView(source, R.id.bind, "field 'bindBtn' and method 'bind'");
    target.bindBtn = Utils.castView(view, R.id.bind, "field 'bindBtn'", Button.class);
    bindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
    view = Utils.findRequiredView(source, R.id.timebutton, "field 'timebutton' and method 'getVerifyBtnClick'");
    target.timebutton = Utils.castView(view, R.id.timebutton, "field 'timebutton'", Button.class);
    timebuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextPhone = null;
    target.codeEt = null;
    target.bindBtn = null;
    target.timebutton = null;

    // Detaching the listeners drops the references back to the activity that the anonymous
    // listener classes hold.
    bindBtnView.setOnClickListener(null);
    bindBtnView = null;
    timebuttonView.setOnClickListener(null);
    timebuttonView = null;
  }
}
