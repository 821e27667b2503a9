package com.dralelin.android.ui.specialCourse;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralelin.android.R;

/**
 * Fills the activity's RecyclerView and SmartRefreshLayout fields from the view tree when
 * ButterKnife.bind runs, and nulls them again in unbind.
 */
public class SpecialCourseActivity_ViewBinding implements Unbinder {
  private SpecialCourseActivity target;

  @UiThread
  public SpecialCourseActivity_ViewBinding(SpecialCourseActivity target) {
    // With no root given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialCourseActivity_ViewBinding(SpecialCourseActivity target, View source) {
    this.target = target;

    target.coursesRv = Utils.findRequiredViewAsType(source, R.id.courses_rv, "field 'coursesRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialCourseActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coursesRv = null;
    target.refreshLayout = null;
  }
}
