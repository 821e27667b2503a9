/*
 * Binds the cover, title and date views of a favourite-news row into a NewsViewHolder and clears
 * them on unbind. Each field is looked up by its row id, and unbind nulls the three fields and the
 * stored target.
 */
package com.dralelin.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class MineFavNewsAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private MineFavNewsAdapter.NewsViewHolder target;

  public MineFavNewsAdapter$NewsViewHolder_ViewBinding(MineFavNewsAdapter.NewsViewHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.mine_signup_avatar, "field 'avatar'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.mine_signup_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.mine_signup_date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFavNewsAdapter.NewsViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.title = null;
    target.date = null;
  }
}
