/*
 * ButterKnife binding for InputWithLabelItemView. The constructor finds label_tv, input_nick and
 * gender_tb in the source view and assigns them to the target's fields; findRequiredViewAsType
 * fails if a view is missing or of the wrong type. The one-argument constructor uses the target
 * itself as the source.
 */
package com.dralelin.android.myView;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class InputWithLabelItemView_ViewBinding implements Unbinder {
  private InputWithLabelItemView target;

  @UiThread
  public InputWithLabelItemView_ViewBinding(InputWithLabelItemView target) {
    this(target, target);
  }

  @UiThread
  public InputWithLabelItemView_ViewBinding(InputWithLabelItemView target, View source) {
    this.target = target;

    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_nick, "field 'inputEt'", EditText.class);
    target.genderTb = Utils.findRequiredViewAsType(source, R.id.gender_tb, "field 'genderTb'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputWithLabelItemView target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTv = null;
    target.inputEt = null;
    target.genderTb = null;
  }
}
