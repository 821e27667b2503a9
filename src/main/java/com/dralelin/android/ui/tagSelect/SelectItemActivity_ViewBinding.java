/*
 * Looks up parent_recycle_view under the given root and assigns it to the activity's field. unbind
 * nulls that field and rejects a second call.
 */
package com.dralelin.android.ui.tagSelect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class SelectItemActivity_ViewBinding implements Unbinder {
  private SelectItemActivity target;

  @UiThread
  public SelectItemActivity_ViewBinding(SelectItemActivity target) {
    // The default search root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectItemActivity_ViewBinding(SelectItemActivity target, View source) {
    this.target = target;

    target.parentRecycleView = Utils.findRequiredViewAsType(source, R.id.parent_recycle_view, "field 'parentRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentRecycleView = null;
  }
}
