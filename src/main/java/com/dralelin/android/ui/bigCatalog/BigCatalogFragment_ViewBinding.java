/*
 * Connects BigCatalogFragment's annotated fields to views in its inflated layout and attaches
 * their click handlers; unbind undoes both steps. Each lookup is by id and fails with a message
 * naming the field if the view is missing or has the wrong type. Clicks on the five toggles are
 * forwarded to filterChanged, and clicks on the label to filterOpenClick. The clickable views are
 * also kept in fields here, so unbind can still reach them after it has nulled the fragment's
 * fields.
 */
package com.dralelin.android.ui.bigCatalog;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralelin.android.R;

public class BigCatalogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private BigCatalogFragment target;

  /**
   * Kept separately from the target's fields so the listeners can still be detached after those
   * fields are nulled.
   */
  private View filterTimeView;
  private View filterWatchCountView;
  private View showDropDownView;
  private View noLimitPriceView;
  private View payFeeView;
  private View freeView;

  public BigCatalogFragment_ViewBinding(final BigCatalogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not present in the source view. The description string only appears in
    // that error message.
    view = Utils.findRequiredView(source, R.id.filter_time, "field 'filterTime' and method 'filterChanged'");
    target.filterTime = Utils.castView(view, R.id.filter_time, "field 'filterTime'", ToggleButton.class);
    filterTimeView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap does not trigger
    // two refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Casts the clicked view to ToggleButton to match filterChanged's parameter. All toggles
        // share that method, which tells them apart by id.
        target.filterChanged(Utils.castParam(p0, "doClick", 0, "filterChanged", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_watch_count, "field 'filterWatchCount' and method 'filterChanged'");
    target.filterWatchCount = Utils.castView(view, R.id.filter_watch_count, "field 'filterWatchCount'", ToggleButton.class);
    filterWatchCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterChanged(Utils.castParam(p0, "doClick", 0, "filterChanged", 0, ToggleButton.class));
      }
    });
    // Views without click handlers are looked up and cast in a single call.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.show_drop_down, "field 'showDropDown' and method 'filterOpenClick'");
    target.showDropDown = Utils.castView(view, R.id.show_drop_down, "field 'showDropDown'", TextView.class);
    showDropDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // filterOpenClick takes no parameter, so the clicked view is not passed on.
        target.filterOpenClick();
      }
    });
    target.dropDownGroup = Utils.findRequiredViewAsType(source, R.id.drop_down_group, "field 'dropDownGroup'", Group.class);
    target.tagRy = Utils.findRequiredViewAsType(source, R.id.tag_ry, "field 'tagRy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.no_limit_price, "field 'noLimitPrice' and method 'filterChanged'");
    target.noLimitPrice = Utils.castView(view, R.id.no_limit_price, "field 'noLimitPrice'", ToggleButton.class);
    noLimitPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterChanged(Utils.castParam(p0, "doClick", 0, "filterChanged", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_fee, "field 'payFee' and method 'filterChanged'");
    target.payFee = Utils.castView(view, R.id.pay_fee, "field 'payFee'", ToggleButton.class);
    payFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterChanged(Utils.castParam(p0, "doClick", 0, "filterChanged", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.free, "field 'free' and method 'filterChanged'");
    target.free = Utils.castView(view, R.id.free, "field 'free'", ToggleButton.class);
    freeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterChanged(Utils.castParam(p0, "doClick", 0, "filterChanged", 0, ToggleButton.class));
      }
    });
  }

  /**
   * Throws on a second call. The anonymous listeners capture the fragment, so they are removed
   * here to stop the views from keeping it reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    BigCatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterTime = null;
    target.filterWatchCount = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.showDropDown = null;
    target.dropDownGroup = null;
    target.tagRy = null;
    target.noLimitPrice = null;
    target.payFee = null;
    target.free = null;

    filterTimeView.setOnClickListener(null);
    filterTimeView = null;
    filterWatchCountView.setOnClickListener(null);
    filterWatchCountView = null;
    showDropDownView.setOnClickListener(null);
    showDropDownView = null;
    noLimitPriceView.setOnClickListener(null);
    noLimitPriceView = null;
    payFeeView.setOnClickListener(null);
    payFeeView = null;
    freeView.setOnClickListener(null);
    freeView = null;
  }
}
