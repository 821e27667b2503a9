/*
 * Binds the image field of a GuideViewPageAdapter.ViewHolder from a page view and clears it on
 * unbind. The lookup throws if the id is missing or is not an ImageView, and the target is dropped
 * first so a second unbind throws.
 */
package com.dralelin.android.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class GuideViewPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuideViewPageAdapter.ViewHolder target;

  public GuideViewPageAdapter$ViewHolder_ViewBinding(GuideViewPageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuideViewPageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
