/*
 * Shows a swipeable ViewPager2 guide with three dot images marking the current page, and a skip
 * button that opens MainActivity and closes this screen. On Android P and later, the window is
 * also laid out under the status bar and into short-edge display cutouts.
 */
package com.dralelin.android.ui.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralelin.android.MainActivity;
import com.dralelin.android.R;
import com.dralelin.android.adapter.GuideViewPageAdapter;

public class GuideActivity extends AppCompatActivity {

    @BindView(R.id.view_page2)
    ViewPager2 viewPage2;
    @BindView(R.id.dot_one)
    ImageView dotOne;
    @BindView(R.id.dot_two)
    ImageView dotTwo;
    @BindView(R.id.dot_three)
    ImageView dotThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        //让内容延伸到状态栏和刘海区域
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Cutout mode exists only from API 28. Older versions skip both the cutout setting and the
        // fullscreen layout flags, and keep the default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            //将修改的属性重新赋值
            getWindow().setAttributes(lp);
            //设置沉浸式内容
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        GuideViewPageAdapter adapter = new GuideViewPageAdapter(this);
        viewPage2.setAdapter(adapter);
        viewPage2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // For positions 0 to 2, exactly one dot gets the rectangle image and the other two
                // the circle. Any other position falls to default and leaves the dots as they
                // were.
                switch (position) {
                    case 0:
                        dotOne.setImageResource(R.mipmap.rectange_point);
                        dotTwo.setImageResource(R.mipmap.circle_point);
                        dotThree.setImageResource(R.mipmap.circle_point);
                        break;
                    case 1:
                        dotOne.setImageResource(R.mipmap.circle_point);
                        dotTwo.setImageResource(R.mipmap.rectange_point);
                        dotThree.setImageResource(R.mipmap.circle_point);
                        break;
                    case 2:
                        dotOne.setImageResource(R.mipmap.circle_point);
                        dotTwo.setImageResource(R.mipmap.circle_point);
                        dotThree.setImageResource(R.mipmap.rectange_point);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.skip_btn)
    void skip() {
        // finish removes the guide from the back stack, so pressing back in MainActivity does not
        // return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
