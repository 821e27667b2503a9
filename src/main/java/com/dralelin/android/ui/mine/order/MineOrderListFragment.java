/*
 * Shows the user's course orders and charge orders in one RecyclerView, switched by two tabs, with
 * an empty page laid over the list when the shown tab has no orders. On view creation it requests
 * both order types from the activity-scoped OderViewModel and observes its two LiveData lists.
 * Each emission replaces the local list, feeds its adapter and re-runs the empty check.
 * showListTag records the shown tab and decides both which adapter the list holds and which list
 * the empty check reads. Row taps hand the chosen Order to MineOrderActivity to show its detail
 * page.
 */
package com.dralelin.android.ui.mine.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralelin.android.R;
import com.dralelin.android.adapter.ChargeOrderAdapter;
import com.dralelin.android.adapter.CourseOrderAdapter;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.model.Order;
import com.dralelin.android.myView.LinerItemDecoration;
import com.dralelin.android.util.CommonUtils;
import com.dralelin.android.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the course adapter's click callback, so course rows reach click below.
 */
public class MineOrderListFragment extends Fragment implements CourseOrderAdapter.ClickCb {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recycle_view_list)
    RecyclerView recycleViewList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindDrawable(R.drawable.divider_line)
    Drawable dividerDrawable;
    Unbinder unbinder;
    CourseOrderAdapter courseOrderAdapter;
    /**
     * 0 for the course tab, 1 for the charge tab, matching the tags given to the tabs; it starts
     * at 0 because the course tab is added first and is the one selected.
     */
    int showListTag = 0;
    ChargeOrderAdapter chargeOrderAdapter;
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    MineOrderEmptyFragment emptyFragment;
    OderViewModel viewModel;
    /**
     * Guards showEmptyFragment so the one empty page is not added while already added, which would
     * throw.
     */
    boolean isShowEmptyFragment = false;
    /**
     * Each emission replaces these lists, so the orders delivered again to a new view (back from
     * a detail page) are not added twice.
     */
    List<Order> courseOrderList = new ArrayList<>();
    List<Order> chargeOrderList = new ArrayList<>();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_order_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        DialogViewModel dialogViewModel = new ViewModelProvider(requireActivity()).get(DialogViewModel.class);
        // Scoped to the activity, so the lists outlive this view: a new view's observers get the
        // last lists at once, before any new reply arrives.
        viewModel = new ViewModelProvider(requireActivity(), new MyViewModelFactory(dialogViewModel)).get(OderViewModel.class);
        // Set before the observers: back from a detail page they get the stored lists as this view
        // starts and may show or hide the empty page in this view's child manager.
        fragmentManager = getChildFragmentManager();
        // Both requests go out on every view creation; their replies arrive only through the
        // LiveData observed below.
        viewModel.getOrder(CommonUtils.getMyUserId(requireActivity()), "buy_course");
        viewModel.getOrder(CommonUtils.getMyUserId(requireActivity()), "charge");
        // Observed with this view as owner, so each view has one observer of each and a reply
        // after the view is gone (a detail page shown) reaches none.
        viewModel.getBuyCourseList().observe(getViewLifecycleOwner(), list -> {
            initCourse(list);
        });
        viewModel.getChargeOrderList().observe(getViewLifecycleOwner(), list -> {
            initCharge(list);
        });
        recycleViewList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleViewList.setHasFixedSize(true);
        showListTag = 0;
        // A 1 dp divider inset 15 dp on each side; dp2px converts each size to pixels for the
        // screen density.
        LinerItemDecoration itemDecoration = new LinerItemDecoration(dividerDrawable, DensityUtils.dp2px(getActivity(), 1));
        itemDecoration.setLeftMaigin(DensityUtils.dp2px(getActivity(), 15));
        itemDecoration.setrightMaigin(DensityUtils.dp2px(getActivity(), 15));
        recycleViewList.addItemDecoration(itemDecoration);
        courseOrderAdapter = new CourseOrderAdapter(getActivity());
        chargeOrderAdapter = new ChargeOrderAdapter();
        // The tapped row view is mapped back to its adapter position and used as an index into
        // chargeOrderList, e.g. the third row gives position 2 and chargeOrderList.get(2).
        chargeOrderAdapter.setListener(v -> ((MineOrderActivity) requireActivity())
                .showChargeDetailFragment(chargeOrderList.get(recycleViewList.getChildAdapterPosition(v))));
        // The tags 0 and 1 are what onTabSelected compares with showListTag.
        tabLayout.addTab(tabLayout.newTab().setText("课程").setTag(0));
        tabLayout.addTab(tabLayout.newTab().setText("充值").setTag(1));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Unboxes the Integer tag; both tabs are given one above.
                int tabTag = (int) tab.getTag();
                // Choosing the tab already shown changes nothing, so its adapter is not set again.
                if (showListTag == tabTag) {
                    return;
                }
                if (tabTag == 0) {
                    recycleViewList.setAdapter(courseOrderAdapter);
                    showListTag = 0;

                } else if (tabTag == 1) {
                    // The charge adapter is attached only here, even when its list is empty; the
                    // empty page then covers it.
                    recycleViewList.setAdapter(chargeOrderAdapter);
                    showListTag = 1;
                }
                showEmptyOrList();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return view;
    }

    /**
     * Replaces the backing list. An empty reply leaves the adapter unset; the course tab then
     * shows the empty page. The list gets this adapter only while the course tab is shown.
     */
    private void initCourse(List<Order> list) {
        courseOrderList.clear();
        courseOrderList.addAll(list);
        showEmptyOrList();
        if (list.size() == 0) {
            return;
        }
        // Passing this fragment as the callback is what routes course row taps to click.
        courseOrderAdapter.setOrderList(courseOrderList,this);
        if (showListTag == 0) {
            recycleViewList.setAdapter(courseOrderAdapter);
        }
    }


    /**
     * Same as initCourse for charge orders, except it never attaches the adapter; onTabSelected
     * does that when the charge tab is chosen.
     */
    private void initCharge(List<Order> list) {
        chargeOrderList.clear();
        chargeOrderList.addAll(list);
        showEmptyOrList();
        if (list.size() == 0) {
            return;
        }
        chargeOrderAdapter.setOrderList(chargeOrderList);
    }

    /**
     * The tab shown gets the empty page when its list is empty, otherwise its list.
     */
    private void showEmptyOrList() {
        // E.g. with the charge tab shown (showListTag 1) and no charge orders, the empty page is
        // added even if course orders exist.
        if ((showListTag == 0 ? courseOrderList : chargeOrderList).isEmpty()) {
            showEmptyFragment();
        } else {
            hideEmptyFragmet();
        }
    }

    /**
     * Adds the empty page into list_fragment_layout in this view's child manager; emptyFragment is
     * created once and reused for later shows.
     */
    public void showEmptyFragment() {
        if (isShowEmptyFragment) {
            return;
        }
        transaction = fragmentManager.beginTransaction();
        if (emptyFragment == null) {
            emptyFragment = new MineOrderEmptyFragment();
        }
        transaction.add(R.id.list_fragment_layout, emptyFragment);
        transaction.commit();
        isShowEmptyFragment = true;

    }

    /**
     * Removes the empty page if one was ever created and leaves the flag false, so the next
     * showEmptyFragment adds it again.
     */
    public void hideEmptyFragmet() {
        isShowEmptyFragment = true;
        transaction = fragmentManager.beginTransaction();
        if (emptyFragment != null) {
            transaction.remove(emptyFragment);
            transaction.commit();
        }
        isShowEmptyFragment = false;

    }

    @Override
    public void click(Order order) {
        ((MineOrderActivity) requireActivity()).showCourseDetailFragment(order);
    }
}
