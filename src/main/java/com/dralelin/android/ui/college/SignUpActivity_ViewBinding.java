/*
 * Binds the eight input views of SignUpActivity by id and sends clicks on the submit view to
 * submitSignUp through a debouncing listener. The one-argument constructor searches the window's
 * decor view. unbind clears every bound field and the click listener, and can run only once: a
 * second call throws IllegalStateException.
 */
package com.dralelin.android.ui.college;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralelin.android.R;
import com.dralelin.android.myView.InputWithLabelItemView;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View submitView;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view is not an
    // InputWithLabelItemView, so the layout and the field types must match.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", InputWithLabelItemView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", InputWithLabelItemView.class);
    target.desire = Utils.findRequiredViewAsType(source, R.id.desire, "field 'desire'", InputWithLabelItemView.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'identity'", InputWithLabelItemView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", InputWithLabelItemView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", InputWithLabelItemView.class);
    target.weichat = Utils.findRequiredViewAsType(source, R.id.weichat, "field 'weichat'", InputWithLabelItemView.class);
    target.QQ = Utils.findRequiredViewAsType(source, R.id.QQ, "field 'QQ'", InputWithLabelItemView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submitSignUp'");
    // The submit view is kept only so that unbind can detach its listener.
    submitView = view;
    // The debouncing listener ignores rapid repeat clicks, which limits duplicate submissions from
    // quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitSignUp();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a later unbind call fails
    // at the check above.
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.gender = null;
    target.desire = null;
    target.identity = null;
    target.location = null;
    target.phone = null;
    target.weichat = null;
    target.QQ = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
