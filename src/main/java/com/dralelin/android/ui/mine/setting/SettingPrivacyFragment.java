/*
 * Shows the privacy page. It inflates the shared help layout, binds its web view through
 * ButterKnife, sets the host activity's title and loads a fixed web page into the view. The binder
 * obtained in onCreateView is released in onDestroyView.
 */
package com.dralelin.android.ui.mine.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralelin.android.R;

public class SettingPrivacyFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.setting_help_web_view)
    WebView settingHelpWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_help, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast means only SettingActivity can host this fragment; any other host fails with a
        // ClassCastException.
        SettingActivity activity = (SettingActivity) getActivity();
        activity.setTitleName(getActivity().getString(R.string.about_privacy));
        settingHelpWebView.loadUrl("https://app.vendor.example/h5/privacy");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
