/*
 * Shows the signed-in user's courses in a vertical list, or an empty-state fragment when there are
 * none. onCreate binds the views and builds MineCourseViewModel through MyViewModelFactory,
 * handing it a DialogViewModel scoped to this activity. It then starts the course request with the
 * user_id stored in shared preferences and observes the resulting LiveData. Each emission either
 * feeds MineCourseAdapter and removes the empty fragment, or adds the empty fragment into
 * mine_course_fragment_layout. The back button just finishes the activity.
 */
package com.dralelin.android.ui.mine.course;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralelin.android.R;
import com.dralelin.android.adapter.MineCourseAdapter;
import com.dralelin.android.base.BaseActivity;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.util.SharedPreferenceUtil;

public class MineCourseActivity extends BaseActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view_list)
    RecyclerView recycleViewList;

    /**
     * Holds the ButterKnife binding made in onCreate; onDestroy releases it so the bound view
     * fields are cleared.
     */
    Unbinder unbinder;

    MineCourseViewModel viewModel;
    FragmentManager fragmentManager;
    /**
     * Created on the first empty result and then reused, so hideEmptyFragment can remove that same
     * instance later.
     */
    MineCourseEmptyFragment emptyFragment;
    FragmentTransaction transaction;
    MineCourseAdapter courseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mine_course);
        // 绑定layout
        unbinder = ButterKnife.bind(this);
        // 设置appBar文字
        title.setText(getResources().getString(R.string.mine_course));
        // 设置返回按钮
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 退出mine_course页面
                exitShowMineCourseList();
            }
        });
        // 抓取fragment manager
        fragmentManager = getSupportFragmentManager();
        // 获取viewModel
        DialogViewModel dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        viewModel = new ViewModelProvider(this, new MyViewModelFactory(dialogViewModel)).get(MineCourseViewModel.class);
        // 获取user_id
        int user_id = (Integer) SharedPreferenceUtil.getInstance().get(this, "user_id", -1);
        viewModel.getMyCourse(user_id);
        // 监听数据,如果数据为空，显示空框架MineCourseEmptyFragment
        viewModel.getMineCourseList().observe(this, courseList -> {
            // A null list and an empty list both count as no courses.
            if (courseList == null || courseList.size() <= 0) {
                // 显示空框架信息，点击选择学校进去
                showEmptyFragment();
            } else {
                // adapter 显示数据
                courseAdapter.setCourseList(courseList);
                // 移除空框架信息
                hideEmptyFragment();
            }
        });
        // 定义适配器
        courseAdapter = new MineCourseAdapter(this);
        // 初始化recycle view
        recycleViewList.setHasFixedSize(true);
        recycleViewList.setLayoutManager(new LinearLayoutManager(this));
        recycleViewList.setAdapter(courseAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放layout绑定
        unbinder.unbind();
    }

    /**
     * Uses replace, so the container holds this one empty fragment even when an empty list comes
     * again or a made-again screen brings its own; the list beside the container stays. commit
     * schedules the change rather than applying it at once.
     */
    private void showEmptyFragment() {
        transaction = fragmentManager.beginTransaction();
        if (emptyFragment == null) emptyFragment = new MineCourseEmptyFragment();
        transaction.replace(R.id.mine_course_fragment_layout, emptyFragment);
        transaction.commit();
    }

    /**
     * Begins a transaction every time but commits it only when the empty fragment was created
     * earlier; with no fragment the transaction is dropped and nothing changes.
     */
    private void hideEmptyFragment() {
        transaction = fragmentManager.beginTransaction();
        if (emptyFragment != null) {
            transaction.remove(emptyFragment);
            transaction.commit();
        }
    }

    private void exitShowMineCourseList() {
        // 移除当前Activity退出
        finish();
    }
}
