/*
 * Binds the four views of a message item (new-message marker, title, description and time) into
 * the holder when its constructor calls ButterKnife.bind, and releases them in unbind. Each lookup
 * throws if the view is missing or of another type.
 */
package com.dralelin.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder target;

  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgIsNew = Utils.findRequiredViewAsType(source, R.id.img_is_new, "field 'imgIsNew'", ImageView.class);
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.messageDesc = Utils.findRequiredViewAsType(source, R.id.message_desc, "field 'messageDesc'", TextView.class);
    target.messageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran; the throw stops a second release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIsNew = null;
    target.messageTitle = null;
    target.messageDesc = null;
    target.messageTime = null;
  }
}
