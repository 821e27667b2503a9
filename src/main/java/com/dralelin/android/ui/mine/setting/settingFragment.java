/*
 * Drives the main settings list hosted by SettingActivity. On each resume it reads the shared user
 * to decide where the info and account rows lead and whether logout shows. It also refreshes the
 * cache-size label and rewires the other rows. A tap opens a sub-screen through the activity by
 * the row's id, the cache-clear dialog or an update check. Logout clears stored login data, the
 * shared user and the push alias, then hands back to the activity.
 */
package com.dralelin.android.ui.mine.setting;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.umeng.message.PushAgent;
import com.dralelin.android.R;
import com.dralelin.android.app.App;
import com.dralelin.android.app.AppViewModel;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.model.AppVersionModel;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.observer.ReplyObserver;
import com.dralelin.android.reply.CheckUpdateReply;
import com.dralelin.android.ui.login.FirstLoginActivity;
import com.dralelin.android.util.CommonUtils;
import com.dralelin.android.util.SharedPreferenceUtil;

public class settingFragment extends Fragment {

    /**
     * Host activity, cast in onCreateView; most row handlers route through it.
     */
    SettingActivity activity;
    Unbinder unbinder;
    AppViewModel appViewModel;
    @BindView(R.id.btn_setting_info)
    SuperTextView btnSettingInfo;
    @BindView(R.id.btn_setting_account)
    SuperTextView btnSettingAccount;
    @BindView(R.id.btn_setting_clear_cache)
    SuperTextView btnSettingClearCache;
    @BindView(R.id.btn_setting_check_update)
    SuperTextView btnSettingCheckUpdate;
    @BindView(R.id.btn_setting_help)
    SuperTextView btnSettingHelp;
    @BindView(R.id.btn_setting_about)
    SuperTextView btnSettingAbout;
    @BindView(R.id.btn_logout)
    SuperTextView btnLogout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (SettingActivity) getActivity();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Owned by the application, so this is the same instance the rest of the app uses, and a
        // sign-in or sign-out made elsewhere shows on the next resume.
        appViewModel = new ViewModelProvider((App) getActivity().getApplication()).get(AppViewModel.class);
        // A null user counts as signed out: logout is hidden and both personal rows open the login
        // screen instead.
        if (appViewModel.getUser().getValue() != null) {
            btnSettingInfo.setOnClickListener(view -> activity.showFragmentById(R.id.btn_setting_info));
            btnSettingAccount.setOnClickListener(view -> activity.showFragmentById(R.id.btn_setting_account));
            btnLogout.setVisibility(View.VISIBLE);
        } else {
            btnLogout.setVisibility(View.GONE);
            btnSettingInfo.setOnClickListener(view -> jump2Login());
            btnSettingAccount.setOnClickListener(view -> jump2Login());
        }
        // If the cache size cannot be computed, the error is only logged and the label keeps its
        // previous text.
        try {
            btnSettingClearCache.setRightString(CleanMessageUtil.getTotalCacheSize(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        btnSettingClearCache.setOnClickListener(view -> showCleanMessageDialog());
        btnSettingCheckUpdate.setOnClickListener(view -> checkUpdate());
        btnSettingHelp.setOnClickListener(view -> activity.showFragmentById(R.id.btn_setting_help));
        btnSettingAbout.setOnClickListener(view -> activity.showFragmentById(R.id.btn_setting_about));
    }

    Dialog cleanCacheDialog;

    /**
     * Builds a new untitled dialog on every tap. Cancel only dismisses it. Confirm dismisses it,
     * clears the cache and shows a success toast, then sets the label to 0B directly rather than
     * measuring again.
     */
    private void showCleanMessageDialog() {
        cleanCacheDialog = new Dialog(activity);
        cleanCacheDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cleanCacheDialog.setContentView(R.layout.clear_message_dialog);
        cleanCacheDialog.getWindow().setBackgroundDrawableResource(R.drawable.corners_bg);
        TextView cleanCancel = cleanCacheDialog.findViewById(R.id.clean_cancel);
        cleanCancel.setOnClickListener(view -> cleanCacheDialog.dismiss());

        TextView cleanSure = cleanCacheDialog.findViewById(R.id.clean_sure);
        cleanSure.setOnClickListener(view -> {
            cleanCacheDialog.dismiss();
            CleanMessageUtil.clearAllCache(activity);
            Toast.makeText(activity, "清除成功", Toast.LENGTH_SHORT).show();
            btnSettingClearCache.setRightString("0B");
        });
        cleanCacheDialog.show();
    }


    /**
     * Asks the backend for the latest version: the app's own gets the toast, another one a dialog
     * whose confirm opens its download page.
     */
    private void checkUpdate() {
        // Scoped to the activity, so the observer receives the activity's instance rather than a
        // new one for this fragment.
        DialogViewModel dialogViewModel = new ViewModelProvider(activity).get(DialogViewModel.class);
        // Sends the installed version code and the platform, but the reply is compared by version
        // name, not by code.
        NetRepository.getInstance().getAppUpdate(CommonUtils.getVersionCode(activity), "android")
                .subscribe(new ReplyObserver<CheckUpdateReply>(dialogViewModel) {
                    @Override
                    public void onReply(CheckUpdateReply reply) {
                        AppVersionModel version = reply.getData();
                        // Only an exact string match counts as current. A reply of 1.2.0 against
                        // an installed 1.2.0 shows the toast; any other value, older or newer,
                        // opens the dialog.
                        if (version.getLastest().equals(CommonUtils.getVersionName(activity))) {
                            Toast.makeText(activity, "已经是最新版本", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The dialog has only a confirm button, which passes the download address
                        // to whichever app handles a view intent.
                        new AlertDialog.Builder(activity)
                                .setTitle(version.getAlertTitle())
                                .setMessage(version.getAlertContent())
                                .setPositiveButton("确定", (dialog, which) -> startActivity(
                                        new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadUrl()))))
                                .show();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding also nulls the row fields and removes the logout click listener.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_logout)
    void logout() {
        // Clears stored login data, then nulls the shared user so observers see the signed-out
        // state. The id is read first: the push alias below is keyed by it.
        int userId = CommonUtils.getMyUserId(requireActivity());
        SharedPreferenceUtil.getInstance().logout(requireActivity());
        AppViewModel appViewModel = new ViewModelProvider((App) activity.getApplication()).get(AppViewModel.class);
        appViewModel.getUser().setValue(null);
        PushAgent mPushAgent = PushAgent.getInstance(requireActivity());
        // Removes the alias under the type user_id, with the id as text; the result callback is
        // empty, so the outcome is not acted on.
        mPushAgent.deleteAlias(userId + "", "user_id", (isSuccess, message) -> {

        });
        // Asks the activity to act on the setting_back id, in the same way the rows pass their own
        // ids.
        activity.showFragmentById(R.id.setting_back);
    }

    /**
     * Starts login on top of settings without finishing this screen; when the user comes back,
     * onResume checks the user again.
     */
    void jump2Login() {
        startActivity(new Intent(getActivity(), FirstLoginActivity.class));
    }
}
