/*
 * Shows a web page under an app bar. Both the title and the address come from the launching
 * Intent's show_title and show_url extras.
 */
package com.dralelin.android.ui.login;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelin.android.R;
import com.dralelin.android.base.AppBarActivity;

public class ProtocolActivity extends AppBarActivity {
    @BindView(R.id.webView)
    WebView webView;
    String title;
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dralelin.android.R.layout.activity_protocol);
        ButterKnife.bind(this);
        // Both extras are read before initAppBar and loadUrl run, so those calls see the Intent
        // values.
        title = getIntent().getStringExtra("show_title");
        url = getIntent().getStringExtra("show_url");
        initAppBar();
        webView.loadUrl(url);
    }

    @Override
    protected String setAppBarTitle() {
        return title;
    }
}
