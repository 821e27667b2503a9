/*
 * Looks up the activity's tab strip, back icon and pager by id, stores them into its fields, and
 * clears those fields again on unbind. A missing view, or a view of the wrong type, fails at
 * lookup time rather than on first use.
 */
package com.dralelin.android.ui.mine.message;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dralelin.android.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches from the window's decor view, so the content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.titleTabLayout = Utils.findRequiredViewAsType(source, R.id.fliter2, "field 'titleTabLayout'", TabLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.messageback, "field 'imgBack'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTabLayout = null;
    target.imgBack = null;
    target.viewPager = null;
  }
}
