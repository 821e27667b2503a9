/*
 * Shows a paged, pull-to-refresh course list for one catalog, with sort and price toggles and a
 * filter panel that can be opened and closed. onCreateView reads the ids from the arguments and
 * binds the views. onViewCreated then gets view models scoped to the activity and keyed by the
 * catalog id, gives the adapters the view model's own course and tag lists, and observes its
 * LiveData. A toggle or tag click writes to the shared FilterParam and calls refresh. The course
 * observer then redraws the list and ends whichever refresh or load-more animation is running.
 */
package com.dralelin.android.ui.bigCatalog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralelin.android.R;
import com.dralelin.android.adapter.CourseHorAdapter;
import com.dralelin.android.adapter.TagItemAdapter;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;

public class BigCatalogFragment extends Fragment {

    @BindView(R.id.filter_time)
    ToggleButton filterTime;
    @BindView(R.id.filter_watch_count)
    ToggleButton filterWatchCount;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.show_drop_down)
    TextView showDropDown;
    @BindView(R.id.drop_down_group)
    Group dropDownGroup;
    @BindView(R.id.tag_ry)
    RecyclerView tagRy;
    @BindView(R.id.no_limit_price)
    ToggleButton noLimitPrice;
    @BindView(R.id.pay_fee)
    ToggleButton payFee;
    @BindView(R.id.free)
    ToggleButton free;

    private BigCatalogViewModel viewModel;
    private CourseHorAdapter courseHorAdapter;
    private TagItemAdapter tagAdapter;
    /**
     * Overwritten from the arguments in onCreateView, before onViewCreated uses it as the
     * view-model key. Each catalog id therefore gets its own view-model instance inside the same
     * activity.
     */
    private int catalogId = -1;
    private int bigCaId = 0;


    /**
     * The bundle keys must match the ones read in onCreateView. Passing the ids through arguments
     * keeps them when the system recreates the fragment.
     */
    public static BigCatalogFragment newInstance(int bigCatalogId, int catalogId, String bigCatalogName) {

        BigCatalogFragment fragment = new BigCatalogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("big_catalog_id", bigCatalogId);
        bundle.putInt("catalog_id", catalogId);
        bundle.putString("big_catalog_name", bigCatalogName);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assumes the fragment was built through newInstance. Without that, getArguments() returns
        // null and this line throws.
        bigCaId = getArguments().getInt("big_catalog_id");
        catalogId = getArguments().getInt("catalog_id");
        View view = inflater.inflate(R.layout.fragment_big_catalog, container, false);
        // Must run after inflation and before onViewCreated touches any bound field. It also
        // attaches the click handlers declared with @OnClick.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Keyed by the catalog id as a string, so catalog 5 uses keys "dialog5" and "5". Returning
        // to the same catalog in this activity reuses the loaded data instead of fetching again.
        DialogViewModel dialogViewModel = new ViewModelProvider(requireActivity()).get("dialog" + catalogId,
                DialogViewModel.class);
        // The factory is only used the first time a view model is created for this key. The view
        // model's constructor starts loading the tags and page 1 of the courses right away.
        viewModel = new ViewModelProvider(requireActivity(), new MyViewModelFactory(dialogViewModel,bigCaId, catalogId))
                .get(String.valueOf(catalogId), BigCatalogViewModel.class);
        // The adapter holds the same list object that the view model appends to. That is why a
        // plain notifyDataSetChanged is enough, and why the emitted page itself is ignored.
        courseHorAdapter = new CourseHorAdapter(getContext(), viewModel.getCourseList());
        recycleView.setAdapter(courseHorAdapter);

        viewModel.getCourseLiveData().observe(getViewLifecycleOwner(), courses -> {
            courseHorAdapter.notifyDataSetChanged();
            // After a filter-toggle refresh neither animation is running, so nothing is finished.
            // Only the animation that actually started is stopped.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }else if (refreshLayout.isLoading()){
                refreshLayout.finishLoadMore();
            }
        });

        tagRy.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Like the course adapter, the tag adapter holds the view model's own tag list. A tag click
        // filters by that tag's name and reloads from page 1.
        tagAdapter = new TagItemAdapter(requireActivity(), viewModel.getTagList(), position -> {
            viewModel.getFilterParam().setTag(viewModel.getTagList().get(position).getTag_name());
            viewModel.refresh();
        });
        tagRy.setAdapter(tagAdapter);
        viewModel.getTagLiveData().observe(getViewLifecycleOwner(), tags -> {
            tagAdapter.notifyDataSetChanged();
        });

        // Pull-to-refresh starts again from page 1. Load-more asks for the next page only while
        // shouldLoadMore is true. The view model clears that flag after an empty page, and from
        // then on the footer shows the no-more-data state.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            viewModel.refresh();
        }).setOnLoadMoreListener(refreshlayout -> {
            if (viewModel.shouldLoadMore) {
                viewModel.loadMore();
            } else {
                refreshlayout.finishLoadMoreWithNoMoreData();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The toggles form two exclusive groups, sort (time, watch count) and price (no limit, paid,
     * free). A click unchecks its siblings, updates the filter and reloads from page 1. isChecked
     * already reflects the state after the click.
     */
    @OnClick({R.id.filter_watch_count, R.id.filter_time, R.id.no_limit_price, R.id.pay_fee, R.id.free})
    public void filterChanged(ToggleButton toggleButton) {
        boolean isChecked = toggleButton.isChecked();
        switch (toggleButton.getId()) {
            case R.id.filter_watch_count:
                filterTime.setChecked(false);
                // Unchecking the active sort toggle stores an empty sort string instead of "hot".
                viewModel.getFilterParam().setSort(isChecked ? "hot" : "");
                viewModel.refresh();
                break;

            case R.id.filter_time:
                filterWatchCount.setChecked(false);
                viewModel.getFilterParam().setSort(isChecked ? "date" : "");
                viewModel.refresh();

                break;

            case R.id.no_limit_price:
                payFee.setChecked(false);
                free.setChecked(false);
                // Stores -1 whether this toggle ended up checked or unchecked.
                viewModel.getFilterParam().setPrice(-1);
                viewModel.refresh();

                break;

            case R.id.pay_fee:
                free.setChecked(false);
                noLimitPrice.setChecked(false);

                // Price is encoded as 1 for paid, 0 for free and -1 for unrestricted. For example,
                // unchecking pay_fee gives -1, the same result as choosing no limit.
                viewModel.getFilterParam().setPrice(isChecked ? 1:-1);
                viewModel.refresh();

                break;
            case R.id.free:
                payFee.setChecked(false);
                noLimitPrice.setChecked(false);
                viewModel.getFilterParam().setPrice(isChecked ? 0:-1);
                viewModel.refresh();

                break;
        }

    }


    /**
     * Each click flips the filter group between visible and gone, and switches the label text and
     * trailing icon to match.
     */
    @OnClick({R.id.show_drop_down})
    public void filterOpenClick() {
        if (dropDownGroup.getVisibility() == View.VISIBLE) {
            dropDownGroup.setVisibility(View.GONE);
            showDropDown.setText("筛选");
            Drawable drawable = getResources().getDrawable(R.mipmap.shaixuan);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's minimum size first.
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(), drawable.getMinimumHeight());
            showDropDown.setCompoundDrawables(null, null, drawable, null);

        } else {
            dropDownGroup.setVisibility(View.VISIBLE);
            showDropDown.setText("收起");
            Drawable drawable = getResources().getDrawable(R.mipmap.zhankai1);
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(), drawable.getMinimumHeight());
            showDropDown.setCompoundDrawables(null, null, drawable, null);

        }

    }


}
