/*
 * Shows the About page inside SettingActivity. It sets the activity title and the app version
 * line, and routes four rows to other pages through the activity's showFragmentById, keyed by each
 * row's own view id. The advisory row opens a bottom sheet offering a phone call, which needs the
 * CALL_PHONE permission and asks for it when missing.
 */
package com.dralelin.android.ui.mine.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dralelin.android.R;
import com.dralelin.android.util.CommonUtils;

public class SettingAboutFragment extends Fragment {
    @BindView(R.id.about_advisory)
    SuperTextView aboutAdvisory;
    @BindView(R.id.about_opinion)
    SuperTextView aboutOpinion;
    @BindView(R.id.about_proto)
    SuperTextView aboutProto;
    @BindView(R.id.about_introduce)
    SuperTextView aboutIntroduce;
    @BindView(R.id.about_privacy)
    SuperTextView aboutPrivacy;
    Unbinder unbinder;
    @BindView(R.id.version_tv)
    TextView versionTv;
    SettingActivity activity;
    private BottomSheetDialog bottomSheetDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_about, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This fragment must be hosted by SettingActivity, or the cast throws ClassCastException.
        activity = (SettingActivity) getActivity();
        activity.setTitleName(getActivity().getString(R.string.about_us));

        versionTv.setText("Version " + CommonUtils.getVersionName(requireActivity()));
        aboutOpinion.setOnClickListener(v -> {
            // The row's own view id is the key the activity uses to pick the page.
            activity.showFragmentById(R.id.about_opinion);
        });
        aboutProto.setOnClickListener(v -> {
            activity.showFragmentById(R.id.about_proto);
        });
        aboutAdvisory.setOnClickListener(v -> {
            showAdvisoryDialog();
        });
        aboutIntroduce.setOnClickListener(v -> {
            activity.showFragmentById(R.id.about_introduce);
        });
        aboutPrivacy.setOnClickListener(v -> {
            activity.showFragmentById(R.id.about_privacy);
        });
        return view;
    }

    /**
     * The dialog is created once and reused, but setContentView runs on each call and inflates
     * fresh views, so the listeners below are set again on the new views every time.
     */
    private void showAdvisoryDialog() {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme);
        }
        bottomSheetDialog.setContentView(R.layout.dialog_bottom_sheet);
        TextView phoneNum = bottomSheetDialog.findViewById(R.id.phone_num);
        Button cancel = bottomSheetDialog.findViewById(R.id.cancel);

        phoneNum.setOnClickListener((v) -> {
            //打电话
            callPhone();
        });
        cancel.setOnClickListener((v) -> {
            bottomSheetDialog.cancel();
        });

        bottomSheetDialog.show();

    }

    /**
     * Places the call only when CALL_PHONE is already granted. Otherwise, on API 23 and up, it
     * asks for the permission and returns without calling, so the user must tap again once it is
     * granted; below 23 the check passes whenever the manifest grants it.
     */
    public void callPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + "12345678900");
        intent.setData(data);// 设置数据
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The request goes through the activity, so its result arrives in the activity's
                // onRequestPermissionsResult with request code 123, not in this fragment.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 123);
            }


        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null; unbinding twice throws.
        unbinder.unbind();
    }
}
