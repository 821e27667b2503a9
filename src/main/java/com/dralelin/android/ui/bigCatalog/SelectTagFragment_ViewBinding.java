/*
 * Assigns SelectTagFragment's two bound fields from the inflated layout. Each lookup fails with a
 * message naming the field if the view is missing or has the wrong type. No click listeners are
 * attached here; the fragment sets the close handler itself.
 */
package com.dralelin.android.ui.bigCatalog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class SelectTagFragment_ViewBinding implements Unbinder {
  private SelectTagFragment target;

  @UiThread
  public SelectTagFragment_ViewBinding(SelectTagFragment target, View source) {
    this.target = target;

    target.parentRecycleView = Utils.findRequiredViewAsType(source, R.id.parent_recycle_view, "field 'parentRecycleView'", RecyclerView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTagFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentRecycleView = null;
    target.imgClose = null;
  }
}
