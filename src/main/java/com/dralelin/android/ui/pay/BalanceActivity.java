/*
 * Shows the account balance screen by inflating its layout and setting up the app bar, whose title
 * comes from setAppBarTitle below.
 */
package com.dralelin.android.ui.pay;

import android.os.Bundle;

import com.dralelin.android.R;
import com.dralelin.android.base.AppBarActivity;

public class BalanceActivity extends AppBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        initAppBar();
    }

    @Override
    protected String setAppBarTitle() {
        return "我的账户";
    }
}
