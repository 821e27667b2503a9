/*
 * Assigns the course detail fragment's avatar image and eight text views by looking each id up in
 * the inflated root, and nulls every one of them on unbind. Each lookup checks both that the view
 * exists and its type, failing at once with the field name in its message. A renamed id or a
 * changed widget class in the layout is therefore caught when the fragment is bound, not on first
 * use.
 */
package com.dralelin.android.ui.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class MineOrderCourseDetailFragment_ViewBinding implements Unbinder {
  private MineOrderCourseDetailFragment target;

  @UiThread
  public MineOrderCourseDetailFragment_ViewBinding(MineOrderCourseDetailFragment target,
      View source) {
    this.target = target;

    // The only lookup typed as ImageView; the rest expect TextView.
    target.orderCourseAvator = Utils.findRequiredViewAsType(source, R.id.order_course_avator, "field 'orderCourseAvator'", ImageView.class);
    target.orderCourseTitle = Utils.findRequiredViewAsType(source, R.id.order_course_title, "field 'orderCourseTitle'", TextView.class);
    target.orderCourseFee = Utils.findRequiredViewAsType(source, R.id.order_course_fee, "field 'orderCourseFee'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.timeCreate = Utils.findRequiredViewAsType(source, R.id.time_create, "field 'timeCreate'", TextView.class);
    target.timePayFord = Utils.findRequiredViewAsType(source, R.id.time_pay_ford, "field 'timePayFord'", TextView.class);
    target.timeCompleted = Utils.findRequiredViewAsType(source, R.id.time_completed, "field 'timeCompleted'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderCourseDetailFragment target = this.target;
    // Unbind works only once: the target reference is cleared before the fields, so a second call
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderCourseAvator = null;
    target.orderCourseTitle = null;
    target.orderCourseFee = null;
    target.orderState = null;
    target.orderNum = null;
    target.payType = null;
    target.timeCreate = null;
    target.timePayFord = null;
    target.timeCompleted = null;
  }
}
