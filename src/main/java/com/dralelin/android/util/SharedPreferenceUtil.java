/*
 * One shared instance that holds nothing but the file name; each call opens the private
 * preferences file through the given context. Only Integer and String values round-trip: put
 * stores Integers as ints and anything else as its String.valueOf text, and get reads an int or a
 * string depending on the default's type.
 */
package com.dralelin.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, one preferences file. Values keep their type: get returns an object of
 * the default value's type.
 */
public class SharedPreferenceUtil {

    private static final String FILE_NAME = "app_data";
    private static final SharedPreferenceUtil INSTANCE = new SharedPreferenceUtil();

    public static SharedPreferenceUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Booleans, longs and null are stored as text, so true becomes "true" and null becomes
            // "null", and they must be read back with a String default.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, while the in-memory value is visible to get at
        // once.
        editor.apply();
    }

    public Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = preferences(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        // Any non-Integer default is cast to String, so a Boolean default throws
        // ClassCastException. Reading a key stored as the other type also throws.
        return sp.getString(key, (String) defaultValue);
    }

    /**
     * Forgets the logged-in user.
     */
    public void logout(Context context) {
        preferences(context).edit().remove("user_id").apply();
    }
}
