/*
 * Binds MineOrderListFragment's tab layout, order list and refresh layout by view id and loads its
 * divider drawable from the view's context. unbind clears the three view fields and detaches from
 * the fragment.
 */
package com.dralelin.android.ui.mine.order;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralelin.android.R;

public class MineOrderListFragment_ViewBinding implements Unbinder {
  private MineOrderListFragment target;

  /**
   * Each findRequiredViewAsType looks up the id in source and casts the view, throwing if it is
   * missing or of another type.
   */
  public MineOrderListFragment_ViewBinding(MineOrderListFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recycleViewList = Utils.findRequiredViewAsType(source, R.id.recycle_view_list, "field 'recycleViewList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.dividerDrawable = ContextCompat.getDrawable(source.getContext(), R.drawable.divider_line);
  }

  @Override
  public void unbind() {
    MineOrderListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.recycleViewList = null;
    target.refreshLayout = null;
  }
}
