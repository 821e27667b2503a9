package com.dralelin.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * How long ago a "yyyy-MM-dd HH:mm:ss" time was: 刚刚, N分钟前, N小时前, N天前, or its date
     * from 30 days on. Text that is no such time comes back unchanged.
     */
    public static String getTimeDistance(String dateTime) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime);
        } catch (ParseException | NullPointerException e) {
            return dateTime;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return dateTime.substring(0, 10);
    }
}
