/*
 * Hosts every settings page in one activity by swapping fragments into the setting_fragment
 * container through showFragmentById, which also records a state value for the back button to
 * read. State 0 is the main settings list, 1 is a page opened from it, and 2 is a page opened from
 * the about page. Back therefore finishes the activity, returns home, or returns to the about
 * page. A non-zero "type" extra opens that page directly after the home fragment is shown. The
 * save button is shown on the personal info page and forwards to that fragment's saveData.
 */
package com.dralelin.android.ui.mine.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;
import com.dralelin.android.R;
import com.dralelin.android.base.BaseActivity;
import com.dralelin.android.util.CommonUtils;

/**
 * 采用单Activity多Fragment的方式实现设置功能
 * 通过状态变量判断现在是设置的哪个属性，然后显示该fragment
 */
public class SettingActivity extends BaseActivity {
    /**
     * ButterKnife fills these fields in ButterKnife.bind, which onCreate calls after
     * setContentView so that the ids can be found.
     */
    @BindView(R.id.setting_back)
    ImageView imgBack;
    @BindView(R.id.textView10)
    TextView title;
    @BindView(R.id.setting_save)
    TextView settingSave;

    /**
     * Created on the first visit and then reused, so the save button reaches the same instance the
     * user is editing.
     */
    private SettingPersonalInfoFragment infoFragment;
    /**
     * Reused each time the home page is shown, while most other pages get a new fragment instance.
     */
    private settingFragment settingFragment;

    SettingViewModel settingViewModel;

    /**
     * Each showFragmentById branch begins a new transaction here and commits it at once, so no
     * transaction is left open.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    //判断现在是个人信息还是反馈等页面
    private int state = 0;//0为设置主页
    private int orgin = 0;
    private Context mContext;
    /**
     * A non-zero value means the activity was opened directly on one page, and a later
     * showFragmentById(R.id.setting_save) then finishes the activity instead of going home.
     */
    int settingInfoType = 0;//设置个人信息type

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the back-button lambda can reach the activity to finish it.
        mContext = this;
        //设置该activity的view
        setContentView(R.layout.setting_layout);
        //初始化ButterKnife
        ButterKnife.bind(this);
        //获取fragment管理器
        fragmentManager = getSupportFragmentManager();
        settingFragment = new settingFragment();
        //显示设置主fragment
        settingSave.setVisibility(View.GONE);
        // Home is committed first even when a type extra follows, so the direct page simply
        // replaces it in the container.
        showFragmentById(R.id.setting_home);
        //初始化后退按键
        ImageView backButton = findViewById(R.id.setting_back);
        // Fragments are replaced without a back stack, so this state value alone drives back
        // navigation. For example, opening about then feedback sets state 1 then 2. One back press
        // reopens about, which sets state 1, and a second press goes home.
        backButton.setOnClickListener(v -> {
            if (state == 0) {
                ((Activity) mContext).finish();
            } else if (state == 1) {
                showFragmentById(R.id.setting_home);
            } else if (state == 2) {
                showFragmentById(R.id.btn_setting_about);
            }
        });
        //保存个人信息点击事件
        settingSave.setOnClickListener(view -> {
            // infoFragment stays null until the personal info page has been opened once.
            if (infoFragment != null)
                infoFragment.saveData();
        });

        // 如果传入了type，直接显示对应的页面
        Intent intent = getIntent();
        // For example, type = R.id.btn_setting_info opens personal info straight away. An id that
        // matches no branch of showFragmentById leaves the home page showing.
        settingInfoType = intent.getIntExtra("type", 0);
        if (settingInfoType != 0) {
            showFragmentById(settingInfoType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The WeChat sign-in of the account page answers here (Umeng needs it passed on)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Page fragments call this from onCreateView to put their own title in the top bar.
     */
    public void setTitleName(String name) {
        title.setText(name);
    }

    /**
     * 点击item根据id显示相应的fragment
     */
    public void showFragmentById(int id) {
        // Dispatches on a view id. An id that matches no branch does nothing and leaves the state
        // unchanged.
        if (R.id.setting_home == id) {
            transaction = fragmentManager.beginTransaction();
            if (settingFragment == null)
                settingFragment = new settingFragment();
            transaction.replace(R.id.setting_fragment, settingFragment);
            transaction.commit();
            settingSave.setVisibility(View.GONE);
            setTitleName(getString(R.string.setting));
            state = 0;
        } else if (R.id.btn_setting_info == id) { //个人信息
            // When not logged in, the login page opens, and the current fragment and state stay as
            // they were.
            if (CommonUtils.isLogin(SettingActivity.this)) {
                transaction = fragmentManager.beginTransaction();
                if (infoFragment == null)
                    infoFragment = new SettingPersonalInfoFragment();
                transaction.replace(R.id.setting_fragment, infoFragment);
                transaction.commit();

                state = 1;
                // Only the home and save branches hide the button again.
                settingSave.setVisibility(View.VISIBLE);
            } else {
                CommonUtils.gotoLoginPage(SettingActivity.this);
            }
        } else if (R.id.btn_setting_help == id) { //帮助中心
            transaction = fragmentManager.beginTransaction();
            // A fresh fragment each time, so its WebView loads the page again.
            transaction.replace(R.id.setting_fragment, new SettingHelperFragment());
            transaction.commit();

            state = 1;
        } else if (R.id.btn_setting_about == id) { //关于我们
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.setting_fragment, new SettingAboutFragment());
            transaction.commit();

            state = 1;
        } else if (R.id.about_opinion == id) { //意见反馈
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.setting_fragment, new SettingOpinionFragment());
            transaction.commit();

            // State 2 makes back return to the about page rather than home.
            state = 2;
        } else if (R.id.about_proto == id) { //用户协议
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.setting_fragment, new SettingProtoFragment());
            transaction.commit();

            state = 2;
        } else if (R.id.about_introduce == id) { //公司简介
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.setting_fragment, new SettingIntroduceFragment());
            transaction.commit();

            state = 2;
        } else if (R.id.about_privacy == id) { //隐私政策
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.setting_fragment, new SettingPrivacyFragment());
            transaction.commit();

            state = 2;
        } else if (R.id.btn_setting_account == id) {  //账号管理
            if (CommonUtils.isLogin(SettingActivity.this)) {
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.setting_fragment, new SettingAccountFragment());
                transaction.commit();

                state = 1;
            } else {
                CommonUtils.gotoLoginPage(SettingActivity.this);
            }

        } else if (R.id.setting_save == id) {
            // When called with the save id, an activity opened directly on a page closes.
            // Otherwise it returns home with the same steps as the home branch.
            if (settingInfoType != 0) {
                finish();
            } else {
                transaction = fragmentManager.beginTransaction();
                if (settingFragment == null)
                    settingFragment = new settingFragment();
                transaction.replace(R.id.setting_fragment, settingFragment);
                transaction.commit();
                settingSave.setVisibility(View.GONE);
                setTitleName(getString(R.string.setting));
                state = 0;
            }
        } else if (R.id.setting_back == id) {
            // The back id closes the activity whatever the current state.
            finish();
        }
    }
}
