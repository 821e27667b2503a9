/*
 * Connects the five views of a course item, including the ShapeableImageView live marker, to the
 * holder's fields when ButterKnife.bind runs in its constructor. unbind nulls them so the holder
 * no longer refers to them. Each lookup throws if its view is missing or of another type, naming
 * the field from the description text.
 */
package com.dralelin.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.dralelin.android.R;

public class MineCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineCourseAdapter.ViewHolder target;

  public MineCourseAdapter$ViewHolder_ViewBinding(MineCourseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.mine_signup_avatar, "field 'avatar'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.mine_signup_title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.mine_signup_date, "field 'desc'", TextView.class);
    target.liveTips = Utils.findRequiredViewAsType(source, R.id.live_tips, "field 'liveTips'", ShapeableImageView.class);
  }

  @Override
  public void unbind() {
    MineCourseAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.title = null;
    target.name = null;
    target.desc = null;
    target.liveTips = null;
  }
}
