/*
 * Hosts the order screens in a single container, swapping between a list page, a course-order
 * detail page and a charge detail page. Each page fragment is created on first show and reused
 * after that. An integer state records which page is on screen, so the back icon can return from a
 * detail page to the list, or close the activity when the list is already showing.
 */
package com.dralelin.android.ui.mine.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dralelin.android.R;
import com.dralelin.android.base.BaseActivity;
import com.dralelin.android.model.Order;

public class MineOrderActivity extends BaseActivity {

    @BindView(R.id.mine_order_layout)
    ConstraintLayout mineOrderLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.imgBack)
    ImageView imgBack;

    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    MineOrderListFragment orderListFragment;
    MineOrderCourseDetailFragment courseDetailFragment;
    MineOrderChargeDetailFragment chargeDetailFragment;

    /**
     * 0 means the list is showing, 1 the course detail and 2 the charge detail.
     */
    int state = 0;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mine_order);
        unbinder = ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from a detail page swaps the list in again and restores the list title
                // instead of finishing.
                if (state == 0)
                    finish();
                else {
                    showListFragment();
                    title.setText(getString(R.string.mine_order));
                }
            }
        });
        showListFragment();
    }

    public void showListFragment() {
        transaction = fragmentManager.beginTransaction();
        if (orderListFragment == null)
            orderListFragment = new MineOrderListFragment();
        // replace removes whatever page is in the container, so only one page is attached at a
        // time.
        transaction.replace(R.id.mine_order_layout, orderListFragment);
        transaction.commit();
        state = 0;
    }

    public void showCourseDetailFragment(Order order) {
        transaction = fragmentManager.beginTransaction();
        if (courseDetailFragment == null) {
            courseDetailFragment = new MineOrderCourseDetailFragment();
            courseDetailFragment.setArguments(new Bundle());
        }
        // The detail page shows the order handed over in its arguments.
        courseDetailFragment.getArguments().putString("order", new Gson().toJson(order));
        transaction.replace(R.id.mine_order_layout, courseDetailFragment);
        transaction.commit();
        title.setText(getString(R.string.mine_order_detail));
        state = 1;
    }

    public void showChargeDetailFragment(Order order) {
        transaction = fragmentManager.beginTransaction();
        if (chargeDetailFragment == null) {
            chargeDetailFragment = new MineOrderChargeDetailFragment();
            // An empty arguments bundle is attached once, when the fragment is first created.
            chargeDetailFragment.setArguments(new Bundle());
        }
        chargeDetailFragment.getArguments().putString("order", new Gson().toJson(order));
        transaction.replace(R.id.mine_order_layout, chargeDetailFragment);
        transaction.commit();
        state = 2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references taken in onCreate.
        unbinder.unbind();
    }
}
