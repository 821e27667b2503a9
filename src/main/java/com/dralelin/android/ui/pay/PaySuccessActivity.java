/*
 * Confirms a payment. The screen keeps the course id from the Intent, defaulting to 0, and its OK
 * button opens CourseDetailActivity for that course.
 */
package com.dralelin.android.ui.pay;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralelin.android.R;
import com.dralelin.android.base.AppBarActivity;
import com.dralelin.android.ui.course_detail.CourseDetailActivity;

public class PaySuccessActivity extends AppBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_success);
        ButterKnife.bind(this);
        initAppBar();
        courseId=getIntent().getIntExtra("course_id", 0);
    }

    @Override
    protected String setAppBarTitle() {
        return "支付成功";
    }
    /**
     * Set in onCreate, before any click can reach okBtnClick.
     */
    int courseId;
    @OnClick(R.id.ok_btn)
    public void okBtnClick(){
        Intent intent=new Intent(this, CourseDetailActivity.class);
        intent.putExtra("course_id", courseId);
        startActivity(intent);
    }
}
