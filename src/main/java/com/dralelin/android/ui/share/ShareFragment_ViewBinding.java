/*
 * Fills ShareFragment's five view fields from an inflated layout and clears them when the view is
 * torn down. Each lookup needs the view to exist under its id and be of the stated class, or
 * construction fails and names the field. unbind sets the fields to null, so the fragment keeps no
 * views from a destroyed layout.
 */
package com.dralelin.android.ui.share;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  public ShareFragment_ViewBinding(ShareFragment target, View source) {
    this.target = target;

    target.iconShareWechat = Utils.findRequiredViewAsType(source, R.id.icon_share_wechat, "field 'iconShareWechat'", TextView.class);
    target.iconShareFriend = Utils.findRequiredViewAsType(source, R.id.icon_share_friend, "field 'iconShareFriend'", TextView.class);
    target.iconShareQq = Utils.findRequiredViewAsType(source, R.id.icon_share_qq, "field 'iconShareQq'", TextView.class);
    target.iconShareBlog = Utils.findRequiredViewAsType(source, R.id.icon_share_blog, "field 'iconShareBlog'", TextView.class);
    target.shareCancel = Utils.findRequiredViewAsType(source, R.id.share_cancel, "field 'shareCancel'", Button.class);
  }

  @Override
  public void unbind() {
    ShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the null check above and
    // throws instead of running twice.
    this.target = null;

    target.iconShareWechat = null;
    target.iconShareFriend = null;
    target.iconShareQq = null;
    target.iconShareBlog = null;
    target.shareCancel = null;
  }
}
