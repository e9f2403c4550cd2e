package com.zalvavio.driver_kiosk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class InfoOfAppUtil {

    /**
     * The versionName of this package, or "" when the package manager cannot tell.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
