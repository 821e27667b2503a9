/*
 * Connects NewsShareFragment's view fields to the matching views in an inflated layout and clears
 * them again. The constructor looks up each view by id and type, and fails if one is missing or of
 * another class. unbind nulls the same fields, so the fragment holds no stale views after its
 * layout is gone.
 */
package com.dralelin.android.ui.artexam;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class NewsShareFragment_ViewBinding implements Unbinder {
  private NewsShareFragment target;

  public NewsShareFragment_ViewBinding(NewsShareFragment target, View source) {
    this.target = target;

    target.iconShareWechat = Utils.findRequiredViewAsType(source, R.id.icon_share_wechat, "field 'iconShareWechat'", TextView.class);
    target.iconShareFriend = Utils.findRequiredViewAsType(source, R.id.icon_share_friend, "field 'iconShareFriend'", TextView.class);
    target.iconShareQq = Utils.findRequiredViewAsType(source, R.id.icon_share_qq, "field 'iconShareQq'", TextView.class);
    target.iconShareBlog = Utils.findRequiredViewAsType(source, R.id.icon_share_blog, "field 'iconShareBlog'", TextView.class);
    target.shareCancel = Utils.findRequiredViewAsType(source, R.id.share_cancel, "field 'shareCancel'", Button.class);
  }

  @Override
  public void unbind() {
    NewsShareFragment target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconShareWechat = null;
    target.iconShareFriend = null;
    target.iconShareQq = null;
    target.iconShareBlog = null;
    target.shareCancel = null;
  }
}
