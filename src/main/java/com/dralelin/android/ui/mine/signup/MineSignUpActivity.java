/*
 * Lists the colleges returned for the current user's enrollments and swaps in a placeholder
 * fragment when there are none. onCreate binds views, builds the view model through
 * MyViewModelFactory so it shares the activity's DialogViewModel, and requests the enrollments. It
 * then observes the list: a non-empty list goes to the adapter, while null or empty shows
 * MineSignUpEmptyFragment in the layout's fragment container. Tapping a row opens
 * CollegeDetailActivity for that college, and the back image closes the activity.
 */
package com.dralelin.android.ui.mine.signup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelin.android.R;
import com.dralelin.android.adapter.MineSignUpAdapter;
import com.dralelin.android.base.BaseActivity;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.ui.college.CollegeDetailActivity;
import com.dralelin.android.util.CommonUtils;

public class MineSignUpActivity extends BaseActivity {
    @BindView (R.id.imgBack)
    ImageView imgBack;
    @BindView (R.id.title)
    TextView title;
    @BindView (R.id.recycle_view_list)
    RecyclerView recycleViewList;

    /**
     * Activity-scoped; MineSignUpDetailFragment fetches this same instance through a
     * ViewModelProvider on the activity.
     */
    MineSignUpViewModel signUpViewModel;
    MineSignUpAdapter signUpAdapter;
    MineSignUpEmptyFragment emptyFragment;
    MineSignUpDetailFragment detailFragment;

    FragmentManager fragmentManager;
    FragmentTransaction transaction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_mine_signup);
        // Binding must follow setContentView because it looks the views up in the inflated layout.
        ButterKnife.bind(this);

        title.setText(getString(R.string.mine_sign_up));
        imgBack.setOnClickListener(v -> exitShowMineCourseList());

        fragmentManager = getSupportFragmentManager();

        DialogViewModel dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);

        // The factory is needed because MineSignUpViewModel has only a constructor taking a
        // DialogViewModel.
        signUpViewModel = new ViewModelProvider(this,
                new MyViewModelFactory(dialogViewModel)).get(MineSignUpViewModel.class);

        signUpViewModel.getMyEnrolls(CommonUtils.getMyUserId(this));

        // The observer runs only once the activity is started, after onCreate returns, so
        // signUpAdapter is assigned by the time it first fires.
        signUpViewModel.getCollegeLiveData().observe(this, colleges -> {
            if (colleges != null && colleges.size() > 0) {
                hideEmptyFragment();

                signUpAdapter.setCollegeList(colleges);
            }else {

                showEmptyFragment();
            }
        });

        signUpAdapter = new MineSignUpAdapter(this);
        signUpAdapter.setClickListener(v -> {
            // The adapter must tag each clicked view with an Integer college id; any other tag
            // makes this cast throw.
            int collegeId = (int) v.getTag();
            showSignUpDetail(collegeId);
        });

        recycleViewList.setHasFixedSize(true);
        recycleViewList.setLayoutManager(new LinearLayoutManager(this));
        recycleViewList.setAdapter(signUpAdapter);
    }

    /**
     * Each call replaces the container's content with the same fragment instance, so repeated
     * empty results leave it shown once.
     */
    private void showEmptyFragment() {
        transaction = fragmentManager.beginTransaction();

        if (emptyFragment == null)
           emptyFragment = new MineSignUpEmptyFragment();

        transaction.replace(R.id.mine_signup_fragment_layout, emptyFragment);
        transaction.commit();
    }

    /**
     * Removes the placeholder after a non-empty result; when it was never created, the transaction
     * is begun but left uncommitted.
     */
    private void hideEmptyFragment() {
        transaction = fragmentManager.beginTransaction();
        if (emptyFragment != null) {
            transaction.remove(emptyFragment);
            transaction.commit();
        }
    }

    /**
     * Passes the id under the "college_id" extra; neither the detail fragment nor the view model's
     * selected college takes part.
     */
    public void showSignUpDetail(int college_id) {
        Intent intent = new Intent(this, CollegeDetailActivity.class);
        intent.putExtra("college_id", college_id);
        startActivity(intent);
    }

    /**
     * Called from MineSignUpDetailFragment's back button; does nothing unless detailFragment has
     * been set.
     */
    public void hideSignUpDetail() {
        transaction = fragmentManager.beginTransaction();
        if (detailFragment != null) {
            transaction.remove(detailFragment);
            transaction.commit();
        }
    }

    private void exitShowMineCourseList() {
        finish();
    }

}
