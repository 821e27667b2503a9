/*
 * Sets SettingOpinionFragment's five annotated view fields from the views with matching ids, and
 * clears them all on unbind. Every lookup is required, so the layout passed in must contain each
 * id with the expected widget type.
 */
package com.dralelin.android.ui.mine.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class SettingOpinionFragment_ViewBinding implements Unbinder {
    private SettingOpinionFragment target;

    @UiThread
    public SettingOpinionFragment_ViewBinding(SettingOpinionFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type. The quoted text
        // names the field in that error.
        target.problemInputCount = Utils.findRequiredViewAsType(source, R.id.problem_input_count, "field 'problemInputCount'", TextView.class);
        target.inputOpinion = Utils.findRequiredViewAsType(source, R.id.input_opinion, "field 'inputOpinion'", EditText.class);
        target.addPicCount = Utils.findRequiredViewAsType(source, R.id.add_pic_count, "field 'addPicCount'", TextView.class);
        target.picListView = Utils.findRequiredViewAsType(source, R.id.pic_list_view, "field 'picListView'", RecyclerView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.opinion_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        SettingOpinionFragment target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops every reference to the destroyed view hierarchy.
        target.problemInputCount = null;
        target.inputOpinion = null;
        target.addPicCount = null;
        target.picListView = null;
        target.btnSubmit = null;
    }
}
