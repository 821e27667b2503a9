/*
 * Fills the avatar, name and date views of an invite-record item into the holder's fields when
 * ButterKnife.bind runs in its constructor, and nulls them on unbind. A lookup of a missing or
 * wrongly typed view throws, naming the field from the description string.
 */
package com.dralelin.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class InviteRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteRecordAdapter.ViewHolder target;

  public InviteRecordAdapter$ViewHolder_ViewBinding(InviteRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.inviteAvatar = Utils.findRequiredViewAsType(source, R.id.invite_avatar, "field 'inviteAvatar'", ImageView.class);
    target.inviteName = Utils.findRequiredViewAsType(source, R.id.invite_name, "field 'inviteName'", TextView.class);
    target.inviteDate = Utils.findRequiredViewAsType(source, R.id.invite_date, "field 'inviteDate'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteRecordAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeat call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteAvatar = null;
    target.inviteName = null;
    target.inviteDate = null;
  }
}
