/*
 * Connects CollegeDetailActivity's views. It finds img, signUp and toolbar under the given root
 * and routes sign_up and call clicks to signUp and showCallDialog through debouncing listeners.
 * unbind then clears those fields and removes the listeners.
 */
package com.dralelin.android.ui.college;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class CollegeDetailActivity_ViewBinding implements Unbinder {
  private CollegeDetailActivity target;

  private View signUpView;

  private View callView;

  @UiThread
  public CollegeDetailActivity_ViewBinding(CollegeDetailActivity target) {
    // The one-argument form uses the window's decor view as the root, so the whole activity layout
    // is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollegeDetailActivity_ViewBinding(final CollegeDetailActivity target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'signUp'");
    target.signUp = Utils.castView(view, R.id.sign_up, "field 'signUp'", Button.class);
    // The clicked views are kept in fields only so unbind can detach their listeners later.
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // The call view is never stored on the activity; only its click is wired up.
    view = Utils.findRequiredView(source, R.id.call, "method 'showCallDialog'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCallDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeDetailActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the bindings
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.signUp = null;
    target.toolbar = null;

    signUpView.setOnClickListener(null);
    signUpView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
