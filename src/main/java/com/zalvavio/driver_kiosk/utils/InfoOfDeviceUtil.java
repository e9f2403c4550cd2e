/*
 * Static lookups of device identity: the secure-settings ANDROID_ID read through the context's
 * content resolver, and the model string from Build.
 */
package com.zalvavio.driver_kiosk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class InfoOfDeviceUtil {

    /**
     * The device's ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
