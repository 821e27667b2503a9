/*
 * Binds a TitleMoreView's title text, more text and more icon to views in its layout, and sends
 * taps on either more view to goToMoreClick; unbind reverses all of it. The one-argument
 * constructor uses the target itself as the view root. The required lookups throw at once if an id
 * is absent or has the wrong type, and the debouncing listeners guard against repeated taps in
 * quick succession.
 */
package com.dralelin.android.myView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class TitleMoreView_ViewBinding implements Unbinder {
  private TitleMoreView target;

  /**
   * Kept apart from the target's fields so that unbind can still reach the views to remove their
   * listeners after those fields are nulled.
   */
  private View viewMoreIv;

  private View viewMoreTv;

  @UiThread
  public TitleMoreView_ViewBinding(TitleMoreView target) {
    this(target, target);
  }

  @UiThread
  public TitleMoreView_ViewBinding(final TitleMoreView target, View source) {
    this.target = target;

    View view;
    target.moreTitle = Utils.findRequiredViewAsType(source, R.id.more_title, "field 'moreTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'moreTv' and method 'goToMoreClick'");
    target.moreTv = Utils.castView(view, R.id.more_tv, "field 'moreTv'", TextView.class);
    viewMoreTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_iv, "field 'moreIv' and method 'goToMoreClick'");
    target.moreIv = Utils.castView(view, R.id.more_iv, "field 'moreIv'", ImageView.class);
    viewMoreIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleMoreView target = this.target;
    // Unbinding twice is an error; target is nulled first so that a second call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTitle = null;
    target.moreTv = null;
    target.moreIv = null;

    // Dropping the listeners releases the anonymous classes that hold the target.
    viewMoreTv.setOnClickListener(null);
    viewMoreTv = null;
    viewMoreIv.setOnClickListener(null);
    viewMoreIv = null;
  }
}
