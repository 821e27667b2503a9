/*
 * Stand-in for the Umeng share SDK (not served): an image to share, given by URL, resource or bitmap.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.url = null;
    }

    /** The image's address, or null when it was given as a resource or a bitmap. */
    public String toUrl() {
        return url;
    }
}
