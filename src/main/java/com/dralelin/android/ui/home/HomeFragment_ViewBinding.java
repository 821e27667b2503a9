/*
 * Does the work that HomeFragment's annotations ask for when bound. It finds each annotated view
 * by id in the inflated root, casts it to the field's type, stores it on the fragment and attaches
 * click listeners for the two annotated methods. Utils.findRequiredView fails when an id is
 * absent, naming the field or method in its message. The two clicked views are kept so unbind can
 * detach their listeners, and unbind clears the fragment's fields and may run only once.
 */
package com.dralelin.android.ui.home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralelin.android.R;
import com.dralelin.android.myView.TitleMoreView;
import com.dralelin.android.myView.TypeItemView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it and uses that as the sign that bindings were already
   * cleared.
   */
  private HomeFragment target;

  private View toutiaoItemView;

  private View searchViewView;

  /**
   * Must run after the layout is inflated, since every lookup searches source; HomeFragment
   * reaches it through ButterKnife.bind(this, root).
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.freeTitle = Utils.findRequiredViewAsType(source, R.id.free_title, "field 'freeTitle'", TitleMoreView.class);
    target.hotCourseTitle = Utils.findRequiredViewAsType(source, R.id.hot_course_title, "field 'hotCourseTitle'", TitleMoreView.class);
    target.recommendTitle = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'recommendTitle'", TitleMoreView.class);
    target.type14 = Utils.findRequiredViewAsType(source, R.id.type_14, "field 'type14'", TypeItemView.class);
    target.type13 = Utils.findRequiredViewAsType(source, R.id.type_13, "field 'type13'", TypeItemView.class);
    target.type12 = Utils.findRequiredViewAsType(source, R.id.type_12, "field 'type12'", TypeItemView.class);
    target.type11 = Utils.findRequiredViewAsType(source, R.id.type_11, "field 'type11'", TypeItemView.class);
    target.type21 = Utils.findRequiredViewAsType(source, R.id.type_21, "field 'type21'", TypeItemView.class);
    target.type22 = Utils.findRequiredViewAsType(source, R.id.type_22, "field 'type22'", TypeItemView.class);
    target.type23 = Utils.findRequiredViewAsType(source, R.id.type_23, "field 'type23'", TypeItemView.class);
    target.type24 = Utils.findRequiredViewAsType(source, R.id.type_24, "field 'type24'", TypeItemView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.freeCourse = Utils.findRequiredViewAsType(source, R.id.free_course, "field 'freeCourse'", RecyclerView.class);
    // Looked up without a cast because the field is a plain View; the fragment later searches
    // inside it for the teacher banner and its indicator.
    target.famousTeacher = Utils.findRequiredView(source, R.id.famous_teacher, "field 'famousTeacher'");
    target.goodCourse = Utils.findRequiredViewAsType(source, R.id.hoot_course, "field 'goodCourse'", RecyclerView.class);
    target.recommendCourse = Utils.findRequiredViewAsType(source, R.id.recommend_course, "field 'recommendCourse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toutiao_item, "method 'toutiaoClick'");
    toutiaoItemView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls toutiaoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toutiaoClick();
      }
    });
    // The search view follows the same pattern, and its view is also stored so unbind can reach
    // it.
    view = Utils.findRequiredView(source, R.id.search_view, "method 'searchViewClick'");
    searchViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the fragment no longer holds views from the old
    // layout.
    target.freeTitle = null;
    target.hotCourseTitle = null;
    target.recommendTitle = null;
    target.type14 = null;
    target.type13 = null;
    target.type12 = null;
    target.type11 = null;
    target.type21 = null;
    target.type22 = null;
    target.type23 = null;
    target.type24 = null;
    target.refreshLayout = null;
    target.freeCourse = null;
    target.famousTeacher = null;
    target.goodCourse = null;
    target.recommendCourse = null;

    // The listeners are removed because they capture target and would otherwise keep the fragment
    // reachable from these views.
    toutiaoItemView.setOnClickListener(null);
    toutiaoItemView = null;
    searchViewView.setOnClickListener(null);
    searchViewView = null;
  }
}
