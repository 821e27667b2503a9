/*
 * Binds and clears the three view fields of CategorySelectFragment. The constructor looks each
 * view up by id in the given root and casts it, and throws if one is missing. Unbind nulls the
 * fields and can run only once per binding.
 */
package com.dralelin.android.ui.artexam;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.dralelin.android.R;

public class CategorySelectFragment_ViewBinding implements Unbinder {
  private CategorySelectFragment target;

  public CategorySelectFragment_ViewBinding(CategorySelectFragment target, View source) {
    this.target = target;

    target.newsCategoryClose = Utils.findRequiredViewAsType(source, R.id.news_category_close, "field 'newsCategoryClose'", ImageView.class);
    target.labelsRecommond = Utils.findRequiredViewAsType(source, R.id.labels_recommond, "field 'labelsRecommond'", LabelsView.class);
    target.labelsCategory = Utils.findRequiredViewAsType(source, R.id.labels_category, "field 'labelsCategory'", LabelsView.class);
  }

  @Override
  public void unbind() {
    CategorySelectFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsCategoryClose = null;
    target.labelsRecommond = null;
    target.labelsCategory = null;
  }
}
