/*
 * Shows a course list that can be filtered and paged, driven by four tab rows: big category, sub
 * category, order and price. Each selection ends in queryCourseList, which turns the current
 * filter state into a page request on the activity-scoped CourseViewModel. The view model's two
 * LiveData flags report back: one says categories are ready, which builds the tab rows, and one
 * says a course page arrived or failed, which fills the adapter and stops the refresh or load-more
 * spinner. A catalog name passed in the arguments is held until the matching sub-category tab
 * exists, and that tab is then selected.
 */
package com.dralelin.android.ui.course;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dralelin.android.R;
import com.dralelin.android.adapter.AllCourseAdapter;
import com.dralelin.android.model.BigCatalog;
import com.dralelin.android.model.Catalog;
import com.dralelin.android.myView.LinerItemDecoration;
import com.dralelin.android.util.CommonUtils;
import com.dralelin.android.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends Fragment {

    private static final String TAG = "CourseFragment";

    private Context context;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fliter_category)
    TabLayout filterCategory;
    @BindView(R.id.fliter_subject)
    TabLayout filterSubject;
    @BindView(R.id.fliter_hot_new)
    TabLayout filterHotNew;
    @BindView(R.id.fliter_free_pay)
    TabLayout filterFreePay;
    @BindView(R.id.recycle_view_course)
    RecyclerView recycleViewCourse;
    @BindColor(R.color.six6)
    int colorTabItemDefault;
    @BindColor(R.color.colorPrimary)
    int colorTabItemSelected;

    /**
     * Used as scratch space for both fixed tab rows. addTabByList copies the strings into tabs
     * straight away, so clearing and refilling the list between the two rows is harmless.
     */
    List<String> hotNewList = new ArrayList<>();

    /**
     * Colour selector for each tab's text, so that the selected tab's TextView changes colour.
     */
    ColorStateList tabTextColors;
    /**
     * 10dp converted to pixels, used as the left and right padding of every tab label.
     */
    int dp10;
    AllCourseAdapter courseAdapter;
    CourseViewModel courseViewModel;


    /**
     * Tag of the selected big-category tab. 0 is the default entry, which queryCourseList sends as
     * null (no filter).
     */
    int curBigCategoryId = 0;
    /**
     * Tag of the selected sub-category tab. It starts at -1, which is sent as -1. It is set to 0
     * when every category was asked for, and 0 is sent as null.
     */
    int curSubCategoryId = -1;
    /**
     * Set once categories have arrived. Until then queryCourseList does nothing, and a pull to
     * refresh asks for the categories again.
     */
    boolean tabHasInit = false;
    /**
     * Catalog name from the arguments that still has to be matched against the sub-category tabs.
     * null means nothing is pending.
     */
    String category = null;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The hosting activity is used as the context for the tab TextViews and the adapter.
        context = getActivity();

        View root = inflater.inflate(R.layout.fragment_course, container, false);
        ButterKnife.bind(this, root);

        dp10 = DensityUtils.dp2px(getActivity(), 10);


        Bundle bundle = getArguments();
        if(bundle != null) {
            category = bundle.getString("catalog_name");
            // This literal means no particular sub category. The pending name is dropped and the
            // sub id becomes 0, so queries carry no sub-category filter.
            if(category.equals("全部分类")) {
                category = null;
                curSubCategoryId = 0;
            }
        }

        tabTextColors = getResources().getColorStateList(R.drawable.label_text_selector);

        // Scoped to the activity, so the data outlives this fragment's view. Creating the view
        // model has already started the category request.
        courseViewModel = new ViewModelProvider(getActivity()).get(CourseViewModel.class);
        // LiveData callbacks arrive only once the view is started, after every listener below is
        // attached. On true, the big-category row is built. Its first tab is selected as it is
        // added, which fires the big-category listener and rebuilds the sub row. The sub row's
        // first selection then queries the list. The constructor's initial false also arrives here
        // and changes nothing unless a refresh is running.
        courseViewModel.getIsInitCategory().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean categoriesLoaded) {
                if(categoriesLoaded) {
                    tabHasInit = true;
                    addBigCategoryTab(filterCategory, courseViewModel.getBigCategoryList());
                } else if(refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh(false);
                }
            }
        });

        // Each true means getCourseList now holds the merged pages. The adapter gets that same
        // list.
        courseViewModel.getCourseDataLoaded().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loaded) {
                if(loaded) {
                    courseAdapter.setCourseList(courseViewModel.getCourseList());
                    if(refreshLayout.isLoading()) {
                        // shouldLoadMore is read after the reply updated it. A short or empty page
                        // ends the load-more spinner in the "no more data" state.
                        if(courseViewModel.shouldLoadMore) {
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                    }
                    // A fresh load started by a pull ends the refresh spinner as a success.
                    if(refreshLayout.isRefreshing())
                        refreshLayout.finishRefresh();
                } else {
                    // The request failed: the spinner stops and shows the failure.
                    if(refreshLayout.isLoading())
                        refreshLayout.finishLoadMore(false);
                    if(refreshLayout.isRefreshing())
                        refreshLayout.finishRefresh(false);
                }
            }
        });

        // A pull always starts a fresh load from page 1, keeping the current filters.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Categories that failed to load are asked for again.
                if(!tabHasInit)
                    courseViewModel.loadBigCategory();
                queryCourseList(false);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the view model knows no further pages exist, the spinner is closed at once
                // and no request is sent.
                if(courseViewModel.shouldLoadMore) {
                    queryCourseList(true);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        filterCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tags are the ints set in addTabView. Here a tag is the big category's id, with 0
                // for the default entry.
                int id = (int) tab.getTag();
                curBigCategoryId = id;

                // Rebuilding the sub row selects its first tab, or the tab whose name matches the
                // pending one, and that selection runs the query.
                addSubCategoryTab(filterSubject, courseViewModel.getSubCategoryListByCategory(id));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        filterSubject.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the sub catalog's id. The synthetic first entry has id 0 and so means
                // no sub-category filter.
                curSubCategoryId = (int) tab.getTag();

                // While a catalog name from the activity is still pending, tab selections during
                // rebuild do not query. addSubCategoryTab clears category once the tabs are built
                // and then selects the matching tab or queries itself.
                if(category == null)
                    queryCourseList(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        filterHotNew.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any change of order starts again from page 1 with the current category filters.
                queryCourseList(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        filterFreePay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Same for the price row. The selected position is read in queryCourseList.
                queryCourseList(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Adding the first tab to each empty row selects it and fires the listener above.
        // queryCourseList then returns early, because tabHasInit is still false here.
        hotNewList.clear();
        hotNewList.add("默认");
        hotNewList.add("最多播放");
        hotNewList.add("最新上线");
        addTabByList(filterHotNew, hotNewList);

        hotNewList.clear();
        hotNewList.add("不限");
        hotNewList.add("付费");
        hotNewList.add("免费");
        addTabByList(filterFreePay, hotNewList);

        // Created before onCreateView returns, so the course observer, which fires only after
        // start, always finds an adapter.
        courseAdapter = new AllCourseAdapter(context);
        recycleViewCourse.setHasFixedSize(false);
        recycleViewCourse.setLayoutManager(new LinearLayoutManager(context));

        // Thin 0.5dp divider between course rows.
        LinerItemDecoration lineItemDecoration = new LinerItemDecoration(getResources().getDrawable(R.drawable.divider),
                DensityUtils.dp2px(getActivity(),0.5f));
        recycleViewCourse.addItemDecoration(lineItemDecoration);


        recycleViewCourse.setAdapter(courseAdapter);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Appends one tab per entry, tagged with the catalog id. The first entry is the view model's
     * default entry with id 0.
     */
    private void addBigCategoryTab(TabLayout tabLayout, List<BigCatalog> tabList) {
        for(int i = 0; i < tabList.size(); i++) {
            addTabView(tabLayout, tabList.get(i).getName(), tabList.get(i).getId());
        }
    }

    /**
     * Empties the row first. If no list exists for the chosen id, the row stays empty and nothing
     * is queried.
     */
    private void addSubCategoryTab(TabLayout tabLayout, List<Catalog> tabList) {
        tabLayout.removeAllTabs();
        if(tabList == null) {
            Log.e(TAG, "add tab item list is null!!! Check");
            return;
        }

        TabLayout.Tab matchedTab = null;
        for(int i = 0; i < tabList.size(); i++) {
            // Adding the first tab selects it and runs the sub listener synchronously. The
            // listener queries only if no catalog name is pending.
            TabLayout.Tab addedTab = addTabView(tabLayout, tabList.get(i).getCoca_name(), tabList.get(i).getCoca_id());
            // Only the first match is used, because the pending name is cleared there. That
            // clearing also lets later selections query again.
            if(category != null && tabList.get(i).getCoca_name().equals(category)) {
                curSubCategoryId = i;
                category = null;
                matchedTab = addedTab;
            }
        }

        // Example: the pending name matches the third tab. Adding the first tab selected it
        // without a query, because the name was still pending. Selecting the third tab now runs
        // the listener with the name cleared, which sends exactly one query.
        if(matchedTab != null && !matchedTab.isSelected()) {
            tabLayout.selectTab(matchedTab);
        } else if(matchedTab != null || category != null) {
            // The name matched the tab that adding selected, or matched none: that selection did
            // not query, so this one does, and an unmatched name is dropped.
            category = null;
            queryCourseList(false);
        }
    }

    /**
     * Each tab is tagged with its position, and queryCourseList reads only positions from these
     * rows.
     */
    private void addTabByList(TabLayout tabLayout, List<String> tabList) {
        if(tabList == null) {
            Log.e(TAG, "add tab item list is null!!! Check");
            return;
        }

        for(int i = 0; i < tabList.size(); i++) {
            addTabView(tabLayout, tabList.get(i), i);
        }
    }

    /**
     * Builds a tab whose custom TextView carries the selector colours and background. Zeroing the
     * tab view's own padding lets the label fill the tab. Adding the tab to an empty row selects
     * it and fires that row's listener before this method returns.
     */
    private TabLayout.Tab addTabView(TabLayout tabLayout, String text, int tag) {
        TabLayout.Tab tab = tabLayout.newTab();
        TextView tv = new TextView(context);

        tv.setText(text);
        tv.setTextSize(14);
        tv.setTextColor(tabTextColors);

        tv.setBackgroundResource(R.drawable.tb_bg_selector);
        tv.setPadding(dp10, 0, dp10, 0);

        tv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        lp.gravity = Gravity.CENTER;
        tv.setLayoutParams(lp);

        tab.setCustomView(tv);
        tab.view.setPadding(0,0,0,0);
        tab.setTag(tag);

        tabLayout.addTab(tab);

        return tab;
    }

    /**
     * Takes the current filters from the fields and the selected tab positions. Nothing is sent
     * until categories exist.
     */
    private void queryCourseList(Boolean isLoadMore) {
        if(!tabHasInit)
            return;

        String orderType = null;
        int priceType = -1;

        // Order position 0 leaves orderType null, 1 gives "hot" and 2 gives "new".
        int hotNewType = filterHotNew.getSelectedTabPosition();
        if(hotNewType == 1) orderType = "hot";
        else if(hotNewType == 2) orderType = "new";

        int freePayType = filterFreePay.getSelectedTabPosition();
        // Price position 0 keeps -1, 1 (pay) gives 1 and 2 (free) gives 0.
        if(freePayType == 2) priceType = 0;
        else if(freePayType == 1) priceType = 1;

        Log.i("zxj", "query " + curBigCategoryId + " " + curSubCategoryId);
        // Ids of 0 become null, so the default big category and the all-subcategories entry send
        // no filter. Example: big 0 and sub 5 are sent as null and 5.
        courseViewModel.loadCourseList(curBigCategoryId == 0 ? null:curBigCategoryId, curSubCategoryId == 0 ? null:curSubCategoryId,
                orderType, priceType, isLoadMore, CommonUtils.getMyUserId(requireActivity()));
    }


}
