/*
 * Shows the account page inside SettingActivity: the user's phone number and whether WeChat is
 * bound, both read once from the app-wide AppViewModel user. When WeChat is unbound, tapping its
 * row asks Umeng for WeChat user info. umAuthListener passes the returned openid and profile to
 * SettingViewModel.bindWX, and an observer of getBindSuccess shows the result and marks the row
 * bound.
 */
package com.dralelin.android.ui.mine.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dralelin.android.R;
import com.dralelin.android.app.App;
import com.dralelin.android.app.AppViewModel;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.model.User;
import com.dralelin.android.util.ToastUtil;

import java.util.Map;

public class SettingAccountFragment extends Fragment {
    Context context;
    TextView bindWeChat;

    DialogViewModel dialogViewModel;
    SettingViewModel settingViewModel;


    TextView bindPhone;
    User userInfo;
    AppViewModel appViewModel;
    /**
     * Binding goes ahead only when the reply holds an openid; unionid, name and avatar url are
     * passed as they come and may be null. onError does nothing, and a cancel shows a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null && data.get("openid") != null) {

                settingViewModel.bindWX(userInfo.getUserMobile(), data.get("openid"), data.get("unionid"), data.get("name"), data.get("profile_image_url"));

            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
        }


        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showShort(context, "微信绑定已取消");
        }
    };


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setting_account_set, container, false);

        bindWeChat = view.findViewById(R.id.account_bind);
        bindPhone = view.findViewById(R.id.account_phone);
        context = getActivity();

        ((SettingActivity) getActivity()).setTitleName(getActivity().getString(R.string.account_set));
        // DialogViewModel is scoped to this fragment while SettingViewModel is scoped to the
        // activity. The factory runs only when the activity has no SettingViewModel yet, so a
        // later visit gets the existing one, holding the first visit's DialogViewModel.
        dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        settingViewModel = new ViewModelProvider(getActivity(), new MyViewModelFactory(dialogViewModel)).get(SettingViewModel.class);
        // Observed with the view as owner, so a rebuilt view has one observer. On success the
        // click listener is removed, so a bound account cannot start another bind.
        settingViewModel.getBindSuccess().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    bindWeChat.setText("已绑定");
                    bindWeChat.setOnClickListener(null);
                    ToastUtil.showShort(context, "微信绑定成功");
                } else {
                    ToastUtil.showShort(context, "微信绑定失败");

                }
            }
        });

        appViewModel = new ViewModelProvider((App) getActivity().getApplication()).get(AppViewModel.class);
        // The user is read once here, not observed, so a later change to it does not refresh this
        // page.
        userInfo = appViewModel.getUser().getValue();
        if (userInfo.getUserMobile() != null) {
            bindPhone.setText(userInfo.getUserMobile());
        }
        // An openid shorter than 3 characters, such as an empty one, counts as unbound.
        if (userInfo.getUserOpenId() != null && userInfo.getUserOpenId().length() >= 3) {
            bindWeChat.setText("已绑定");
        } else {
            bindWeChat.setText("未绑定");
            bindWeChat.setOnClickListener(v -> {
                bindWeChat();
            });
        }

        return view;
    }

    /**
     * Requires authorization before fetching user info; the result arrives in umAuthListener.
     */
    private void bindWeChat() {

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getActivity()).setShareConfig(config);
        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
    }
}
