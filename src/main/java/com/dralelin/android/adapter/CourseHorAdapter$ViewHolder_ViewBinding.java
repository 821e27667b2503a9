/*
 * Butter Knife binding for a CourseHorAdapter row. The constructor looks up ten required views by
 * id in the row, checks each one's type and assigns it to the matching holder field. They are the
 * cover image, teacher name and description, watch count, both price labels, title, free and
 * bought labels, and the live indicator. unbind() nulls all ten fields and runs only once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.dralelin.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.dralelin.android.R;

public class CourseHorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseHorAdapter.ViewHolder target;

  @UiThread
  public CourseHorAdapter$ViewHolder_ViewBinding(CourseHorAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type, so the row layout must contain all ten ids.
    target.courseAvatar = Utils.findRequiredViewAsType(source, R.id.course_avatar, "field 'courseAvatar'", ImageView.class);
    target.courseTeacher = Utils.findRequiredViewAsType(source, R.id.course_teacher_name, "field 'courseTeacher'", TextView.class);
    target.courseTeacherDesc = Utils.findRequiredViewAsType(source, R.id.course_teacher_desc, "field 'courseTeacherDesc'", TextView.class);
    target.courseWatchNum = Utils.findRequiredViewAsType(source, R.id.course_watch_num, "field 'courseWatchNum'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'coursePrice'", TextView.class);
    target.coursePreferentialPrice = Utils.findRequiredViewAsType(source, R.id.course_preferential_price, "field 'coursePreferentialPrice'", TextView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
    target.freeTv = Utils.findRequiredViewAsType(source, R.id.free_tv, "field 'freeTv'", TextView.class);
    target.hasBuy = Utils.findRequiredViewAsType(source, R.id.has_buy, "field 'hasBuy'", TextView.class);
    // CourseHorAdapter casts this view's drawable to AnimationDrawable, so that cast throws unless
    // the layout gives it an animation drawable.
    target.liveTips = Utils.findRequiredViewAsType(source, R.id.live_tips, "field 'liveTips'", ShapeableImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseHorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseAvatar = null;
    target.courseTeacher = null;
    target.courseTeacherDesc = null;
    target.courseWatchNum = null;
    target.coursePrice = null;
    target.coursePreferentialPrice = null;
    target.courseTitle = null;
    target.freeTv = null;
    target.hasBuy = null;
    target.liveTips = null;
  }
}
