/*
 * Shows one special-course list with pull-to-refresh and load-more. The category string from the
 * launching intent is both the app bar title and the query passed to SpeCourViewModel. The adapter
 * works from the view model's courseList, which getCourse fills and clears. Each reply posted to
 * the view model's LiveData only triggers notifyDataSetChanged, because the rows are already in
 * that list. A refresh restarts from page 1, and a load-more pull asks for the next page after a
 * one-second delay.
 */
package com.dralelin.android.ui.specialCourse;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dralelin.android.R;
import com.dralelin.android.adapter.CourseHorAdapter;
import com.dralelin.android.base.AppBarActivity;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.reply.CourseReply;

public class SpecialCourseActivity extends AppBarActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.courses_rv)
    RecyclerView coursesRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SpeCourViewModel viewModel;
    private CourseHorAdapter adapter;
    private String courseClass = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_course);
        courseClass = getIntent().getStringExtra("course_class");
        initAppBar();
        ButterKnife.bind(this);
        DialogViewModel dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        // SpeCourViewModel has no no-argument constructor, so it is built through
        // MyViewModelFactory with the activity's DialogViewModel.
        viewModel = new ViewModelProvider(this, new MyViewModelFactory(dialogViewModel))
                .get(SpeCourViewModel.class);

        // The adapter gets the view model's courseList rather than a list of its own, so
        // getCourse's additions and clears are what it shows after a notify.
        adapter = new CourseHorAdapter(this, viewModel.courseList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        coursesRv.setLayoutManager(linearLayoutManager);
        coursesRv.setAdapter(adapter);

        // The first page is requested before the observer is attached. LiveData still hands the
        // latest value to an observer once it becomes active, so an early reply is not lost.
        viewModel.getCourse(courseClass, false);
        viewModel.getCourseReply().observe(this, new Observer<CourseReply>() {
            @Override
            public void onChanged(CourseReply courseReply) {
                adapter.notifyDataSetChanged();
            }
        });

        refreshLayout.setOnRefreshListener(this);

        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected String setAppBarTitle() {
        return courseClass;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        viewModel.getCourse(courseClass, false);
        // The refresh spinner is closed at once rather than when the reply arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Once an empty page has ended paging, a pull fetches nothing and keeps the rows; before
        // that, the next page is fetched after one second.
        if (!viewModel.shouldLoadMore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.getLayout().postDelayed(() -> {
                viewModel.getCourse(courseClass, true);
            }, 1000);
            // finishLoadMore runs right away, about a second before the delayed fetch starts.
            refreshLayout.finishLoadMore();
        }
    }
}
