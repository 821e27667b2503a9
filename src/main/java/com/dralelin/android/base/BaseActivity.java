/*
 * Common setup for activities that extend it. onCreate locks portrait, starts the push agent,
 * adapts display scaling and wires a DialogViewModel's three LiveData channels to a progress
 * dialog and two alerts. It also darkens status-bar text and registers a network-change receiver,
 * which onDestroy unregisters. getResources pins the font scale to the default, so system
 * font-size settings do not enlarge text. onNetChange shows a long toast when the network drops.
 */
package com.dralelin.android.base;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.umeng.message.PushAgent;
import com.dralelin.android.myView.CustomProgressDialog;
import com.dralelin.android.receiver.NetBroadcastReceiver;
import com.dralelin.android.util.DisplayUtil;
import com.dralelin.android.util.NetUtil;

public class BaseActivity extends AppCompatActivity implements NetBroadcastReceiver.NetEvent {

    /**
     * Static, so it refers to whichever BaseActivity most recently ran onCreate; each new instance
     * overwrites it.
     */
    public static NetBroadcastReceiver.NetEvent event;
    Context context;
    public NetBroadcastReceiver netBroadcastReceiver;
    private int netMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        context = this;

        PushAgent.getInstance(this).onAppStart();
//初始化分辨率自适应
        DisplayUtil.setDefaultDisplay(this);

        // ViewModelProvider(this) returns the same DialogViewModel for this activity while it
        // lives, so code that posts to these channels drives the dialogs below.
        DialogViewModel dialogViewModel = new ViewModelProvider(this).get(DialogViewModel.class);
        dialogViewModel.showProgressData.observe(this, new Observer<Boolean>() {
            // One progress dialog per observer, built once and reused for every true or false
            // change; setCancelable(false) keeps a back press from hiding it while loading.
            private CustomProgressDialog pd = new CustomProgressDialog(BaseActivity.this);

            @Override
            public void onChanged(Boolean show) {
                pd.setCancelable(false);
                if (show) {
                    pd.show();
                } else {
                    pd.dismiss();
                }
            }
        });
        // Shows the reply's message under an empty title; the posted reply must not be null
        // because getMsg is called on it directly.
        dialogViewModel.showErrorData.observe(this, new Observer<com.dralelin.android.reply.BaseReply>() {
            @Override
            public void onChanged(com.dralelin.android.reply.BaseReply baseReply) {

                new AlertDialog.Builder(BaseActivity.this)
                        .setTitle("")
                        .setMessage(baseReply.getMsg())
                        .setPositiveButton("确定111", null)
                        .setCancelable(false).show();
            }
        });
        dialogViewModel.showExceptionData.observe(this, e -> {
            // Exceptions are shown only while some network is available; with NETWORK_NONE no
            // dialog appears.
            if (NetUtil.getNetWorkState(BaseActivity.this) != NetUtil.NETWORK_NONE) {
                new AlertDialog.Builder(BaseActivity.this)
                        .setTitle(e.getClass().getName())
                        .setMessage(e.getMessage())
                        .setPositiveButton("确定222", null)
                        .setCancelable(false).show();
            }
        });
        //  状态栏文字内容颜色变深
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        event = this;
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);           //监听wifi是开关变化的状态
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);        //监听wifi连接状态广播,是否连接了一个有效路由
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netBroadcastReceiver = new NetBroadcastReceiver();
        // Registered here and unregistered in onDestroy; a subclass overriding onDestroy must call
        // super or the receiver stays registered.
        registerReceiver(netBroadcastReceiver, filter);       // 注册网络监听广播

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A non-default font scale triggers getResources, which resets the scale before the new
        // configuration is passed on.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any fontScale other than 1, for example 1.3 from a large system font, is replaced:
        // setToDefaults builds a configuration with fontScale 1.0 and updateConfiguration applies
        // it, so sp sizes render like dp. setToDefaults resets every field of that new
        // configuration, not only fontScale.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 网络状态变化，断开时提示
     *
     * @param netState 网络状态
     */
    @Override
    public void onNetChange(int netState) {
        // Only the disconnected state reacts, using the context captured in onCreate; other states
        // are ignored.
        if (netState == NetUtil.NETWORK_NONE) {
            Toast.makeText(context, "网络断开，请检查网络连接！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(netBroadcastReceiver);
    }
}
