/*
 * Shows a category tab bar above a pull-to-refresh news list, all fed from the activity-scoped
 * NewsViewModel. Selecting a tab stores the tab's tag as the category to fetch and its position as
 * the tab to show. The ViewModel then clears and refetches the list, and its LiveData pushes the
 * new list into the adapter and ends any refresh or load-more in progress. Tapping a row opens
 * NewsContentActivity with that news id, and the all-categories button hands off to NewsActivity's
 * selector.
 */
package com.dralelin.android.ui.artexam;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.dralelin.android.R;
import com.dralelin.android.adapter.ArtExamNewsAdapter;
import com.dralelin.android.model.ArtNewsCategory;
import com.dralelin.android.model.News;
import com.dralelin.android.myView.LinerItemDecoration;
import com.dralelin.android.util.DensityUtils;

import java.util.List;

public class NewsListFragment extends Fragment {
    NewsViewModel viewModel;
    ArtExamNewsAdapter newsAdapter;
    @BindDrawable(R.drawable.divider_line)
    Drawable dividerDrawable;
    @BindView(R.id.art_exam_news_list_tab)
    TabLayout newsTab;
    @BindView(R.id.art_exam_news_category_all)
    ImageView categoryAllBtn;
    @BindView(R.id.art_exam_news_list)
    RecyclerView newsListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    int categoryId = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_art_eaxm_news_list, container, false);
        ButterKnife.bind(NewsListFragment.this, v);
        viewModel = new ViewModelProvider(getActivity()).get(NewsViewModel.class);
        // Resets to the recommended category, id 0, and reloads page 1 each time the view is
        // created, discarding whatever list the shared ViewModel already held.
        viewModel.setIdAndFetch(0);
        // The ViewModel is scoped to the activity, so the list survives this fragment's view; the
        // observers go with the view, and first run once it has started, after the adapter and the
        // recommended tab below are in place.
        viewModel.getNewsListLiveData().observe(getViewLifecycleOwner(), newsList -> {
            newsAdapter.setListData(newsList);
            // One reply closes whichever gesture is pending, so both the refresh and the load-more
            // indicators are checked and ended here.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if (refreshLayout.isLoading()){
                refreshLayout.finishLoadMore();
            }
        });


        viewModel.getCategoryListLiveData().observe(getViewLifecycleOwner(), categoryList -> {
            if (categoryList != null) {
                // Each category becomes a tab after the recommended one. Its tag holds the
                // category id used for fetching, while its position is what showCategoryId tracks;
                // for example, the second category from the server sits at position 2.
                for (ArtNewsCategory category : categoryList) {
                    newsTab.newTab();
                    newsTab.addTab(
                            newsTab.newTab().setText(category.getName()).setTag(category.getId()));
                }
            }
        });


        viewModel.getShowCategoryId().observe(getViewLifecycleOwner(),categoryId->{
            // The value here is a tab position, not a category id. When it already matches the
            // selected tab, as it does right after a tap in this fragment, nothing more is done.
            // Otherwise, if another caller sets position 3, tab 3 is selected and its listener
            // fetches that category.
            if (categoryId == newsTab.getSelectedTabPosition()){
                return;
            }
            newsTab.selectTab(newsTab.getTabAt(categoryId));
        });

        // 分割线和 recyclerview
        LinerItemDecoration linerItemDecoration = new LinerItemDecoration(dividerDrawable, DensityUtils.dp2px(getActivity(), 1));
        newsAdapter = new ArtExamNewsAdapter(getActivity());
        newsAdapter.setListener(itemView -> {
            // The clicked row's position is read back from its view; when getNewsByPosition yields
            // null, the click does nothing.
            int position = newsListView.getChildAdapterPosition(itemView);
            News news = newsAdapter.getNewsByPosition(position);
            if (news != null){
                Intent intent = new Intent(getActivity(),NewsContentActivity.class);
                intent.putExtra("news_id",news.getNewsId());
                requireActivity().startActivity(intent);
            }
        });
        newsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsListView.setHasFixedSize(true);
        newsListView.addItemDecoration(linerItemDecoration);
        newsListView.setAdapter(newsAdapter);

        // 添加头部分类
        newsTab.addTab(
                newsTab.newTab().setText("推荐").setTag(0));

        // getCategoryList is never set, so nothing is added here: the categories, loaded already
        // or later, come through the LiveData observer above.
        List<ArtNewsCategory> categoryList = viewModel.getCategoryList();
        if (categoryList != null) {
            for (ArtNewsCategory category : categoryList) {
                newsTab.addTab(
                        newsTab.newTab().setText(category.getName()).setTag(category.getId()));
            }
        }
        newsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the category id (0 for the recommended tab) and is cast straight to
                // int, so every tab added needs an Integer tag.
                categoryId = (int) tab.getTag();
                // Clears any no-more-data state the previous category left, so load-more works
                // again for the new one.
                refreshLayout.setNoMoreData(false);
                viewModel.setIdAndFetch(categoryId);
                // Publishes the position rather than the id, so the tab bar and other observers of
                // showCategoryId agree on which tab is shown.
                viewModel.setCategoryId(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        categoryAllBtn.setOnClickListener(button -> {
            ((NewsActivity) getActivity()).showCategorySelector();
        });

        // Pull-to-refresh reloads page 1 of the current category. Load-more requests the next page
        // only while the last reply held at least 10 items; otherwise it marks the footer as
        // having no more data.
        refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.fetchNewsList(false))
                .setOnLoadMoreListener(refreshLayout -> {
                    if (viewModel.shouldLoadMore){
                        viewModel.fetchNewsList(true);
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
        return v;
    }
}
