/*
 * Connects the toggle field of TagBigItemAdapter.MyViewHolder to the tag_tb view and routes its
 * clicks to labelClick. Clicks pass through DebouncingOnClickListener, which drops a click that
 * follows another too quickly. viewTagTb keeps the view so unbind can remove the click listener as
 * well as null the field. A second unbind throws.
 */
package com.dralelin.android.adapter;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class TagBigItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TagBigItemAdapter.MyViewHolder target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View viewTagTb;

  @UiThread
  public TagBigItemAdapter$MyViewHolder_ViewBinding(final TagBigItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tag_tb, "field 'labelName' and method 'labelClick'");
    target.labelName = Utils.castView(view, R.id.tag_tb, "field 'labelName'", ToggleButton.class);
    viewTagTb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.labelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TagBigItemAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelName = null;

    viewTagTb.setOnClickListener(null);
    viewTagTb = null;
  }
}
