/*
 * Binds and clears the privacy fragment's single web view field: the constructor finds the
 * required view by id and type and stores it, and unbind nulls it again.
 */
package com.dralelin.android.ui.mine.setting;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class SettingPrivacyFragment_ViewBinding implements Unbinder {
  private SettingPrivacyFragment target;

  public SettingPrivacyFragment_ViewBinding(SettingPrivacyFragment target, View source) {
    this.target = target;

    target.settingHelpWebView = Utils.findRequiredViewAsType(source, R.id.setting_help_web_view, "field 'settingHelpWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    SettingPrivacyFragment target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingHelpWebView = null;
  }
}
