/*
 * Fills SearchAllFragment's ten view fields from the inflated layout and clears them on unbind.
 * Every lookup goes through Utils.findRequiredViewAsType, which throws if the id is not found
 * under source or the view is not of the given class. A layout change that drops or changes one of
 * these ids therefore fails at bind time in onCreateView instead of later. The quoted field names
 * appear only in that exception's message.
 */
package com.dralelin.android.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class SearchAllFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings have been cleared.
   */
  private SearchAllFragment target;

  @UiThread
  public SearchAllFragment_ViewBinding(SearchAllFragment target, View source) {
    this.target = target;

    // collegeTips is read from R.id.search_all_news_tips2, the same id its @BindView names.
    target.collegeTips = Utils.findRequiredViewAsType(source, R.id.search_all_news_tips2, "field 'collegeTips'", TextView.class);
    target.courseTips = Utils.findRequiredViewAsType(source, R.id.search_all_course_tips, "field 'courseTips'", TextView.class);
    target.courseMore = Utils.findRequiredViewAsType(source, R.id.search_all_course_more, "field 'courseMore'", TextView.class);
    target.courseList = Utils.findRequiredViewAsType(source, R.id.search_all_courseList, "field 'courseList'", RecyclerView.class);
    target.dividerOne = Utils.findRequiredViewAsType(source, R.id.search_all_divider_one, "field 'dividerOne'", ImageView.class);
    target.newsTips = Utils.findRequiredViewAsType(source, R.id.search_all_news_tips, "field 'newsTips'", TextView.class);
    target.newsMore = Utils.findRequiredViewAsType(source, R.id.search_all_news_more, "field 'newsMore'", TextView.class);
    target.newsList = Utils.findRequiredViewAsType(source, R.id.search_all_newsList, "field 'newsList'", RecyclerView.class);
    target.dividerTwo = Utils.findRequiredViewAsType(source, R.id.search_all_divider_two, "field 'dividerTwo'", ImageView.class);
    target.collegeList = Utils.findRequiredViewAsType(source, R.id.search_all_collegeList, "field 'collegeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchAllFragment target = this.target;
    // A second unbind throws, so the fragment must unbind exactly once per bind, as its
    // onDestroyView does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from keeping the old view hierarchy reachable after
    // its view is destroyed.
    target.collegeTips = null;
    target.courseTips = null;
    target.courseMore = null;
    target.courseList = null;
    target.dividerOne = null;
    target.newsTips = null;
    target.newsMore = null;
    target.newsList = null;
    target.dividerTwo = null;
    target.collegeList = null;
  }
}
