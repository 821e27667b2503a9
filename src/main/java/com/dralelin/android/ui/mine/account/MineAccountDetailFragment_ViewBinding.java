/*
 * Connects MineAccountDetailFragment's recycler and refresh layout fields to their views and loads
 * its divider drawable. unbind nulls the two view fields.
 */
package com.dralelin.android.ui.mine.account;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralelin.android.R;

public class MineAccountDetailFragment_ViewBinding implements Unbinder {
  private MineAccountDetailFragment target;

  @UiThread
  public MineAccountDetailFragment_ViewBinding(MineAccountDetailFragment target, View source) {
    this.target = target;

    target.recycleViewList = Utils.findRequiredViewAsType(source, R.id.recycle_view_list, "field 'recycleViewList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The drawable is resolved with the context of the inflated view, through ContextCompat.
    Context context = source.getContext();
    target.dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_line);
  }

  @Override
  public void unbind() {
    MineAccountDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two views are cleared, so dividerDrawable keeps its value after unbind.
    target.recycleViewList = null;
    target.refreshLayout = null;
  }
}
