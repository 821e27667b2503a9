/*
 * Builds the same title bar as AppBarActivity, but initAppBar can also reveal a toggle button and
 * a share icon. Each of these reports taps through onAppBarClick with 1 or 2. invadeStatusBar lets
 * content draw under a transparent status bar.
 */
package com.dralelin.android.base;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dralelin.android.R;

/**
 * Activity基类方便统一设置
 * <p>
 * 实现自定义App bar
 */
public abstract class CustomAppBarActivity extends BaseActivity {

    /**
     * 抽象方法以便子类实现，实现配置标题等。
     *
     * @return 应用栏的标题
     */
    protected abstract String setAppBarTitle();

    /**
     * 实现App Bar的右边两个按钮的影响方法
     *
     * @param viewId app bar中某个按钮的编号（1或2）
     */
    protected abstract void onAppBarClick(int viewId);

    /**
     * 初始化标题栏，显示标题，设置返回等
     *
     * @param custom_first_tb 控制show的toggle button
     * @param sign_up_share   报名分享按钮
     */
    protected void initAppBar(boolean custom_first_tb, boolean sign_up_share) {
        TextView txtTitle = findViewById(R.id.title);
        // A null title shows the default text; setAppBarTitle is called a second time for the
        // non-null case, so it should return the same value on both calls.
        if (setAppBarTitle() == null) {
            txtTitle.setText("默认标题");
        } else {
            txtTitle.setText(setAppBarTitle());
        }
        ToggleButton button = findViewById(R.id.custom_first_tb);
        ImageView share = findViewById(R.id.sign_up_share_icon);
        // With the flag false the view keeps whatever visibility the layout gives it and gets no
        // listener.
        if (custom_first_tb) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Id 1 is the toggle button; the toggle has already flipped its checked state
                    // when this runs, since a compound button toggles before calling its click
                    // listener.
                    onAppBarClick(1);
                }
            });
        }
        if (sign_up_share) {
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Id 2 is the share icon.
                    onAppBarClick(2);
                }
            });
        }
        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
    }

    /**
     * Acts only on API 21 or higher; on older versions the call does nothing.
     */
    protected void invadeStatusBar() {

        //5.0以上沉浸式淡化状态栏,status_bar_color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
            // setStatusBarColor take effect, and the LAYOUT flags extend content behind the status
            // bar, so top views may need their own padding.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setSystemUiVisibility replaces the whole flag set, so the light-status-bar flag set
            // in BaseActivity.onCreate is no longer included after this call.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        }
    }
}
