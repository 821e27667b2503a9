/*
 * Binds the five views of a favourite-course row into a CourseViewHolder, and later releases them.
 * The constructor looks up each view by id in the inflated row and assigns it to the holder's
 * package-visible fields. unbind sets those fields and the stored target to null, so the holder no
 * longer references the row's views.
 */
package com.dralelin.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.dralelin.android.R;

public class MineFavCourseAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  private MineFavCourseAdapter.CourseViewHolder target;

  public MineFavCourseAdapter$CourseViewHolder_ViewBinding(MineFavCourseAdapter.CourseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the row lacks the id or holds a view of another type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.mine_signup_avatar, "field 'avatar'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.mine_signup_title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.mine_signup_date, "field 'desc'", TextView.class);
    target.liveTips = Utils.findRequiredViewAsType(source, R.id.live_tips, "field 'liveTips'", ShapeableImageView.class);
  }

  @Override
  public void unbind() {
    MineFavCourseAdapter.CourseViewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.title = null;
    target.name = null;
    target.desc = null;
    target.liveTips = null;
  }
}
