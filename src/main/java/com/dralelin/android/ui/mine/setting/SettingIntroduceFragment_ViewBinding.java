/*
 * Sets SettingIntroduceFragment's WebView field from the view with the matching id, and clears it
 * on unbind.
 */
package com.dralelin.android.ui.mine.setting;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class SettingIntroduceFragment_ViewBinding implements Unbinder {
    private SettingIntroduceFragment target;

    @UiThread
    public SettingIntroduceFragment_ViewBinding(SettingIntroduceFragment target, View source) {
        this.target = target;
        // The lookup throws if the id is missing or the view is not a WebView.
        target.settingHelpWebView = Utils.findRequiredViewAsType(source, R.id.setting_help_web_view, "field 'settingHelpWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        SettingIntroduceFragment target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settingHelpWebView = null;
    }
}
