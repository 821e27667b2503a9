/*
 * Shows the favourite courses and news in one RecyclerView and swaps its adapter from a two-tab
 * TabLayout. It looks up MineFavViewModel on the host activity, so it reads the lists
 * MineFavActivity already requested, and pushes each non-empty list into its adapter. The course
 * adapter is attached first. showListTag remembers which adapter is shown, so selecting the
 * current tab again does nothing. On every switch, the new adapter's item count decides whether
 * showEmptyFragment or hideEmptyFragment runs.
 */
package com.dralelin.android.ui.mine.fav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dralelin.android.R;
import com.dralelin.android.adapter.MineFavCourseAdapter;
import com.dralelin.android.adapter.MineFavNewsAdapter;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;

public class MineFavListLayoutFragment extends Fragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recycle_view_list)
    RecyclerView recycleViewList;

    MineFavCourseAdapter favCourseAdapter;
    MineFavNewsAdapter favNewsAdapter;
    /**
     * 0 means the course adapter is on the RecyclerView and 1 means the news adapter; these values
     * match the tab tags set below.
     */
    int showListTag = 0;
    MineFavViewModel favViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_fav_list, container, false);
        ButterKnife.bind(this, view);

        favCourseAdapter = new MineFavCourseAdapter(getActivity());
        favNewsAdapter = new MineFavNewsAdapter(getActivity());

        // The factory and the new DialogViewModel are used only if the activity holds no
        // MineFavViewModel yet; otherwise ViewModelProvider returns the existing instance.
        favViewModel = new ViewModelProvider(requireActivity(), new MyViewModelFactory(new DialogViewModel())).get(MineFavViewModel.class);
        // 课程收藏
        favViewModel.getFavCourseList().observe(getActivity(), favList -> {
            if (favList != null && favList.size() > 0)
                favCourseAdapter.setCourseList(favList);
        });
        // 快讯收藏
        favViewModel.getFavNewsList().observe(getActivity(), favList -> {
            if (favList != null && favList.size() > 0)
                favNewsAdapter.setNewsList(favList);
        });
        recycleViewList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleViewList.setHasFixedSize(true);
        recycleViewList.setAdapter(favCourseAdapter);
        //设置TabLayout上的点击事件
        tabLayout.addTab(tabLayout.newTab().setText("课程").setTag(0));
        tabLayout.addTab(tabLayout.newTab().setText("快讯").setTag(1));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast unboxes the Integer tag set on each tab; a tab with no tag would throw
                // here.
                int tabTag = (int) tab.getTag();
                if (showListTag != tabTag) {
                    if (tabTag == 0) {
                        recycleViewList.setAdapter(favCourseAdapter);
                        // The item count is read only at switch time, so a list that arrives later
                        // does not repeat this check.
                        if (favCourseAdapter.getItemCount() == 0) {
                            showEmptyFragment();
                        } else {
                            hideEmptyFragment();
                        }
                        showListTag = 0;
                    } else if (tabTag == 1) {
                        recycleViewList.setAdapter(favNewsAdapter);
                        if (favNewsAdapter.getItemCount() == 0) {
                            showEmptyFragment();
                        } else {
                            hideEmptyFragment();
                        }
                        showListTag = 1;
                    }
                }
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }

        });
        return view;
    }

    // 切换到无数据的列表时调用，目前为空实现
    public void showEmptyFragment() {

    }

    // 切换到有数据的列表时调用，目前为空实现
    public void hideEmptyFragment() {

    }
}
