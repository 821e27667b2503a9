/*
 * Fills SearchActivity's two view fields by id and clears them again on unbind.
 * Utils.findRequiredViewAsType throws if an id is missing or its view has another type.
 */
package com.dralelin.android.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.cancelView = Utils.findRequiredViewAsType(source, R.id.search_cancel, "field 'cancelView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Allows a single unbind per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.cancelView = null;
  }
}
