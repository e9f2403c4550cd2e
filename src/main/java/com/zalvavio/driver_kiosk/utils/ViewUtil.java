/*
 * Looks up a resource ID by name and type within the calling app's package.
 */
package com.zalvavio.driver_kiosk.utils;

import android.app.Activity;
import android.content.res.Resources;

public class ViewUtil {
    /**
     * Returns 0 when no matching resource exists, as Resources.getIdentifier does.
     */
    public static int getResourceById(String name, Activity activity, String defType) {
        final String packageName = activity.getPackageName();
        final Resources resources = activity.getResources();
        return resources.getIdentifier(name, defType, packageName);
    }

}
