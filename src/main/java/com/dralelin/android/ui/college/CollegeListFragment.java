/*
 * Lists the colleges in one catalog, whose id arrives through the arguments set by newInstance.
 * The view model is stored in the activity's ViewModelStore under that id, so each catalog keeps
 * its own list beyond this fragment's view. The adapter works directly on the view model's list. A
 * Boolean from getNeedNotifyData tells the fragment whether to redraw and how to end a refresh or
 * load-more. Tapping a row opens CollegeDetailActivity.
 */
package com.dralelin.android.ui.college;

import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralelin.android.R;
import com.dralelin.android.adapter.CollegeListAdapter;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;

public class CollegeListFragment extends Fragment implements CollegeListAdapter.OnItemClick {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private int id;
    private CollegeListFragmentViewModel viewModel;
    private CollegeListAdapter adapter;

    /**
     * The id goes into the arguments bundle, which Android restores when it recreates the
     * fragment.
     */
    public static CollegeListFragment newInstance(int id) {
        CollegeListFragment fragment = new CollegeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("college_catalog_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so the id is set before onViewCreated uses it as the view model key.
        id = getArguments().getInt("college_catalog_id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_college_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        DialogViewModel dialogViewModel = new ViewModelProvider(requireActivity()).get(DialogViewModel.class);
        // Keying by String.valueOf(id) gives catalogs 3 and 5 separate view models from the same
        // activity store. The id also goes through the factory, so each model loads its own
        // catalog.
        viewModel = new ViewModelProvider(requireActivity(), new MyViewModelFactory(dialogViewModel, id)).get(String.valueOf(id), CollegeListFragmentViewModel.class);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds the view model's list itself, so appended rows appear as soon as
        // notifyDataSetChanged runs.
        adapter = new CollegeListAdapter(requireActivity(), viewModel.getCollegeList(), this);
        recycleView.setAdapter(adapter);
        // true means a page brought rows: redraw, and end a load-more normally. false means an
        // empty page: the load-more ends in the no-more-data state. A refresh is simply finished
        // in either case.
        viewModel.getNeedNotifyData().observe(getViewLifecycleOwner(), needNotify -> {
            if (needNotify) adapter.notifyDataSetChanged();
            if (refreshLayout.isLoading()) {
                if (needNotify) refreshLayout.finishLoadMore();
                else refreshLayout.finishLoadMoreWithNoMoreData();
            } else if (refreshLayout.isRefreshing())
                refreshLayout.finishRefresh();
        });
        // Pull-to-refresh sends the list back to page 1; load-more asks for the next page.
        refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.refresh()).setOnLoadMoreListener(refreshLayout -> viewModel.loadMore());
    }

    @Override
    public void onItemClick(int collegeId) {
        Intent intent = new Intent(requireActivity(), CollegeDetailActivity.class);
        intent.putExtra("college_id", collegeId);
        startActivity(intent);
    }
}
