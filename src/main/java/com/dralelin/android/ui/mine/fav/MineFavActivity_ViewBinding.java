/*
 * Binds MineFavActivity's mineOrderLayout field to its ConstraintLayout and clears it on unbind.
 * The one-argument constructor looks the view up from the window's decor view, and a missing id or
 * wrong type throws with the field named in the message.
 */
package com.dralelin.android.ui.mine.fav;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class MineFavActivity_ViewBinding implements Unbinder {
  private MineFavActivity target;

  public MineFavActivity_ViewBinding(MineFavActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineFavActivity_ViewBinding(MineFavActivity target, View source) {
    this.target = target;

    target.mineOrderLayout = Utils.findRequiredViewAsType(source, R.id.mine_order_layout, "field 'mineOrderLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MineFavActivity target = this.target;
    // Unbinding works only once; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineOrderLayout = null;
  }
}
