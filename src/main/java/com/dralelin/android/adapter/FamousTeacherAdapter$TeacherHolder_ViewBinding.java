/*
 * Fills the three slot views of a FamousTeacherAdapter.TeacherHolder from a banner page view and
 * clears them on unbind. unbind may run only once, because the target is dropped first and a
 * repeat call throws.
 */
package com.dralelin.android.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class FamousTeacherAdapter$TeacherHolder_ViewBinding implements Unbinder {
  private FamousTeacherAdapter.TeacherHolder target;

  public FamousTeacherAdapter$TeacherHolder_ViewBinding(FamousTeacherAdapter.TeacherHolder target,
      View source) {
    this.target = target;

    // Plain View lookups with no type check; each still throws if its id is absent from source.
    target.itemOne = Utils.findRequiredView(source, R.id.banner_item_one, "field 'itemOne'");
    target.itemTwo = Utils.findRequiredView(source, R.id.banner_item_two, "field 'itemTwo'");
    target.itemThree = Utils.findRequiredView(source, R.id.banner_item_three, "field 'itemThree'");
  }

  @Override
  public void unbind() {
    FamousTeacherAdapter.TeacherHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOne = null;
    target.itemTwo = null;
    target.itemThree = null;
  }
}
