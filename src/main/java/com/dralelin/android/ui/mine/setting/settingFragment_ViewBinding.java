/*
 * Wires the settings fragment's views and its logout click. The constructor finds six rows by id
 * and type and stores them in the fragment. It then finds the logout row, stores that too and
 * keeps the view so its listener can be removed later. unbind nulls the fields, clears that
 * listener and drops the fragment.
 */
package com.dralelin.android.ui.mine.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dralelin.android.R;

public class settingFragment_ViewBinding implements Unbinder {
  private settingFragment target;

  /**
   * Held only so unbind can detach the click listener set on it.
   */
  private View btnLogoutView;

  public settingFragment_ViewBinding(final settingFragment target, View source) {
    this.target = target;

    target.btnSettingInfo = Utils.findRequiredViewAsType(source, R.id.btn_setting_info, "field 'btnSettingInfo'", SuperTextView.class);
    target.btnSettingAccount = Utils.findRequiredViewAsType(source, R.id.btn_setting_account, "field 'btnSettingAccount'", SuperTextView.class);
    target.btnSettingClearCache = Utils.findRequiredViewAsType(source, R.id.btn_setting_clear_cache, "field 'btnSettingClearCache'", SuperTextView.class);
    target.btnSettingCheckUpdate = Utils.findRequiredViewAsType(source, R.id.btn_setting_check_update, "field 'btnSettingCheckUpdate'", SuperTextView.class);
    target.btnSettingHelp = Utils.findRequiredViewAsType(source, R.id.btn_setting_help, "field 'btnSettingHelp'", SuperTextView.class);
    target.btnSettingAbout = Utils.findRequiredViewAsType(source, R.id.btn_setting_about, "field 'btnSettingAbout'", SuperTextView.class);
    View view;
    // The logout view is looked up untyped and cast separately, because that raw view also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'logout'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", SuperTextView.class);
    btnLogoutView = view;
    // The debouncing listener ignores clicks that arrive while a previous click is still being
    // handled, so a quick double tap runs logout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    settingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSettingInfo = null;
    target.btnSettingAccount = null;
    target.btnSettingClearCache = null;
    target.btnSettingCheckUpdate = null;
    target.btnSettingHelp = null;
    target.btnSettingAbout = null;
    target.btnLogout = null;

    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
