/*
 * Shows one pageable list of notices for a given message type, backed by a view model that loads,
 * refreshes and pages the data and marks items read. The adapter gets the view model's list
 * itself. A boolean live signal from the view model both redraws the list and closes whichever
 * pull gesture is running. Tapping a notice marks it read if needed, then opens the course, news
 * or college screen it points to.
 */
package com.dralelin.android.ui.mine.message;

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
import com.dralelin.android.adapter.MessageAdapter;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.model.Notice;
import com.dralelin.android.ui.artexam.NewsContentActivity;
import com.dralelin.android.ui.college.CollegeDetailActivity;
import com.dralelin.android.ui.course_detail.CourseDetailActivity;
import com.dralelin.android.util.CommonUtils;

public class MessageListFragment extends Fragment implements MessageAdapter.OnItemClick {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MessageModel viewModel;
    MessageAdapter messageAdapter;
    private int type;

    public static MessageListFragment newInstance(int type) {
        MessageListFragment fragment =  new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("message_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance; without an arguments bundle this
        // call fails.
        type = getArguments().getInt("message_type");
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
        // The type doubles as the store key, so each message type gets its own view model in the
        // activity's store, and both pages can live side by side without sharing data.
        viewModel = new ViewModelProvider(requireActivity(), new MyViewModelFactory(dialogViewModel, type)).get(String.valueOf(type), MessageModel.class);

        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageAdapter = new MessageAdapter(requireActivity(), viewModel.getNoticeList(), this);
        recycleView.setAdapter(messageAdapter);

        // Starts the first load for the current user's id; a view made again shows the kept list.
        if (viewModel.getNoticeList().isEmpty()) viewModel.getData(CommonUtils.getMyUserId(requireContext()));

        viewModel.getNeedNotifyData().observe(requireActivity(), needNotify -> {
            if (needNotify)
                messageAdapter.notifyDataSetChanged();

            // While a load-more is open, a true signal closes it normally and a false one closes
            // it and marks the list as exhausted. Otherwise an open refresh is closed whatever the
            // signal.
            if (refreshLayout.isLoading()) {
                if (needNotify) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh();
        });


        refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.refresh()).
                setOnLoadMoreListener(refreshLayout -> viewModel.loadMore());
    }

    @Override
    public void onItemClick(Notice notice) {
        // Any read flag other than 1 counts as unread, so the mark-read request goes out before
        // navigating.
        if (notice.getNous_readed() != 1) {
            viewModel.setRead(notice.getNous_id());
        }

        // Targets are tried in a fixed order, course then news then enrolment regulation, and the
        // first id above zero wins. For example, a notice with course id 0 and news id 5 opens the
        // news page, and one with all ids 0 opens nothing.
        if (notice.getNoti_course_id() > 0) {
            Intent intent = new Intent(requireActivity(), CourseDetailActivity.class);
            intent.putExtra("course_id", notice.getNoti_course_id());
            startActivity(intent);
        } else if (notice.getNoti_news_id() > 0) {
            Intent intent = new Intent(requireActivity(), NewsContentActivity.class);
            intent.putExtra("news_id", notice.getNoti_news_id());
            startActivity(intent);
        } else if (notice.getNoti_enroll_regulation_id() > 0) {
            Intent intent = new Intent(requireActivity(), CollegeDetailActivity.class);
            intent.putExtra("college_id", notice.getNoti_enroll_regulation_id());
            startActivity(intent);
        }
    }
}
