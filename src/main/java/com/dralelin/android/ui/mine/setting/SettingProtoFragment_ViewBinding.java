/*
 * Finds the agreement fragment's web view by its id and type and stores it in the fragment; unbind
 * clears both that field and the reference to the fragment.
 */
package com.dralelin.android.ui.mine.setting;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class SettingProtoFragment_ViewBinding implements Unbinder {
  private SettingProtoFragment target;

  public SettingProtoFragment_ViewBinding(SettingProtoFragment target, View source) {
    this.target = target;

    target.protoWebView = Utils.findRequiredViewAsType(source, R.id.setting_help_web_view, "field 'protoWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    SettingProtoFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.protoWebView = null;
  }
}
