/*
 * Connects the three fields of a SearchNewsAdapter.ViewHolder to views in a news search row by id,
 * and unbind nulls them once. The ids are the search_course ones, so the news row layout must
 * define search_course_img, search_course_name and search_course_info. A missing one throws when
 * the holder is created, and a second unbind throws.
 */
package com.dralelin.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class SearchNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchNewsAdapter.ViewHolder target;

  @UiThread
  public SearchNewsAdapter$ViewHolder_ViewBinding(SearchNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.searchNewsImg = Utils.findRequiredViewAsType(source, R.id.search_course_img, "field 'searchNewsImg'", ImageView.class);
    target.searchNewsName = Utils.findRequiredViewAsType(source, R.id.search_course_name, "field 'searchNewsName'", TextView.class);
    target.searchNewsInfo = Utils.findRequiredViewAsType(source, R.id.search_course_info, "field 'searchNewsInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchNewsImg = null;
    target.searchNewsName = null;
    target.searchNewsInfo = null;
  }
}
