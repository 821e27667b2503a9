/*
 * Lists the user's balance records in a RecyclerView with pull-to-refresh and load-more. It uses
 * the activity-scoped ChargeViewModel, fetches page 1 on creation and observes the record list,
 * and initData passes each posted list to the adapter and stops any running refresh or load
 * animation. Refresh always asks for page 1, and load-more asks for the next page only while
 * hasMoreData is true.
 */
package com.dralelin.android.ui.mine.account;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dralelin.android.R;
import com.dralelin.android.adapter.AccountDetailAdapter;
import com.dralelin.android.app.App;
import com.dralelin.android.app.AppViewModel;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.model.BalanceRecord;
import com.dralelin.android.myView.LinerItemDecoration;
import com.dralelin.android.util.DensityUtils;

import java.util.List;

public class MineAccountDetailFragment extends Fragment {


    Unbinder unbinder;

    @BindDrawable(R.drawable.divider_line)
    Drawable dividerDrawable;
    @BindView(R.id.recycle_view_list)
    RecyclerView recycleViewList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    AccountDetailAdapter detailAdapter;

    ChargeViewModel viewModel;

    AppViewModel appViewModel;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_account_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        detailAdapter = new AccountDetailAdapter();
        recycleViewList.setHasFixedSize(true);
        recycleViewList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider is inset 17dp on the left and on the right, and the 1dp value is passed to
        // LinerItemDecoration as its second argument.
        int margin = DensityUtils.dp2px(getActivity(), 17f);
        LinerItemDecoration linerItemDecoration = new LinerItemDecoration(dividerDrawable, DensityUtils.dp2px(getActivity(), 1f));
        linerItemDecoration.setLeftMaigin(margin);
        linerItemDecoration.setrightMaigin(margin);
        recycleViewList.addItemDecoration(linerItemDecoration);
        recycleViewList.setAdapter(detailAdapter);
        // The DialogViewModel is activity-scoped, and through the factory it reaches every
        // ReplyObserver that ChargeViewModel subscribes.
        DialogViewModel dialogViewModel = new ViewModelProvider(requireActivity()).get(DialogViewModel.class);
        appViewModel = new ViewModelProvider((App) getActivity().getApplication()).get(AppViewModel.class);
        // Scoped to the activity, so when the activity already holds a ChargeViewModel the factory
        // is not used and that instance comes back together with its page counter and record list.
        viewModel = new ViewModelProvider(requireActivity(), new MyViewModelFactory(dialogViewModel)).get(ChargeViewModel.class);
        // Assumes a logged-in user: a null value from getUser() would throw at getUserId().
        viewModel.fetchRecordList(appViewModel.getUser().getValue().getUserId(), false);
        // Bound to this view's lifecycle, so a reply after the view is gone reaches no observer.
        viewModel.balanceRecordList().observe(getViewLifecycleOwner(), balanceRecordList -> initData(balanceRecordList));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Passing false always resets to page 1, and the page-1 reply replaces the list.
                viewModel.fetchRecordList(appViewModel.getUser().getValue().getUserId(), false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no more data, no request is made and so no reply will stop the load
                // animation, which is why finishLoadMore is called directly.
                if (viewModel.hasMoreData) {
                    viewModel.fetchRecordList(appViewModel.getUser().getValue().getUserId(), true);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        return view;
    }

    /**
     * One handler serves both gestures, because it stops whichever of the load or refresh
     * animations is running before handing the list to the adapter.
     */
    private void initData(List<BalanceRecord> balanceRecordList) {
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        detailAdapter.setAccountDetailList(balanceRecordList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. The observer is tied to the view lifecycle, so no later reply
        // reaches initData with those fields cleared.
        unbinder.unbind();
    }
}
