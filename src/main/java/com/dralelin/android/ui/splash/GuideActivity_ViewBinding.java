/*
 * Binds GuideActivity's pager and three dot fields and routes the skip button's clicks to skip(),
 * then undoes both in unbind. The button view is kept in a field only so that unbind can remove
 * its listener.
 */
package com.dralelin.android.ui.splash;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View skipBtnView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.viewPage2 = Utils.findRequiredViewAsType(source, R.id.view_page2, "field 'viewPage2'", ViewPager2.class);
    target.dotOne = Utils.findRequiredViewAsType(source, R.id.dot_one, "field 'dotOne'", ImageView.class);
    target.dotTwo = Utils.findRequiredViewAsType(source, R.id.dot_two, "field 'dotTwo'", ImageView.class);
    target.dotThree = Utils.findRequiredViewAsType(source, R.id.dot_three, "field 'dotThree'", ImageView.class);
    // findRequiredView throws if skip_btn is missing from the layout, naming the skip method in
    // its message.
    view = Utils.findRequiredView(source, R.id.skip_btn, "method 'skip'");
    skipBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls skip once
    // rather than starting MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.skip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage2 = null;
    target.dotOne = null;
    target.dotTwo = null;
    target.dotThree = null;

    // The listener holds a reference to target, so it is detached here along with the stored
    // button.
    skipBtnView.setOnClickListener(null);
    skipBtnView = null;
  }
}
