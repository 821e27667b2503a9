/*
 * Handles the second login step. It shows the number the code was sent to, runs a resend
 * countdown, and logs in as soon as the code field is complete. The number arrives as the
 * phone_num extra and is stored in LoginViewModel.mobilePhone, which Login reads. When a login
 * reply arrives, the screen saves the user id to shared preferences, publishes the user on the
 * application-wide AppViewModel, sets a push alias from the user id, and closes.
 */
package com.dralelin.android.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.message.PushAgent;
import com.dralelin.android.R;
import com.dralelin.android.app.App;
import com.dralelin.android.app.AppViewModel;
import com.dralelin.android.base.AppBarActivity;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.myView.CodeEditText;
import com.dralelin.android.util.SharedPreferenceUtil;

public class SecondLoginActivity extends AppBarActivity {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.custom_first_tb)
    ToggleButton customFirstTb;
    @BindView(R.id.sign_up_share_icon)
    ImageView signUpShareIcon;
    @BindView(R.id.textView27)
    TextView textView27;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    @BindView(R.id.code_edit_text)
    CodeEditText codeEditText;
    @BindView(R.id.resend_btn)
    Button resendBtn;

    LoginViewModel viewModel;
    DialogViewModel dialogViewModel;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        ButterKnife.bind(this);
        // The dialog model is created first because the factory needs it to build LoginViewModel
        // around the same instance.
        dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        MyViewModelFactory factory = new MyViewModelFactory(dialogViewModel);
        viewModel = new ViewModelProvider(this,factory).get(LoginViewModel.class);
        initAppBar();
        viewModel.mobilePhone = getIntent().getStringExtra("phone_num");
        phoneNum.setText("短信已发送至" + viewModel.mobilePhone);
        // Counts down 60 seconds in 1-second ticks. For example, a tick with 59000 ms left shows 59
        // in the button label. onFinish re-enables the button and restores its plain label.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resendBtn.setText("重新发送（"+ millisUntilFinished/1000 +"）");
            }
            @Override
            public void onFinish() {
                resendBtn.setEnabled(true);
                resendBtn.setText("重新发送");
            }
        }.start();

        // Login fires as soon as the code field reports it is full, so there is no separate submit
        // step.
        codeEditText.setOnTextFinishListener((text, count) -> {
            viewModel.Login(text.toString());
        });
        // getLoginReply is called here, before any Login can run, which creates the LiveData that
        // Login later sets.
        viewModel.getLoginReply().observe(this, loginReply -> {
            if (loginReply.getData().getUser() != null){
                SharedPreferenceUtil.getInstance().put(this,"user_id",viewModel.getUserInfo().getUserId());
            }
            // The provider is scoped to the App instance, so the AppViewModel is shared across
            // screens rather than tied to this activity.
            ViewModelProvider provider = new ViewModelProvider((App)getApplication());
            AppViewModel appViewModel = provider.get(AppViewModel.class);
            appViewModel.getUser().setValue(viewModel.getUserInfo());
            // The alias callback's result is ignored, and finish runs right away without waiting
            // for it.
            if (loginReply.getData().getUser() != null) {
                PushAgent.getInstance(this).setAlias(String.valueOf(loginReply.getData().getUser().getUserId()), "user_id", (isSuccess, message) -> {
                    // isSuccess 设置alias是否成功
                });
            }
            finish();
        });
    }

    @Override
    protected String setAppBarTitle() {
        return "";
    }

    @OnClick(R.id.resend_btn)
    void reSend(){
        // Restarts the countdown from 60 seconds before asking for a new code; the button stays off
        // until it ends.
        resendBtn.setEnabled(false);
        timer.start();
        viewModel.reGetVerifyCode(viewModel.mobilePhone);
    }
}
