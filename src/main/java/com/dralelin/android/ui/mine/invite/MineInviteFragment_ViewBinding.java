/*
 * Finds the six views MineInviteFragment uses inside its inflated layout and stores them in its
 * fields; unbind() sets them back to null. There is no one-argument constructor here, so a root
 * view must always be passed.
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

public class MineInviteFragment_ViewBinding implements Unbinder {
  private MineInviteFragment target;

  @UiThread
  public MineInviteFragment_ViewBinding(MineInviteFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type.
    target.posterList = Utils.findRequiredViewAsType(source, R.id.poster_list, "field 'posterList'", RecyclerView.class);
    target.btnInviteGuide = Utils.findRequiredViewAsType(source, R.id.btn_invite_guide, "field 'btnInviteGuide'", TextView.class);
    target.iconShareWechat = Utils.findRequiredViewAsType(source, R.id.icon_share_wechat, "field 'iconShareWechat'", TextView.class);
    // The circle field is filled from the icon_share_friend id.
    target.iconShareCircle = Utils.findRequiredViewAsType(source, R.id.icon_share_friend, "field 'iconShareCircle'", TextView.class);
    target.iconShareQq = Utils.findRequiredViewAsType(source, R.id.icon_share_qq, "field 'iconShareQq'", TextView.class);
    target.iconShareBlog = Utils.findRequiredViewAsType(source, R.id.icon_share_blog, "field 'iconShareBlog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind() fails the check above.
    this.target = null;

    target.posterList = null;
    target.btnInviteGuide = null;
    target.iconShareWechat = null;
    target.iconShareCircle = null;
    target.iconShareQq = null;
    target.iconShareBlog = null;
  }
}
