/*
 * Butter Knife binding for a CatalogItemAdapter row. The constructor finds the tag_tb view and
 * stores it as the holder's ToggleButton labelName. It also sends clicks on that view through a
 * debouncing listener to labelClick(). unbind() later clears the field and the listener.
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

public class CatalogItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CatalogItemAdapter.MyViewHolder target;

  /**
   * Kept so unbind() can detach the click listener after the holder's field is cleared.
   */
  private View viewTagTb;

  @UiThread
  public CatalogItemAdapter$MyViewHolder_ViewBinding(CatalogItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if source has no tag_tb view; the description string names the
    // field and method in that message.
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
    CatalogItemAdapter.MyViewHolder target = this.target;
    // Unbinding can happen only once, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelName = null;

    viewTagTb.setOnClickListener(null);
    viewTagTb = null;
  }
}
