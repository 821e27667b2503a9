/*
 * Shows the help page in a WebView and sets the host's top-bar title. The host activity is cast to
 * SettingActivity, so the fragment works only inside it. The unbinder returned by bind is kept for
 * onDestroyView.
 */
package com.dralelin.android.ui.mine.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralelin.android.R;

public class SettingHelperFragment extends Fragment {
    @BindView(R.id.setting_help_web_view)
    WebView settingHelpWebView;

    Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_help, container, false);
        // Kept so onDestroyView can release the bound WebView field when the view goes away.
        unbinder = ButterKnife.bind(this, view);
        // Loads the fixed help page each time the view is created.
        settingHelpWebView.loadUrl("http://app.example/h5/help");
        ((SettingActivity) getActivity()).setTitleName(getActivity().getString(R.string.setting_help));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view field so the destroyed view is no longer held.
        unbinder.unbind();
    }
}
