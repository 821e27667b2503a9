package com.dralelin.android.ui.artexam;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralelin.android.R;
import com.dralelin.android.base.AppBarActivity;

public class NewsActivity extends AppBarActivity {
    CategorySelectFragment categorySelectFragment;

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_news);
        initAppBar();

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // The list and the selector share one container; the selector is added over the list, not
        // in place of it. A recreated activity gets both back from its saved state.
        if (savedInstanceState == null) {
            fragmentTransaction.add(R.id.art_exam_fragment,new NewsListFragment());
        }
        fragmentTransaction.commit();
    }

    public void showCategorySelector() {
        // A new transaction is needed each time because a committed one cannot be reused.
        fragmentTransaction = fragmentManager.beginTransaction();
        categorySelectFragment = new CategorySelectFragment();
        fragmentTransaction.add(R.id.art_exam_fragment, categorySelectFragment);
        fragmentTransaction.commit();
    }

    /**
     * Removes the selector shown: the last fragment added to the container, also when it came back
     * from saved state and showCategorySelector has not run in this activity.
     */
    public void closeCategorySelector() {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragmentManager.findFragmentById(R.id.art_exam_fragment));
        fragmentTransaction.commit();
    }

    @Override
    protected String setAppBarTitle() {
        return "艺考快讯";
    }
}
