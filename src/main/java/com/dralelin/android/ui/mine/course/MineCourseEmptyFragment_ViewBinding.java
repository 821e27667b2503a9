/*
 * Binds MineCourseEmptyFragment's single button field against a view the caller supplies, normally
 * the fragment's inflated root. The lookup throws if button_select_college is missing or is not a
 * TextView.
 */
package com.dralelin.android.ui.mine.course;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class MineCourseEmptyFragment_ViewBinding implements Unbinder {
  private MineCourseEmptyFragment target;

  public MineCourseEmptyFragment_ViewBinding(MineCourseEmptyFragment target, View source) {
    this.target = target;

    target.buttonSelectCourse = Utils.findRequiredViewAsType(source, R.id.button_select_college, "field 'buttonSelectCourse'", TextView.class);
  }

  @Override
  public void unbind() {
    MineCourseEmptyFragment target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonSelectCourse = null;
  }
}
