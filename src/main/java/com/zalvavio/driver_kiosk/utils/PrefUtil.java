/*
 * One shared instance wraps a private SharedPreferences file; getInstance returns null until init
 * has run, and writes go through apply, so they reach disk asynchronously.
 */
package com.zalvavio.driver_kiosk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String preferences of the app, kept in one SharedPreferences file. init must run first (the
 * Application does it).
 */
public class PrefUtil {
    private static final String PREF_NAME = "ZALVAVIO_DRIVER_KIOSK";
    private static PrefUtil instance;

    private final SharedPreferences preferences;

    private PrefUtil(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context keeps the instance from holding an activity; calling init again
        // replaces the instance over the same file.
        instance = new PrefUtil(context.getApplicationContext());
    }

    public static PrefUtil getInstance() {
        return instance;
    }

    public String getStringPreference(String key) {
        // null when the key is missing.
        return preferences.getString(key, null);
    }

    public void putPreference(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void removePreference(String key) {
        preferences.edit().remove(key).apply();
    }
}
