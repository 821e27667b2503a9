/*
 * Shows the course list screen by placing a CourseFragment in the course_fragment container. The
 * fragment gets the launching intent's catalog_name extra as its argument.
 */
package com.dralelin.android.ui.course;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.dralelin.android.R;
import com.dralelin.android.base.BaseActivity;

public class CourseActivity extends BaseActivity{

    CourseFragment courseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        ButterKnife.bind(this);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        courseFragment = new CourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("catalog_name", getIntent().getStringExtra("catalog_name"));
        courseFragment.setArguments(bundle);

        // replace puts a fresh fragment into the container on each onCreate and takes out whatever
        // fragment was there.
        fragmentTransaction.replace(R.id.course_fragment, courseFragment);
        fragmentTransaction.commit();
    }

}
