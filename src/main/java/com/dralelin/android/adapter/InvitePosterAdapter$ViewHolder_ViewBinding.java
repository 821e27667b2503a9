/*
 * Wires the three views of an invite-poster item into the holder's fields and later clears them.
 * ButterKnife.bind in the holder's constructor creates this binder, whose constructor does every
 * lookup at once, and unbind may run only once.
 */
package com.dralelin.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class InvitePosterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvitePosterAdapter.ViewHolder target;

  public InvitePosterAdapter$ViewHolder_ViewBinding(InvitePosterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.posterBg = Utils.findRequiredViewAsType(source, R.id.poster_bg, "field 'posterBg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    InvitePosterAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binder is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posterBg = null;
    target.userName = null;
    target.imgQrcode = null;
  }
}
