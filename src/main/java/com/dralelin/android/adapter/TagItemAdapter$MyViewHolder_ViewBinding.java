/*
 * Connects the tagName field of TagItemAdapter.MyViewHolder to the item_tag view, throwing if that
 * view is missing or not a TextView. unbind nulls the field and the stored target. It may run only
 * once; a second call throws.
 */
package com.dralelin.android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class TagItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TagItemAdapter.MyViewHolder target;

  @UiThread
  public TagItemAdapter$MyViewHolder_ViewBinding(TagItemAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tagName = Utils.findRequiredViewAsType(source, R.id.item_tag, "field 'tagName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagItemAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagName = null;
  }
}
