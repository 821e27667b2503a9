/*
 * Links a phone number to a WeChat identity that arrives in the Intent as openId, unionId, name
 * and avatar. The send-code button is enabled only when the phone field holds exactly 11
 * characters, and the bind button only when the code field holds exactly 6. Sending starts a
 * 60-second countdown and requests a code through LoginViewModel. Bind sends the phone, the code
 * and the identity. When getBindSuccess turns true, the user id is saved to shared preferences,
 * the app-wide AppViewModel user is set and the activity finishes.
 */
package com.dralelin.android.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralelin.android.R;
import com.dralelin.android.app.App;
import com.dralelin.android.app.AppViewModel;
import com.dralelin.android.base.AppBarActivity;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.util.SharedPreferenceUtil;
import com.dralelin.android.util.ToastUtil;

public class BindLoginActivity extends AppBarActivity {
    @BindView(R.id.editTextPhone)
    EditText editTextPhone;
    @BindView(R.id.code)
    EditText codeEt;
    @BindView(R.id.bind)
    Button bindBtn;
    @BindView(R.id.timebutton)
    Button timebutton;
    LoginViewModel viewModel;
    DialogViewModel dialogViewModel;
    Context context;

    /**
     * Counts down 60000 ms in 1000 ms ticks. Each tick shows the whole seconds left: 42500 ms
     * left shows 42. onFinish turns the button back on.
     */
    private CountDownTimer timer;
    String openId;
    String unionId;
    String name;
    String avatarUrl;

    @Override
    protected String setAppBarTitle() {
        return "绑定手机号";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Intent intent = getIntent();
        openId = intent.getStringExtra("openId");
        unionId = intent.getStringExtra("unionId");
        name = intent.getStringExtra("wxName");
        avatarUrl = intent.getStringExtra("wxAvatar");
        setContentView(R.layout.bind_login);
        ButterKnife.bind(this);
        // Both buttons start disabled; only the text watchers below turn them on.
        timebutton.setEnabled(false);
        bindBtn.setEnabled(false);
        dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        // dialogViewModel has to exist first, because the factory hands it to LoginViewModel so
        // that both share one progress and error channel.
        viewModel = new ViewModelProvider(this, new MyViewModelFactory(dialogViewModel)).get(LoginViewModel.class);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timebutton.setText("重新发送（" + millisUntilFinished / 1000 + "）");
            }

            @Override
            public void onFinish() {
                timebutton.setEnabled(true);
                timebutton.setText("重新发送");
            }
        };

        initAppBar();
        editTextPhone.setOnTouchListener((v, event) -> {
            // Index 2 of getCompoundDrawables is the right-hand drawable, the clear icon. Without
            // it the touch is ignored.
            Drawable drawable = editTextPhone.getCompoundDrawables()[2];
            if (drawable == null)
                return false;

            if (event.getAction() != MotionEvent.ACTION_UP)
                return false;

            // A tap hits the icon when x lies within the icon's width inside the right padding.
            // For example, width 600, padding 20 and icon 48 means any x above 532 clears the text
            // and removes the icon. Returning false still lets the EditText handle the touch.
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
                // Only exactly 11 characters enables sending. Both 10 and 12 characters disable
                // it.
                if (s.length() == 11) {
                    timebutton.setEnabled(true);

                } else {
                    timebutton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only exactly 6 characters enables binding.
                if (s.length() == 6) {
                    bindBtn.setEnabled(true);
                } else {
                    bindBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        viewModel.getVerifyCodeSuccess().observe(this, isSuccess -> {
        });
        viewModel.getBindSuccess().observe(this, isSuccess -> {
            bindSuccess(isSuccess);
        });
    }

    /**
     * On true, both the stored user id and the AppViewModel user come from
     * viewModel.getUserInfo(), so the view model must set that before reporting success. On false
     * only a toast appears and the screen stays open.
     */
    private void bindSuccess(Boolean isSuccess) {
        if (isSuccess) {
            ToastUtil.showShort(context, "绑定手机成功");
            SharedPreferenceUtil.getInstance().put(this, "user_id", viewModel.getUserInfo().getUserId());
            App app = (App) getApplication();
            // ViewModelProvider(app) scopes AppViewModel to the application, so every screen that
            // asks it this way shares the same user LiveData and sees the new user.
            new ViewModelProvider(app).get(AppViewModel.class).getUser().setValue(viewModel.getUserInfo());
            finish();
        } else {
            ToastUtil.showShort(context, "绑定手机失败");
        }
    }

    @OnClick(R.id.timebutton)
    void getVerifyBtnClick() {
        // The countdown starts before the request is sent and does not depend on its result; the
        // button stays off until the countdown ends.
        timebutton.setEnabled(false);
        timer.start();
        viewModel.getVerifyCode(editTextPhone.getText().toString());
    }

    @OnClick(R.id.bind)
    void bind() {
        // Sends the typed phone and code together with the identity read in onCreate. Any identity
        // value may be null if the starting Intent lacked that extra.
        viewModel.bindPhone("mobile", editTextPhone.getText().toString(),
                codeEt.getText().toString(), openId, unionId, name, avatarUrl);
    }
}
