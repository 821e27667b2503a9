/*
 * Connects BigCatalogActivity's @BindView fields and its @OnClick method to the views of its
 * layout; ButterKnife.bind(this) in onCreate locates this class by its name. Each lookup throws if
 * the id is missing or the view has another type, and unbind undoes every assignment.
 */
package com.dralelin.android.ui.bigCatalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralelin.android.R;

public class BigCatalogActivity_ViewBinding implements Unbinder {
  private BigCatalogActivity target;

  private View btnAllCategoryView;

  public BigCatalogActivity_ViewBinding(BigCatalogActivity target) {
    // Searches for the views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BigCatalogActivity_ViewBinding(final BigCatalogActivity target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // The type_24 view is bound to btnAllCategory and given a debounced click listener that calls
    // openAllPage; the view is kept so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.type_24, "field 'btnAllCategory' and method 'openAllPage'");
    target.btnAllCategory = Utils.castView(view, R.id.type_24, "field 'btnAllCategory'", ImageView.class);
    btnAllCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openAllPage();
      }
    });
    target.btnMoreFilter = Utils.findRequiredViewAsType(source, R.id.show_drop_down, "field 'btnMoreFilter'", TextView.class);
    target.labelsSortType = Utils.findRequiredViewAsType(source, R.id.labels_sort_type, "field 'labelsSortType'", LabelsView.class);
    target.tagsRecycleVIew = Utils.findRequiredViewAsType(source, R.id.tag_ry, "field 'tagsRecycleVIew'", RecyclerView.class);
    target.labelsSortPrice = Utils.findRequiredViewAsType(source, R.id.labels_sort_price, "field 'labelsSortPrice'", LabelsView.class);
    target.courseRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'courseRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BigCatalogActivity target = this.target;
    // Clearing target first makes a second call throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.btnAllCategory = null;
    target.btnMoreFilter = null;
    target.labelsSortType = null;
    target.tagsRecycleVIew = null;
    target.labelsSortPrice = null;
    target.courseRecycleView = null;
    target.refreshLayout = null;

    btnAllCategoryView.setOnClickListener(null);
    btnAllCategoryView = null;
  }
}
