/*
 * Links the fragment's filter field to the LabelsView in its inflated view, and clears the field
 * again on unbind. The target is cleared first, so a second unbind throws.
 */
package com.dralelin.android.ui.teacher;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.dralelin.android.R;

public class CourseFilterFragment_ViewBinding implements Unbinder {
  private CourseFilterFragment target;

  @UiThread
  public CourseFilterFragment_ViewBinding(CourseFilterFragment target, View source) {
    this.target = target;

    // Throws if the view has no child with this id, or if that child is not a LabelsView.
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
  }
}
