/*
 * Connects the title field and nested RecyclerView of SelectItemListAdapter.MyViewHolder to their
 * views in a select_label_item row, and unbind nulls both fields. Each lookup throws if the id is
 * missing or the view has another type. unbind may run only once; calling it again throws because
 * the stored target is already null.
 */
package com.dralelin.android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class SelectItemListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectItemListAdapter.MyViewHolder target;

  @UiThread
  public SelectItemListAdapter$MyViewHolder_ViewBinding(SelectItemListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.itemRecycleView = Utils.findRequiredViewAsType(source, R.id.item_recycle_view, "field 'itemRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectItemListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.itemRecycleView = null;
  }
}
