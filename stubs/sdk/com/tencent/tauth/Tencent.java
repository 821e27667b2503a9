/*
 * Stand-in for the QQ SDK (not served). Sharing is not rebuilt: without the QQ app on the phone
 * shareToQQ reports onError at once; with it, the share bundle is handed to QQ with
 * startActivityForResult (request code 10100). QQ's answer goes through handleResultData: a reply
 * with the string extra "result" = "complete" gives onComplete(the reply's extras), "cancel"
 * gives onCancel, anything else onError (extras "error_code", "error_msg").
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    static final int REQUEST_QQ_SHARE = 10100;
    static final int ERROR_NOT_INSTALLED = -6;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", null));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(QQ_PACKAGE)
                .putExtras(params)
                .putExtra("appid", appId);
        activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (data == null || listener == null) {
            return false;
        }
        String result = data.getStringExtra("result");
        if ("complete".equals(result)) {
            listener.onComplete(data.getExtras());
        } else if ("cancel".equals(result)) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(data.getIntExtra("error_code", -1),
                    data.getStringExtra("error_msg"), null));
        }
        return true;
    }
}
