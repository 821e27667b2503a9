/*
 * Displays the service agreement. It inflates the same help layout the privacy page uses, binds
 * its web view, titles the host activity and loads a fixed agreement page. The binding lives from
 * onCreateView until onDestroyView.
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

public class SettingProtoFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.setting_help_web_view)
    WebView protoWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_help, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Only SettingActivity can host this fragment; any other host fails this cast.
        SettingActivity activity = (SettingActivity) getActivity();
        activity.setTitleName(getActivity().getString(R.string.setting_server_proto));
        protoWebView.loadUrl("https://app.vendor.example/h5/agreement");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
