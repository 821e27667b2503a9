/*
 * Connects each @BindView field of MineFragment to its view by id, which ButterKnife.bind(this,
 * view) in MineFragment triggers. unbind sets the same fields back to null.
 */
package com.dralelin.android.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dralelin.android.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. After that it is null, which marks the
   * bindings as cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the inflated layout or the view has
    // another type. The quoted field name is used in that error message.
    target.menuCourse = Utils.findRequiredViewAsType(source, R.id.menu_course, "field 'menuCourse'", SuperTextView.class);
    target.menuSign = Utils.findRequiredViewAsType(source, R.id.menu_sign, "field 'menuSign'", SuperTextView.class);
    target.menuFav = Utils.findRequiredViewAsType(source, R.id.menu_fav, "field 'menuFav'", SuperTextView.class);
    target.menuInvite = Utils.findRequiredViewAsType(source, R.id.menu_invite, "field 'menuInvite'", SuperTextView.class);
    target.menuAccount = Utils.findRequiredViewAsType(source, R.id.menu_account, "field 'menuAccount'", SuperTextView.class);
    target.menuOrder = Utils.findRequiredViewAsType(source, R.id.menu_order, "field 'menuOrder'", SuperTextView.class);
    target.invitePoster = Utils.findRequiredViewAsType(source, R.id.invite_poster, "field 'invitePoster'", ImageView.class);
    target.messageButton = Utils.findRequiredViewAsType(source, R.id.messageButton, "field 'messageButton'", Button.class);
    target.settingButton = Utils.findRequiredViewAsType(source, R.id.settingButton, "field 'settingButton'", Button.class);
    target.mineAvatar = Utils.findRequiredViewAsType(source, R.id.mine_avatar, "field 'mineAvatar'", ImageView.class);
    target.mineSign = Utils.findRequiredViewAsType(source, R.id.mine_sign, "field 'mineSign'", TextView.class);
    target.mineNickName = Utils.findRequiredViewAsType(source, R.id.mine_nicke_name, "field 'mineNickName'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails here instead of silently writing nulls again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the instance counts as unbound from this point.
    this.target = null;

    target.menuCourse = null;
    target.menuSign = null;
    target.menuFav = null;
    target.menuInvite = null;
    target.menuAccount = null;
    target.menuOrder = null;
    target.invitePoster = null;
    target.messageButton = null;
    target.settingButton = null;
    target.mineAvatar = null;
    target.mineSign = null;
    target.mineNickName = null;
  }
}
