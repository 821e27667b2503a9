/*
 * First login screen with two routes, both allowed only while the agreement toggle is checked. On
 * the phone route, an 11-character number enables the verify button, and a true verifyCodeSuccess
 * opens SecondLoginActivity with the phone and finishes. On the WeChat route, the social SDK
 * authorizes WEIXIN and umAuthListener keeps the returned map in the view model and calls
 * loginByWX. The reply observed from getWxLoginReply then either logs the user in or forwards the
 * WeChat identity to BindLoginActivity. onActivityResult passes results to the SDK so that the
 * authorization callbacks can arrive.
 */
package com.dralelin.android.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dralelin.android.R;
import com.dralelin.android.app.App;
import com.dralelin.android.app.AppViewModel;
import com.dralelin.android.base.AppBarActivity;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.reply.BindReply;
import com.dralelin.android.util.SharedPreferenceUtil;
import com.dralelin.android.util.ToastUtil;

import java.util.Map;

public class FirstLoginActivity extends AppBarActivity {
    @BindView(R.id.editTextPhone)
    EditText editTextPhone;
    @BindView(R.id.get_verify_btn)
    Button getVerifyBtn;
    @BindView(R.id.agreement_check)
    ToggleButton agreementCheck;
    LoginViewModel viewModel;
    DialogViewModel dialogViewModel;

    Context context;

    @Override
    protected String setAppBarTitle() {
        return "登录";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_first_login);
        ButterKnife.bind(this);
        dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        // dialogViewModel must exist first, because the factory hands it to LoginViewModel as the
        // shared progress and error channel.
        viewModel = new ViewModelProvider(this, new MyViewModelFactory(dialogViewModel)).get(LoginViewModel.class);

        initAppBar();
        editTextPhone.setOnTouchListener((v, event) -> {
            Drawable drawable = editTextPhone.getCompoundDrawables()[2];
            if (drawable == null)
                return false;

            if (event.getAction() != MotionEvent.ACTION_UP)
                return false;

            if (event.getX() > editTextPhone.getWidth() - editTextPhone.getPaddingRight() - drawable.getIntrinsicWidth()) {
                editTextPhone.setText("");
                editTextPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            return false;
        });
        editTextPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 11) {
                    getVerifyBtn.setEnabled(true);

                } else {
                    getVerifyBtn.setEnabled(false);
                }
            }

            // Repeats the enable done in onTextChanged for 11 characters, so the button ends up in
            // the same state either way.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 11)
                    getVerifyBtn.setEnabled(true);
            }
        });

        // Only true navigates; a false value leaves this screen as it is. finish() removes this
        // screen from the back stack, so going back from the next screen does not return here.
        viewModel.getVerifyCodeSuccess().observe(this, isSuccess -> {
            if (isSuccess) {
                Intent intent = new Intent(context, SecondLoginActivity.class);
                intent.putExtra("phone_num", editTextPhone.getText().toString());
                startActivity(intent);
                finish();
            }

        });
        viewModel.getWxLoginReply().observe(this, wxloginReply -> {
            bind(wxloginReply);
        });
    }

    private void bind(BindReply wxLoginReply) {
        // A mobile of exactly 11 characters means the account already has a phone and logs in
        // directly. No user yet, a null mobile, an empty one or a 10-character one leads to the
        // binding screen.
        String userMobile = wxLoginReply.getData().getUser() == null ? null : wxLoginReply.getData().getUser().getUserMobile();
        if (userMobile != null && userMobile.length() == 11) {
            //获取成功
            if (wxLoginReply.getData().getUser() != null) {
                SharedPreferenceUtil.getInstance().put(this, "user_id", wxLoginReply.getData().getUser().getUserId());
            }
            // Hides the progress turned on in onStart. The bind branch does not hide it but
            // finishes all the same.
            dialogViewModel.showProgressData.setValue(false);
            App app = (App) getApplication();
            new ViewModelProvider(app).get(AppViewModel.class).getUser().setValue(wxLoginReply.getData().getUser());
        } else {
            //去绑定页面
            Intent intent = new Intent(this,BindLoginActivity.class);
            intent.putExtra("openId",viewModel.wxUserInfo.get("openid"));
            intent.putExtra("unionId",viewModel.wxUserInfo.get("unionid"));
            intent.putExtra("wxName",viewModel.wxUserInfo.get("name"));
            intent.putExtra("wxAvatar",viewModel.wxUserInfo.get("profile_image_url"));
            viewModel.wxUserInfo = null;
            startActivity(intent);
        }
        // Both branches finish, so this screen leaves the back stack whether the user is logged in
        // or sent on to bind.
        finish();
    }

    @OnClick(R.id.get_verify_btn)
    void getVerifyBtnClick() {
        if (agreementCheck.isChecked())
            viewModel.getVerifyCode(editTextPhone.getText().toString());
        else
            ToastUtil.showLong(this, "请先勾选同意协议");
    }

    /**
     * Progress is turned on in onStart and turned off in onError, in onCancel, or in bind() after
     * a logged-in reply.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        //授权开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
            dialogViewModel.showProgressData.setValue(true);
        }

        //授权成功的回调
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The map is kept and sent only when it carries an openid. unionid, name and
            // profile_image_url are passed as they are and may be null.
            if (data != null && data.get("openid") != null) {
                viewModel.wxUserInfo = data;
                viewModel.loginByWX(data.get("openid"),data.get("unionid"), data.get("name"), data.get("profile_image_url"));
            }

        }

        //授权失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showShort(context, "微信登录失败");
            dialogViewModel.showProgressData.setValue(false);
        }

        //授权取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showShort(context, "微信登录已取消");
            dialogViewModel.showProgressData.setValue(false);
        }
    };

    @OnClick(R.id.weichat_login)
    void weChatLogin() {
        if (agreementCheck.isChecked()) {
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(this).setShareConfig(config);
            // The config is set before getPlatformInfo so that it applies to this request. The
            // result comes back through umAuthListener.
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
        } else {
            ToastUtil.showLong(this, "请先勾选同意协议");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the SDK, which needs it to finish the authorization that
        // getPlatformInfo started and to call umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.agreement)
    void agreement() {
        // Opens ProtocolActivity with the page title and address in the show_title and show_url
        // extras. privacy() does the same for another page.
        Intent intent = new Intent(this, ProtocolActivity.class);
        intent.putExtra("show_title", "用户服务协议");
        intent.putExtra("show_url", "https://mobile.example/h5/agreement");
        startActivity(intent);
    }

    @OnClick(R.id.privacy)
    void privacy() {
        Intent intent = new Intent(this, ProtocolActivity.class);
        intent.putExtra("show_title", "隐私政策");
        intent.putExtra("show_url", "https://mobile.example/h5/privacy");
        startActivity(intent);
    }
}
