/*
 * Fills CourseFragment's annotated fields from its inflated view and clears them again. The
 * constructor looks up each view by id as the expected type and resolves the two colours. unbind
 * later drops the view references.
 */
package com.dralelin.android.ui.course;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralelin.android.R;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    // Kept so that unbind can reach the same fragment and mark the binding as used up.
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.filterCategory = Utils.findRequiredViewAsType(source, R.id.fliter_category, "field 'filterCategory'", TabLayout.class);
    target.filterSubject = Utils.findRequiredViewAsType(source, R.id.fliter_subject, "field 'filterSubject'", TabLayout.class);
    target.filterHotNew = Utils.findRequiredViewAsType(source, R.id.fliter_hot_new, "field 'filterHotNew'", TabLayout.class);
    target.filterFreePay = Utils.findRequiredViewAsType(source, R.id.fliter_free_pay, "field 'filterFreePay'", TabLayout.class);
    target.recycleViewCourse = Utils.findRequiredViewAsType(source, R.id.recycle_view_course, "field 'recycleViewCourse'", RecyclerView.class);

    // The colours come from the inflated view's context, so they follow that context's theme and
    // configuration.
    Context context = source.getContext();
    target.colorTabItemDefault = ContextCompat.getColor(context, R.color.six6);
    target.colorTabItemSelected = ContextCompat.getColor(context, R.color.colorPrimary);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. The two colour ints stay as they are.
    target.refreshLayout = null;
    target.filterCategory = null;
    target.filterSubject = null;
    target.filterHotNew = null;
    target.filterFreePay = null;
    target.recycleViewCourse = null;
  }
}
