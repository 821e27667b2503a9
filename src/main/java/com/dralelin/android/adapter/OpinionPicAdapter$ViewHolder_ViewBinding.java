/*
 * Binds the picture and delete-button views of a feedback picture tile into OpinionPicAdapter's
 * ViewHolder and clears them on unbind.
 */
package com.dralelin.android.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class OpinionPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OpinionPicAdapter.ViewHolder target;

  public OpinionPicAdapter$ViewHolder_ViewBinding(OpinionPicAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the tile layout lacks ivPic or ivDel.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    OpinionPicAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivDel = null;
  }
}
