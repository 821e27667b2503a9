/*
 * Binds each annotated view field of TeacherDetailActivity to the view with the matching id, and
 * clears them all on unbind. The one-argument constructor searches the window's decor view, so
 * setContentView must run before binding; the two-argument one searches a given root. Every lookup
 * is required, so a missing id or a view of another type throws at bind time, naming the field in
 * the message. unbind clears target first, so a second call throws.
 */
package com.dralelin.android.ui.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralelin.android.R;
import com.dralelin.android.myView.ExpandableTextView;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the check in unbind relies on this.
   */
  private TeacherDetailActivity target;

  @UiThread
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    // The decor view holds the whole window, so every id set by setContentView can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target, View source) {
    this.target = target;

    // In each lookup the string only names the field in the exception message, and the class
    // argument checks the view's type. For example, teacher_poster must be a ConstraintLayout or
    // binding throws.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.posterName = Utils.findRequiredViewAsType(source, R.id.teacher_poster_name, "field 'posterName'", TextView.class);
    target.posterDesc = Utils.findRequiredViewAsType(source, R.id.teacher_poster_desc, "field 'posterDesc'", TextView.class);
    target.posterBg = Utils.findRequiredViewAsType(source, R.id.teacher_poster, "field 'posterBg'", ConstraintLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.teacher_info_avator, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.teacher_info_name, "field 'name'", TextView.class);
    target.infoCollege = Utils.findRequiredViewAsType(source, R.id.info_colloge, "field 'infoCollege'", TextView.class);
    target.infoProfession = Utils.findRequiredViewAsType(source, R.id.info_profession, "field 'infoProfession'", TextView.class);
    target.infoTag = Utils.findRequiredViewAsType(source, R.id.info_tag, "field 'infoTag'", LabelsView.class);
    // Must be the app's ExpandableTextView; a plain TextView under this id fails the type check.
    target.teacherDetail = Utils.findRequiredViewAsType(source, R.id.teacher_detail, "field 'teacherDetail'", ExpandableTextView.class);
    target.teacherInfo = Utils.findRequiredViewAsType(source, R.id.teacher_info, "field 'teacherInfo'", ConstraintLayout.class);
    target.courseNum = Utils.findRequiredViewAsType(source, R.id.course_num, "field 'courseNum'", TextView.class);
    target.courseFilter = Utils.findRequiredViewAsType(source, R.id.course_filter, "field 'courseFilter'", TextView.class);
    // The course_list id is the refresh layout; the RecyclerView itself comes from
    // recycle_view_course on the next line.
    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.course_list, "field 'courseLayout'", SmartRefreshLayout.class);
    target.courseList = Utils.findRequiredViewAsType(source, R.id.recycle_view_course, "field 'courseList'", RecyclerView.class);
    target.courseListArea = Utils.findRequiredViewAsType(source, R.id.course_list_area, "field 'courseListArea'", ConstraintLayout.class);
    target.floatHeaderView = Utils.findRequiredViewAsType(source, R.id.float_view, "field 'floatHeaderView'", ConstraintLayout.class);
    target.floatImgBack = Utils.findRequiredViewAsType(source, R.id.float_img_back, "field 'floatImgBack'", ImageView.class);
    target.floatTeacherName = Utils.findRequiredViewAsType(source, R.id.float_teacher_name, "field 'floatTeacherName'", TextView.class);
    target.floatCourseNum = Utils.findRequiredViewAsType(source, R.id.float_course_num, "field 'floatCourseNum'", TextView.class);
    target.floatCourseFilter = Utils.findRequiredViewAsType(source, R.id.float_course_filter, "field 'floatCourseFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind reaches the check above rather than clearing
    // twice.
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbind.
    target.imgBack = null;
    target.posterName = null;
    target.posterDesc = null;
    target.posterBg = null;
    target.avatar = null;
    target.name = null;
    target.infoCollege = null;
    target.infoProfession = null;
    target.infoTag = null;
    target.teacherDetail = null;
    target.teacherInfo = null;
    target.courseNum = null;
    target.courseFilter = null;
    target.courseLayout = null;
    target.courseList = null;
    target.courseListArea = null;
    target.floatHeaderView = null;
    target.floatImgBack = null;
    target.floatTeacherName = null;
    target.floatCourseNum = null;
    target.floatCourseFilter = null;
  }
}
