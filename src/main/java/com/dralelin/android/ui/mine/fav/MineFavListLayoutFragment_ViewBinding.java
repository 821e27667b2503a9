/*
 * Binds MineFavListLayoutFragment's tabLayout and recycleViewList against the fragment's inflated
 * root and nulls them on unbind. Each lookup throws, naming the field, if the id is absent or the
 * view has another type, so a layout that drops either id fails at bind time.
 */
package com.dralelin.android.ui.mine.fav;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dralelin.android.R;

public class MineFavListLayoutFragment_ViewBinding implements Unbinder {
  private MineFavListLayoutFragment target;

  public MineFavListLayoutFragment_ViewBinding(MineFavListLayoutFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recycleViewList = Utils.findRequiredViewAsType(source, R.id.recycle_view_list, "field 'recycleViewList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineFavListLayoutFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.recycleViewList = null;
  }
}
