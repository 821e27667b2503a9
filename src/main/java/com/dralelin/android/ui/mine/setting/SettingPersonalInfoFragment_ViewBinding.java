/*
 * Wires the personal-info fragment's view fields to views in its layout, and clears them again.
 * The constructor looks up eight required views by id, casts each to its declared widget type and
 * writes it straight into the fragment's package-visible fields. unbind nulls those same fields,
 * so the fragment holds no views once its view is gone.
 */
package com.dralelin.android.ui.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class SettingPersonalInfoFragment_ViewBinding implements Unbinder {
  private SettingPersonalInfoFragment target;

  public SettingPersonalInfoFragment_ViewBinding(SettingPersonalInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent from the layout or the view is not of the
    // given type; the quoted field name only feeds that error message.
    target.textViewAvatar = Utils.findRequiredViewAsType(source, R.id.text_view_avatar, "field 'textViewAvatar'", TextView.class);
    target.inputNick = Utils.findRequiredViewAsType(source, R.id.input_nick, "field 'inputNick'", EditText.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_sign, "field 'inputPhone'", TextView.class);
    target.sexToggleBtn = Utils.findRequiredViewAsType(source, R.id.sex_toggle_btn, "field 'sexToggleBtn'", ToggleButton.class);
    target.btnEducation = Utils.findRequiredViewAsType(source, R.id.btn_education, "field 'btnEducation'", TextView.class);
    target.btnDirection = Utils.findRequiredViewAsType(source, R.id.btn_direction, "field 'btnDirection'", TextView.class);
    target.btnCity = Utils.findRequiredViewAsType(source, R.id.btn_city, "field 'btnCity'", TextView.class);
    target.btnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btnSign'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPersonalInfoFragment target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewAvatar = null;
    target.inputNick = null;
    target.inputPhone = null;
    target.sexToggleBtn = null;
    target.btnEducation = null;
    target.btnDirection = null;
    target.btnCity = null;
    target.btnSign = null;
  }
}
