package com.dralelin.android.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

public class DisplayUtil {

    /**
     * Keeps the screen at the default font scale, whatever the system's font setting.
     */
    public static void setDefaultDisplay(Activity activity) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
