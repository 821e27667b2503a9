/*
 * Binds LiveFragment's three annotated fields to views found by id under the given root, and
 * clears them again on unbind. Each lookup throws, naming the field, when the id is missing or the
 * view has another type.
 */
package com.dralelin.android.ui.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    target.todayLiveTitle = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'todayLiveTitle'", TextView.class);
    target.todayLiveList = Utils.findRequiredViewAsType(source, R.id.today_live_list, "field 'todayLiveList'", RecyclerView.class);
    target.latestLiveList = Utils.findRequiredViewAsType(source, R.id.latest_live_list, "field 'latestLiveList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.todayLiveTitle = null;
    target.todayLiveList = null;
    target.latestLiveList = null;
  }
}
