/*
 * Stand-in for the Umeng share SDK (not served). Sharing is not rebuilt: when the platform's app
 * is installed (see UMShareAPI), share() hands the page or image to that app with an ACTION_SEND
 * intent (EXTRA_TEXT the URL, EXTRA_SUBJECT the title, extras "description" and "thumb"); when it
 * is not, nothing is sent.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMImage image;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public void share() {
        if (platform == null || !UMShareAPI.isInstalled(activity, platform)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(UMShareAPI.packageOf(platform));
        if (web != null) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, web.toUrl());
            intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            intent.putExtra("description", web.getDescription());
            intent.putExtra("thumb", web.getThumbUrl());
        } else if (image != null) {
            intent.setType("image/*");
            if (image.toUrl() != null) {
                intent.putExtra(Intent.EXTRA_TEXT, image.toUrl());
            }
        } else {
            return;
        }
        activity.startActivity(intent);
    }
}
