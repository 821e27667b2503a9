/*
 * Shows the user's favourite courses and news, switching between a list screen and an empty
 * screen. onCreate binds the views, sets up the app bar and builds MineFavViewModel with the
 * activity-scoped DialogViewModel, then fires both favourite requests. Whenever the view model's
 * hasData flag changes, mine_order_layout is replaced with either MineFavListLayoutFragment or
 * MineFavEmptyFragment. The list fragment fetches the same view model from this activity and shows
 * both lists in tabs.
 */
package com.dralelin.android.ui.mine.fav;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelin.android.R;
import com.dralelin.android.base.AppBarActivity;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.util.CommonUtils;

public class MineFavActivity extends AppBarActivity {
    @BindView(R.id.mine_order_layout)
    ConstraintLayout mineOrderLayout;

    MineFavViewModel favViewModel;
    FragmentManager fragmentManager;
    MineFavEmptyFragment favEmptyFragment;
    MineFavListLayoutFragment favListLayoutFragment;
    FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置收藏界面布局
        setContentView(R.layout.fragment_mine_fav);
        //butter knife绑定
        ButterKnife.bind(this);
        //初始化appBar
        initAppBar();
        // 获取viewModel
        DialogViewModel dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        // Created with the activity as owner, so MineFavListLayoutFragment, asking through
        // requireActivity(), gets this same instance and its lists.
        favViewModel = new ViewModelProvider(this, new MyViewModelFactory(dialogViewModel)).get(MineFavViewModel.class);
        // 同时加载course和news的list，任意一个有值显示列表，否则显示empty。用loadStatus标记有哪个有值
        favViewModel.LoadFavCourseList(CommonUtils.getMyUserId(this));
        // Both requests report into the same hasData LiveData, so it may emit twice, and each
        // emission swaps the fragments again.
        favViewModel.LoadFavNewsList(CommonUtils.getMyUserId(this));
        // 根据接口是否有数据显示不同的界面，课程和快讯两种列表在MineFavListLayoutFragment中完成
        favViewModel.getHasData().observe(this, hasData -> {
            if (!hasData) {
                showEmptyData();
            } else {
                showList();
            }
        });
        // 获取fragment管理器
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * replace removes whatever fragment the container holds, so the list and empty screens don't
     * pile up; each fragment instance is kept and reused across swaps.
     */
    private void showList() {
        // 显示新的框架MineFavListLayoutFragment
        if (favListLayoutFragment == null) favListLayoutFragment = new MineFavListLayoutFragment();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.mine_order_layout, favListLayoutFragment);
        transaction.commit();
    }

    private void showEmptyData() {
        // 显示新的框架MineFavEmptyFragment
        if (favEmptyFragment == null) favEmptyFragment = new MineFavEmptyFragment();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.mine_order_layout, favEmptyFragment);
        transaction.commit();
    }

    private void exitShowMineCourseList() {
        // 移除当前Activity退出
        finish();
    }

    @Override
    protected String setAppBarTitle() {
        return "我的收藏";
    }
}
