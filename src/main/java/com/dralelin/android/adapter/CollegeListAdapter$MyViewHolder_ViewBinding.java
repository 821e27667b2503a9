/*
 * Butter Knife binding for a CollegeListAdapter row. The constructor finds the required img
 * ImageView in the row and assigns it to the holder's img field. unbind() clears that field,
 * throwing IllegalStateException if it is called again after the first unbind.
 */
package com.dralelin.android.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class CollegeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CollegeListAdapter.MyViewHolder target;

  @UiThread
  public CollegeListAdapter$MyViewHolder_ViewBinding(CollegeListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
