/*
 * Sets SettingHelperFragment's WebView field from the view with the matching id, and clears it on
 * unbind.
 */
package com.dralelin.android.ui.mine.setting;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class SettingHelperFragment_ViewBinding implements Unbinder {
    private SettingHelperFragment target;

    @UiThread
    public SettingHelperFragment_ViewBinding(SettingHelperFragment target, View source) {
        this.target = target;
        // The lookup throws if the id is missing or the view is not a WebView.
        target.settingHelpWebView = Utils.findRequiredViewAsType(source, R.id.setting_help_web_view, "field 'settingHelpWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        SettingHelperFragment target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settingHelpWebView = null;
    }
}
