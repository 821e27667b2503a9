/*
 * Connects MineCourseActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup throws, naming the field,
 * if the id is missing or the view has another type. unbind nulls the three fields and can run
 * only once.
 */
package com.dralelin.android.ui.mine.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class MineCourseActivity_ViewBinding implements Unbinder {
  private MineCourseActivity target;

  public MineCourseActivity_ViewBinding(MineCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineCourseActivity_ViewBinding(MineCourseActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleViewList = Utils.findRequiredViewAsType(source, R.id.recycle_view_list, "field 'recycleViewList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineCourseActivity target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.title = null;
    target.recycleViewList = null;
  }
}
