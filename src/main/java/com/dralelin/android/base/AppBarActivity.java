/*
 * Gives subclasses a standard title bar: initAppBar puts the text from setAppBarTitle into the
 * title view and makes the back icon call onBackPressed. The layout holding title and imgBack must
 * be set before it runs.
 */
package com.dralelin.android.base;

import android.widget.TextView;

import com.dralelin.android.R;

/**
 * Activity基类方便统一设置
 */
public abstract class AppBarActivity extends BaseActivity {

    /**
     * 抽象方法以便子类实现，实现配置标题等。
     *
     * @return 应用栏的标题
     */
    protected abstract String setAppBarTitle();

    /**
     * 初始化标题栏，显示标题，设置返回等
     */
    protected void initAppBar() {
        TextView txtTitle = findViewById(R.id.title);
        // A null title shows the fixed default text instead.
        if (setAppBarTitle() == null) {
            txtTitle.setText("默认标题");
        } else {
            txtTitle.setText(setAppBarTitle());
        }
        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
    }

}
