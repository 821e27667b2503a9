/*
 * Stand-in for the Umeng share SDK (not served). Sign-in is not rebuilt: it answers as the phone
 * does. A platform counts as installed when the package manager knows its app; without it
 * getPlatformInfo reports onError at once. With it, the platform app is opened for a result and
 * its answer, passed on by the activity's onActivityResult, reaches the listener: RESULT_OK with
 * the profile as string extras (openid, unionid, name, profile_image_url, ...) gives onComplete
 * with those values as the map, RESULT_CANCELED gives onCancel, anything else onError.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** Request code of the sign-in opened in the platform app. */
    static final int REQUEST_AUTH = 7701;

    private static UMShareAPI instance;

    private UMShareConfig config = new UMShareConfig();
    private SHARE_MEDIA pendingPlatform;
    private UMAuthListener pendingListener;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isInstalled(activity, platform);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (!isInstalled(activity, platform)) {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                    new IllegalStateException(platform + " app is not installed"));
            return;
        }
        pendingPlatform = platform;
        pendingListener = listener;
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .setPackage(packageOf(platform))
                .putExtra("platform", platform.name())
                .putExtra("need_auth", config.needAuthOnGetUserInfo());
        activity.startActivityForResult(intent, REQUEST_AUTH);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_AUTH || pendingListener == null) {
            return;
        }
        UMAuthListener listener = pendingListener;
        SHARE_MEDIA platform = pendingPlatform;
        pendingListener = null;
        pendingPlatform = null;
        Bundle extras = data == null ? null : data.getExtras();
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
        } else if (resultCode == Activity.RESULT_OK && extras != null) {
            Map<String, String> profile = new HashMap<>();
            for (String key : extras.keySet()) {
                String value = extras.getString(key);
                if (value != null) {
                    profile.put(key, value);
                }
            }
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
        } else {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                    new IllegalStateException(platform + " returned no profile"));
        }
    }

    static boolean isInstalled(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(packageOf(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return "com.tencent.mm";
        }
    }
}
