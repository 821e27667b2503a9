/*
 * Stateless static helpers. Login state lives only in the stored user_id preference: getMyUserId
 * reads it with -1 as the default, and isLogin compares against that value. The remaining helpers
 * each build a new object (Glide options, a string, a list or a bitmap) from their arguments
 * alone.
 */
package com.dralelin.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dralelin.android.model.Catalog;
import com.dralelin.android.model.Teacher;
import com.dralelin.android.ui.login.FirstLoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Helpers shared by the screens: the logged-in user id, login gating and small formatting jobs.
 */
public class CommonUtils {

    /**
     * The id the login screens store under "user_id"; -1 when nobody is logged in.
     */
    public static int getMyUserId(Context context) {
        // The Integer default makes SharedPreferenceUtil.get read an int, so the cast holds as
        // long as user_id was stored as an Integer.
        return (Integer) SharedPreferenceUtil.getInstance().get(context, "user_id", -1);
    }

    public static boolean isLogin(Context context) {
        // Any stored id other than -1 counts as logged in, including 0.
        return getMyUserId(context) != -1;
    }

    public static void gotoLoginPage(Activity activity) {
        activity.startActivity(new Intent(activity, FirstLoginActivity.class));
    }

    /**
     * Placeholder and error image plus rounded corners of radius dp.
     */
    public static RequestOptions getRoundCornerRequestOption(Context context, int placeholder, int radius) {
        // CenterCrop runs before the rounding, so the corners are cut from the already cropped
        // image. The same resource is shown both while loading and on failure.
        return new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new CenterCrop(), new RoundedCornerTransform(context, radius));
    }

    /**
     * Masks the middle of a mobile number: 13812345678 -> 138****5678.
     */
    public static String getUnCleanString(String mobile) {
        // Null or shorter input comes back unmasked. Longer input keeps everything from index 7
        // on, so a 12-digit number keeps its last five digits.
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public static String getVersionName(Context context) {
        try {
            // A failed package lookup yields an empty string rather than null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            // A failed package lookup yields 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Maps each catalog to its getErca_name value in the same order. An empty list gives an empty
     * list, and a null list throws when the loop starts.
     */
    public static List<String> objListToStringList(List<Catalog> catalogs) {
        List<String> names = new ArrayList<>();
        for (Catalog catalog : catalogs) {
            names.add(catalog.getErca_name());
        }
        return names;
    }

    /**
     * Seconds as mm:ss, or hh:mm:ss from one hour on.
     */
    public static String formatVideoDuration(int seconds) {
        // Example: 3725 seconds gives hours 1, minutes 125 / 60 = 2 and secs 5, so 01:02:05, while
        // 59 seconds gives 00:59. The % 3600 keeps minutes below 60.
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /**
     * Groups the teachers into banner pages of three.
     */
    public static List<List<Teacher>> generateBannerData(List<Teacher> teachers) {
        List<List<Teacher>> pages = new ArrayList<>();
        // Steps by three and copies each subList, so pages do not share the source list. Seven
        // teachers give pages of 3, 3 and 1, and an empty list gives no pages.
        for (int i = 0; i < teachers.size(); i += 3) {
            pages.add(new ArrayList<>(teachers.subList(i, Math.min(i + 3, teachers.size()))));
        }
        return pages;
    }

    /**
     * Stacks the bitmaps top to bottom into one image as wide as the widest.
     */
    public static Bitmap combineImage(List<Bitmap> bitmaps) {
        int width = 0;
        int height = 0;
        for (Bitmap bitmap : bitmaps) {
            width = Math.max(width, bitmap.getWidth());
            height += bitmap.getHeight();
        }
        // Math.max keeps the size at least 1x1 because createBitmap rejects zero sizes, so an
        // empty list gives a 1x1 transparent bitmap.
        Bitmap result = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            // Each bitmap is drawn at the left edge below the previous one, and narrower ones
            // leave the rest of their band transparent. Example: 200x100 and 80x50 give a 200x150
            // result with the second drawn at top 100.
            canvas.drawBitmap(bitmap, 0, top, null);
            top += bitmap.getHeight();
        }
        return result;
    }
}
