/*
 * Finds the three views MineInviteRecordFragment uses in its inflated layout, fills its fields
 * with them, and nulls them again on unbind.
 */
package com.dralelin.android.ui.mine.invite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class MineInviteRecordFragment_ViewBinding implements Unbinder {
  private MineInviteRecordFragment target;

  @UiThread
  public MineInviteRecordFragment_ViewBinding(MineInviteRecordFragment target, View source) {
    this.target = target;

    // Throws if an id is absent from source or its view has another type.
    target.invitePeopleCount = Utils.findRequiredViewAsType(source, R.id.invite_people_count, "field 'invitePeopleCount'", TextView.class);
    target.inviteYidianCount = Utils.findRequiredViewAsType(source, R.id.invite_yidian_count, "field 'inviteYidianCount'", TextView.class);
    target.inviteList = Utils.findRequiredViewAsType(source, R.id.invite_list, "field 'inviteList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInviteRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so calling unbind() twice fails the null check above.
    this.target = null;

    target.invitePeopleCount = null;
    target.inviteYidianCount = null;
    target.inviteList = null;
  }
}
