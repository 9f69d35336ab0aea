package com.welnedex.ncrockymatka;

import android.content.Context;

/**
 * Keeps the app's saved values (token, username, dashboard fields) in one SharedPreferences file.
 */
public class ShareprefManager {

    private static final String FILE = "ncrockymatka";

    public static String getValue(String key, Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setValue(String key, String value, Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
