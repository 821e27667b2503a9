/*
 * Wires a SearchLabelFragment's view fields to views found by id in a given root view, and clears
 * them again on unbind. The constructor looks up each required view and also loads one drawable
 * from resources into the fragment. unbind nulls the view references and may be called only once.
 */
package com.dralelin.android.ui.search;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.dralelin.android.R;

public class SearchLabelFragment_ViewBinding implements Unbinder {
  private SearchLabelFragment target;

  @UiThread
  public SearchLabelFragment_ViewBinding(SearchLabelFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or belongs to a view of another
    // type, so the layout must contain all four views.
    target.hotLabels = Utils.findRequiredViewAsType(source, R.id.labels_hot, "field 'hotLabels'", LabelsView.class);
    target.historyLabels = Utils.findRequiredViewAsType(source, R.id.labels_history, "field 'historyLabels'", LabelsView.class);
    target.clearHistoryBtn = Utils.findRequiredViewAsType(source, R.id.button, "field 'clearHistoryBtn'", Button.class);
    target.history_view = Utils.findRequiredViewAsType(source, R.id.history_label_view, "field 'history_view'", ConstraintLayout.class);
    
    // Only hotIcon is loaded from resources rather than looked up in the view tree, and unbind
    // leaves it in place.
    target.hotIcon= ContextCompat.getDrawable(source.getContext(), R.mipmap.live_hot);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLabelFragment target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotLabels = null;
    target.historyLabels = null;
    target.clearHistoryBtn = null;
    target.history_view = null;
  }
}
