/*
 * Connects MineAccountActivity's back arrow and title fields to their views, and unbind sets them
 * back to null.
 */
package com.dralelin.android.ui.mine.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class MineAccountActivity_ViewBinding implements Unbinder {
  private MineAccountActivity target;

  @UiThread
  public MineAccountActivity_ViewBinding(MineAccountActivity target) {
    // An activity is bound from its window's decor view, so ids are looked up across the whole
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAccountActivity_ViewBinding(MineAccountActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    MineAccountActivity target = this.target;
    // Calling unbind a second time throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.title = null;
  }
}
