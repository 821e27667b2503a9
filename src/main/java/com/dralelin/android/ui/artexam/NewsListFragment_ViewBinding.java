/*
 * Finds the fragment's tab bar, all-categories button, news list and refresh layout in the given
 * root view, assigns them to its fields, and loads the divider drawable through that view's
 * context. Unbind clears the four view fields and forgets the target.
 */
package com.dralelin.android.ui.artexam;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.dralelin.android.R;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  /**
   * Receives the inflated root that NewsListFragment hands to ButterKnife.bind, so the fields are
   * filled before onCreateView goes on to use them.
   */
  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    target.newsTab = Utils.findRequiredViewAsType(source, R.id.art_exam_news_list_tab, "field 'newsTab'", TabLayout.class);
    target.categoryAllBtn = Utils.findRequiredViewAsType(source, R.id.art_exam_news_category_all, "field 'categoryAllBtn'", ImageView.class);
    target.newsListView = Utils.findRequiredViewAsType(source, R.id.art_exam_news_list, "field 'newsListView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    Context context = source.getContext();
    target.dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_line);
  }

  @Override
  public void unbind() {
    NewsListFragment target = this.target;
    // Unbinding twice throws, since the first call nulls target before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTab = null;
    target.categoryAllBtn = null;
    target.newsListView = null;
    target.refreshLayout = null;
  }
}
