/*
 * Looks up SettingAboutFragment's five rows and version label by view id and stores them in its
 * fields. unbind sets them back to null and detaches from the fragment, so the bindings can be
 * cleared only once.
 */
package com.dralelin.android.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dralelin.android.R;

public class SettingAboutFragment_ViewBinding implements Unbinder {
  private SettingAboutFragment target;

  /**
   * A missing id or a view of another type makes findRequiredViewAsType throw, naming the quoted
   * field in its message, so a layout mismatch shows up at bind time.
   */
  public SettingAboutFragment_ViewBinding(SettingAboutFragment target, View source) {
    this.target = target;

    target.aboutAdvisory = Utils.findRequiredViewAsType(source, R.id.about_advisory, "field 'aboutAdvisory'", SuperTextView.class);
    target.aboutOpinion = Utils.findRequiredViewAsType(source, R.id.about_opinion, "field 'aboutOpinion'", SuperTextView.class);
    target.aboutProto = Utils.findRequiredViewAsType(source, R.id.about_proto, "field 'aboutProto'", SuperTextView.class);
    target.aboutIntroduce = Utils.findRequiredViewAsType(source, R.id.about_introduce, "field 'aboutIntroduce'", SuperTextView.class);
    target.aboutPrivacy = Utils.findRequiredViewAsType(source, R.id.about_privacy, "field 'aboutPrivacy'", SuperTextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingAboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail on the check above.
    this.target = null;

    target.aboutAdvisory = null;
    target.aboutOpinion = null;
    target.aboutProto = null;
    target.aboutIntroduce = null;
    target.aboutPrivacy = null;
    target.versionTv = null;
  }
}
