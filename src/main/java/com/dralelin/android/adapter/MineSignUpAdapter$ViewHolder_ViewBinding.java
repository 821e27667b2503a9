/*
 * Binds the avatar, title and date views of a sign-up row into MineSignUpAdapter's ViewHolder and
 * clears them again on unbind.
 */
package com.dralelin.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class MineSignUpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineSignUpAdapter.ViewHolder target;

  public MineSignUpAdapter$ViewHolder_ViewBinding(MineSignUpAdapter.ViewHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.mine_signup_avatar, "field 'avatar'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.mine_signup_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.mine_signup_date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    MineSignUpAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first call cleared target; after this check the three
    // fields are nulled so the holder drops the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.title = null;
    target.date = null;
  }
}
