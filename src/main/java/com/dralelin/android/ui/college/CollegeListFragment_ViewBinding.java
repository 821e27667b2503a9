/*
 * Connects CollegeListFragment's RecyclerView and SmartRefreshLayout to the views in its inflated
 * layout, throwing if either id is missing or has the wrong type. unbind nulls both fields, and
 * calling it a second time throws IllegalStateException.
 */
package com.dralelin.android.ui.college;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralelin.android.R;

public class CollegeListFragment_ViewBinding implements Unbinder {
  private CollegeListFragment target;

  @UiThread
  public CollegeListFragment_ViewBinding(CollegeListFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes the null check above fail on any later unbind call.
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
  }
}
