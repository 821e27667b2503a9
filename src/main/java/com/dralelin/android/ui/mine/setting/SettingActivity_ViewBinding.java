/*
 * Connects SettingActivity's three annotated view fields to the views with matching ids, and
 * clears them again on unbind. The one-argument constructor searches the whole window.
 */
package com.dralelin.android.ui.mine.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // The decor view is the root of the activity window, so every view in the content layout
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type. The quoted text
        // names the field in that error.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.setting_back, "field 'imgBack'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'title'", TextView.class);
        target.settingSave = Utils.findRequiredViewAsType(source, R.id.setting_save, "field 'settingSave'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.title = null;
        target.settingSave = null;
    }
}
