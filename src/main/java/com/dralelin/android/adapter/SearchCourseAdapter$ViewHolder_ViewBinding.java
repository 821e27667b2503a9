/*
 * Connects each field of a SearchCourseAdapter.ViewHolder to its view in a search result row and
 * disconnects them again. The constructor looks up six views by id inside the row and casts each
 * one to the field's type. unbind then nulls those fields and the stored target. It works once per
 * binding: a second call finds the target already null and throws.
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

public class SearchCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchCourseAdapter.ViewHolder target;

  @UiThread
  public SearchCourseAdapter$ViewHolder_ViewBinding(SearchCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // message names the field. Ids need not match field names; for example, searchCourseTitle
    // reads search_course_name.
    target.searchCourseImg = Utils.findRequiredViewAsType(source, R.id.search_course_img, "field 'searchCourseImg'", ImageView.class);
    target.searchCourseTitle = Utils.findRequiredViewAsType(source, R.id.search_course_name, "field 'searchCourseTitle'", TextView.class);
    target.courseTeacherName = Utils.findRequiredViewAsType(source, R.id.course_teacher_name, "field 'courseTeacherName'", TextView.class);
    target.courseTeacherInfo = Utils.findRequiredViewAsType(source, R.id.course_teacher_info, "field 'courseTeacherInfo'", TextView.class);
    target.searchCourseInfo = Utils.findRequiredViewAsType(source, R.id.search_course_info, "field 'searchCourseInfo'", TextView.class);
    target.liveTips = Utils.findRequiredViewAsType(source, R.id.live_tips, "field 'liveTips'", ShapeableImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchCourseImg = null;
    target.searchCourseTitle = null;
    target.courseTeacherName = null;
    target.courseTeacherInfo = null;
    target.searchCourseInfo = null;
    target.liveTips = null;
  }
}
