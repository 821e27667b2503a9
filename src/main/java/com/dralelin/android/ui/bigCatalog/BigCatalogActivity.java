/*
 * Shows the courses of one top-level catalog, whose id and name come from the launching intent, as
 * one tab per sub-category with a filter bar above a pull-to-refresh list. The view model fetches
 * the sub-categories as soon as it is created. When its category flag turns true the tabs are
 * built and page 1 of the current tab is requested, and each course reply refills the list and
 * stops any running refresh or load-more. Filter clicks only write into the current
 * CategoryCourse, while a tab change moves the view model's index, which reloads, and restores
 * that tab's choices into the bar.
 */
package com.dralelin.android.ui.bigCatalog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dralelin.android.R;
import com.dralelin.android.adapter.AllCourseAdapter;
import com.dralelin.android.adapter.TagItemAdapter;
import com.dralelin.android.base.AppBarActivity;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.model.CategoryCourse;

import java.util.ArrayList;
import java.util.List;

public class BigCatalogActivity extends AppBarActivity {
    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.type_24)
    ImageView btnAllCategory;

    @BindView(R.id.show_drop_down)
    TextView btnMoreFilter;

    @BindView(R.id.labels_sort_type)
    LabelsView labelsSortType;

    @BindView(R.id.tag_ry)
    RecyclerView tagsRecycleVIew;

    @BindView(R.id.labels_sort_price)
    LabelsView labelsSortPrice;

    @BindView(R.id.recycle_view)
    RecyclerView courseRecycleView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BigCatalogActivityViewModel viewModel;

    /**
     * First child of labelsSortType, the time label, whose arrow icon toggleTimeSortType redraws;
     * it stays null if the labels view has no child.
     */
    TextView timeSort;

    private TagItemAdapter tagAdapter;
    private AllCourseAdapter courseAdapter;

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Time-sort direction shared by all tabs: true draws an up arrow and is stored as sortType 0,
     * false draws a down arrow and is stored as -1.
     */
    Boolean timeOrder = false;
    /**
     * Whether the next click on the time label flips timeOrder; it is cleared right after most
     * played is chosen, so returning to the time label keeps the old direction.
     */
    Boolean isNeedToggle = true;

    private String title;
    private int bigCaId;
    private boolean isShowAllPage = false;
    SelectTagFragment selectTagFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_catalog);
        ButterKnife.bind(this);

        fragmentManager = getSupportFragmentManager();

        title = this.getIntent().getStringExtra("big_catalog_name");
        // Falls back to 0 when the intent carries no big_catalog_id extra.
        bigCaId = this.getIntent().getIntExtra("big_catalog_id", 0);

        initAppBar();

        // 初始化过滤栏
        initFilters();

        courseAdapter = new AllCourseAdapter(this) ;
        courseRecycleView.setLayoutManager(new LinearLayoutManager(this));
        courseRecycleView.setAdapter(courseAdapter);

        DialogViewModel dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class) ;
        // The factory hands the dialog view model and bigCaId to BigCatalogActivityViewModel's
        // constructor, which starts the category request at once.
        viewModel = new ViewModelProvider(this, new MyViewModelFactory(dialogViewModel, bigCaId)).get(BigCatalogActivityViewModel.class);
        // LiveData first delivers the initial false, which is ignored. The tab listener is
        // attached only after every tab is added, so adding the first tab does not reach
        // onTabSelected, and page 1 has to be requested here.
        viewModel.getFetchCategoryCompleted().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ready) {
                if(ready) {
                    initTabs();
                    // 请求第一页数据
                    viewModel.fetchCourseList(false);
                }
            }
        });

        // Runs on every setValue(true) from the view model, not only when the value changes; the
        // spinners are stopped even for the initial false delivered on observe.
        viewModel.getFetchCourseCompleted().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ready) {
                if(ready) {
                    // Takes the list of whichever tab is current when the reply arrives.
                    courseAdapter.setCourseList(viewModel.getCurrentCategoryCourse().getCourseList());
                    courseAdapter.notifyDataSetChanged();
                }

                if(refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }

                if(refreshLayout.isLoading()){
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // Shows or hides the tag row and the price labels together and swaps the button text and
        // icon; setBounds is needed because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, uses the bounds already on the drawable.
        btnMoreFilter.setOnClickListener(v -> {
            if(tagsRecycleVIew.getVisibility() == View.VISIBLE) {
                tagsRecycleVIew.setVisibility(View.GONE);
                labelsSortPrice.setVisibility(View.GONE);
                btnMoreFilter.setText("筛选");
                Drawable drawable = getResources().getDrawable(R.mipmap.shaixuan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btnMoreFilter.setCompoundDrawables(null, null, drawable, null);
            }else {
                tagsRecycleVIew.setVisibility(View.VISIBLE);
                labelsSortPrice.setVisibility(View.VISIBLE);
                btnMoreFilter.setText("收起");
                Drawable drawable = getResources().getDrawable(R.mipmap.zhankai1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btnMoreFilter.setCompoundDrawables(null, null, drawable, null);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Until the catalog list has loaded there is no tab to refresh.
                if(viewModel.getCurrentCategoryCourse() == null) {
                    refreshLayout.finishRefresh();
                }else {
                    // Reloads page 1 of the current tab; fetchCourseList clears that tab's list
                    // before the request.
                    viewModel.fetchCourseList(false);
                }
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // shouldLoadMore is set only from the size of the last reply. Until the first page
                // arrives it keeps CategoryCourse's default; until the catalog list has loaded
                // there is nothing to load.
                if(viewModel.getCurrentCategoryCourse() == null) {
                    refreshLayout.finishLoadMore();
                }else if(viewModel.getCurrentCategoryCourse().isShouldLoadMore()) {
                    viewModel.fetchCourseList(true);
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Fills both label groups and wires their clicks; these listeners store sort and fee choices
     * in the current CategoryCourse and call no fetch directly.
     */
    private void initFilters() {
        isNeedToggle = true;

        List<String> list = new ArrayList<>();
        list.add("按时间");
        list.add("最多播放");
        labelsSortType.setLabels(list);

        // Relies on LabelsView's first child being the TextView of the time label; the extra
        // padding separates its text from the arrow.
        timeSort = (TextView) labelsSortType.getChildAt(0);
        timeSort.setCompoundDrawablePadding(20);
        toggleTimeSortType(false);

        // Any selection change redraws the arrow, switching between the solid and gray icon
        // without changing direction.
        labelsSortType.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                toggleTimeSortType(false);
            }
        });

        labelsSortType.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Null until the catalog reply has filled the view model's list, so clicks before
                // that are ignored.
                CategoryCourse categoryCourse = viewModel.getCurrentCategoryCourse();

                if(categoryCourse != null) {
                    if(position == 0) {
                        // Starting from timeOrder false: the first time click flips it to true and
                        // stores 0, a second click stores -1, and choosing most played stores 1
                        // and clears isNeedToggle. The next time click then keeps false and stores
                        // -1 again.
                        if(isNeedToggle) {
                            toggleTimeSortType(true);
                        }
                        isNeedToggle = true;

                        // 0: 按时间升序, -1: 按时间降序
                        int sortType = 0;
                        if(timeOrder) {
                            sortType = 0;
                        }else{
                            sortType = -1;
                        }
                        categoryCourse.setSortType(sortType);
                    }

                    if(position == 1) {
                        // 1: 最多播放
                        categoryCourse.setSortType(1);
                        isNeedToggle = false;
                    }
                }
            }
        });

        list.clear();
        list.add("不限");
        list.add("免费");
        list.add("付费");
        labelsSortPrice.setLabels(list);
        // Position 0 starts selected.
        labelsSortPrice.setSelects(0);
        labelsSortPrice.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                CategoryCourse categoryCourse = viewModel.getCurrentCategoryCourse();
                if(categoryCourse != null) {
                    // Label positions 0, 1 and 2 are stored as fee types -1, 0 and 1; for example
                    // the third label stores 1, and onTabSelected adds 1 back to restore the
                    // selection.
                    categoryCourse.setFeeType(position - 1);
                }
            }
        });


    }

    /**
     * Only a click passes true and flips the direction; each call then picks one of four arrows
     * from timeOrder (up or down) and the label's selected state (solid or gray).
     */
    private void toggleTimeSortType(boolean hasClicked){
        if(hasClicked){
            timeOrder = !timeOrder;
        }

        if(timeSort != null) {
            if(timeOrder) {
                if(timeSort.isSelected()) {
                    timeSort.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_solid_up), null);
                }else {
                    timeSort.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_solid_gray_up), null);
                }
            }else {
                if(timeSort.isSelected()) {
                    timeSort.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_solid_down), null);
                }else {
                    timeSort.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.arrow_solid_gray_down), null);
                }
            }
        }
    }

    /**
     * Builds one tab per category and uses the list position as the tab tag, which onTabSelected
     * reads to find the category again.
     */
    private void initTabs() {
        List<CategoryCourse> categoryCourseList = viewModel.getCategoryCourseList();
        if(categoryCourseList != null){
            for(int i = 0; i < categoryCourseList.size(); i++){
                TabLayout.Tab tab = tabs.newTab();
                tab.setText(categoryCourseList.get(i).getCatalog().getCoca_name());
                tab.setTag(i);
                tabs.addTab(tab);
            }

            // get(0) is always present because the view model adds its own leading category before
            // signalling. A clicked position is stored as the current category's selected tag id,
            // which fetchCourseList uses as an index into that category's tags.
            tagAdapter = new TagItemAdapter(this, categoryCourseList.get(0).getCatalog().getTags(), new TagItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClicked(int position) {
                    viewModel.getCurrentCategoryCourse().setSelectedTagId(position);
                }
            });

            tagsRecycleVIew.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            tagsRecycleVIew.setAdapter(tagAdapter);

            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int index = (int)tab.getTag();
                    CategoryCourse categoryCourse = categoryCourseList.get(index);
                    int selectedTagId = categoryCourse.getSelectedTagId();
                    // 更新正在显示的tag页索引值
                    viewModel.setIndex(index);

                    // After setIndex the bar is made to show this tab's stored tag, fee and sort
                    // choices.
                    tagAdapter.setItemsList(categoryCourse.getCatalog().getTags(), selectedTagId);
                    tagAdapter.notifyDataSetChanged();

                    labelsSortPrice.setSelects(categoryCourse.getFeeType() + 1);

                    int sortType = categoryCourse.getSortType();
                    // Only a time sort sets the shared direction: 0 gives true and -1 gives false;
                    // for sortType 1 timeOrder keeps its last value, so the time arrow shows the
                    // direction last used.
                    if(sortType <= 0) {
                        timeOrder = (sortType != -1);
                    }

                    labelsSortType.setSelects(sortType > 0 ? 1 : 0);
                    toggleTimeSortType(false);
                    // With most played selected, the next time click must not flip, matching the
                    // label click listener.
                    if(sortType > 0) {
                        isNeedToggle = false;
                    }else {
                        isNeedToggle = true;
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }


    @Override
    protected String setAppBarTitle() {
        // Returns the catalog name that onCreate reads from the intent before it calls initAppBar.
        return title;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Removes the overlay if one was ever created; the instance is kept so openAllPage can add it
     * again.
     */
    public void closeAllPage(){
        if(selectTagFragment != null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(selectTagFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * After removing the overlay, selects the first tab whose catalog has cocaId. Selecting
     * another tab runs onTabSelected and reloads, while reselecting the current tab reaches the
     * empty onTabReselected; an unknown id changes nothing.
     */
    public void closeAllPageAndShowType(int cocaId) {
        if(selectTagFragment != null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(selectTagFragment);
            fragmentTransaction.commit();
        }

        List<CategoryCourse> categoryCourseList = viewModel.getCategoryCourseList();
        CategoryCourse category = null;
        int index = 0;
        for(int i = 0; i < categoryCourseList.size(); i++) {
            if(categoryCourseList.get(i).getCatalog().getCoca_id() == cocaId) {
                category = categoryCourseList.get(i);
                index = i;
                break;
            }
        }
        if(category != null) {
            tabs.getTabAt(index).select();
        }
    }

    @OnClick(R.id.type_24)
    public void openAllPage(){
        // A single fragment instance is reused. A click adds it to root_layout again through a
        // new transaction, unless it is still showing.
        if(selectTagFragment == null) {
            selectTagFragment = new SelectTagFragment();
        }

        if(!selectTagFragment.isAdded()) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.root_layout, selectTagFragment);
            fragmentTransaction.commit();
        }
    }

}
