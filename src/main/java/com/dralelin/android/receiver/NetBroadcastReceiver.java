/*
 * Forwards each received broadcast to whichever NetEvent is held in the static BaseActivity.event,
 * passing the network state that NetUtil reads at that moment.
 */
package com.dralelin.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralelin.android.base.BaseActivity;
import com.dralelin.android.util.NetUtil;

/**
 * Tells the current screen (BaseActivity.event) the network state whenever it changes.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while no screen has registered are dropped.
        if (BaseActivity.event != null) {
            BaseActivity.event.onNetChange(NetUtil.getNetWorkState(context));
        }
    }

    public interface NetEvent {
        void onNetChange(int netState);
    }
}
