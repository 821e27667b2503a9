/*
 * Connects CollegeFragment's pager, tab layout, back arrow and title to the views in its inflated
 * layout. Binding throws if any id is missing or has another type, and unbind nulls all four
 * fields again.
 */
package com.dralelin.android.ui.college;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dralelin.android.R;

public class CollegeFragment_ViewBinding implements Unbinder {
  private CollegeFragment target;

  @UiThread
  public CollegeFragment_ViewBinding(CollegeFragment target, View source) {
    this.target = target;

    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager2.class);
    // The tabLayout field is bound to the view whose id is fliter2.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fliter2, "field 'tabLayout'", TabLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeFragment target = this.target;
    // target is cleared on the first unbind, so a repeat call throws here rather than nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.tabLayout = null;
    target.imgBack = null;
    target.title = null;
  }
}
