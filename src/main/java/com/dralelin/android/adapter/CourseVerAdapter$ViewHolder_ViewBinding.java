/*
 * Binds each view field of a CourseVerAdapter.ViewHolder from a row view, and clears those fields
 * again. The constructor looks up every field by its resource id inside the given source view, and
 * unbind sets the same fields back to null. unbind works once per instance: it drops the stored
 * target first, so a second call throws instead of touching the holder again.
 */
package com.dralelin.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.dralelin.android.R;

public class CourseVerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; it is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private CourseVerAdapter.ViewHolder target;

  public CourseVerAdapter$ViewHolder_ViewBinding(CourseVerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name appears in that error.
    target.courseImg = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'courseImg'", ImageView.class);
    target.courseDesc = Utils.findRequiredViewAsType(source, R.id.course_desc, "field 'courseDesc'", TextView.class);
    target.courseTeacher = Utils.findRequiredViewAsType(source, R.id.course_teacher_name, "field 'courseTeacher'", TextView.class);
    target.teacherDesc = Utils.findRequiredViewAsType(source, R.id.mine_signup_date, "field 'teacherDesc'", TextView.class);
    target.teacherAvatar = Utils.findRequiredViewAsType(source, R.id.mine_avatar, "field 'teacherAvatar'", ImageView.class);
    target.watchCount = Utils.findRequiredViewAsType(source, R.id.watch_count, "field 'watchCount'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'coursePrice'", TextView.class);
    target.coursePreferPrice = Utils.findRequiredViewAsType(source, R.id.course_prefer_price, "field 'coursePreferPrice'", TextView.class);
    target.freeTv = Utils.findRequiredViewAsType(source, R.id.free_tv, "field 'freeTv'", TextView.class);
    target.hasBuy = Utils.findRequiredViewAsType(source, R.id.has_buy, "field 'hasBuy'", TextView.class);
    target.liveTips = Utils.findRequiredViewAsType(source, R.id.live_tips, "field 'liveTips'", ShapeableImageView.class);
  }

  @Override
  public void unbind() {
    CourseVerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the null check above.
    this.target = null;

    target.courseImg = null;
    target.courseDesc = null;
    target.courseTeacher = null;
    target.teacherDesc = null;
    target.teacherAvatar = null;
    target.watchCount = null;
    target.coursePrice = null;
    target.coursePreferPrice = null;
    target.freeTv = null;
    target.hasBuy = null;
    target.liveTips = null;
  }
}
