/*
 * Shows the confirmation screen after a sign-up; its OK button starts CollegeDetailActivity with
 * the enroll_success extra set to true.
 */
package com.dralelin.android.ui.college;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralelin.android.R;
import com.dralelin.android.base.AppBarActivity;

public class SignUpSuccessActivity extends AppBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_success);
        ButterKnife.bind(this);
        initAppBar();
    }

    @Override
    protected String setAppBarTitle() {
        return "提交成功";
    }

    /**
     * Starts a new CollegeDetailActivity on each tap; this activity is not finished here.
     */
    @OnClick(R.id.ok_btn)
    public void okBtnClick(){
        Intent intent = new Intent(this, CollegeDetailActivity.class);
        intent.putExtra("enroll_success",true);
        startActivity(intent);
    }
}
