/*
 * Rescales layout density so that screens designed for a 1280x720 kiosk keep their proportions on
 * other panel sizes. The caller's inflater comes back unchanged when the window manager is missing
 * or the computed density is not positive or matches the current one. Otherwise a clone bound to a
 * context with the new density is returned.
 */
package com.zalvavio.driver_kiosk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;

/**
 * Returns an inflater whose density is derived from the real display size relative to
 * a 1280x720 reference screen at 160 dpi.
 */
public final class FeatureScreenInflater {
    private static final float REFERENCE_LONG_EDGE = 1280f;
    private static final float REFERENCE_SHORT_EDGE = 720f;
    private static final float DEFAULT_DENSITY_DPI = 160f;

    private FeatureScreenInflater() {
    }

    public static LayoutInflater forDisplay(LayoutInflater inflater) {
        Context baseContext = inflater.getContext();
        WindowManager windowManager = (WindowManager) baseContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return inflater;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the full panel size, including areas taken by system decorations.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        float longEdgeScale = Math.max(metrics.widthPixels, metrics.heightPixels) / REFERENCE_LONG_EDGE;
        float shortEdgeScale = Math.min(metrics.widthPixels, metrics.heightPixels) / REFERENCE_SHORT_EDGE;
        // The smaller scale wins so layouts fit both edges: 1920x1200 gives 1.5 and about 1.67, so
        // 1.5 and 240 dpi; 800x480 gives 100 dpi.
        float screenScale = Math.min(longEdgeScale, shortEdgeScale);
        int targetDensityDpi = Math.round(DEFAULT_DENSITY_DPI * screenScale);
        if (targetDensityDpi <= 0
                || targetDensityDpi == baseContext.getResources().getConfiguration().densityDpi) {
            return inflater;
        }

        // Copying the configuration leaves the base context's resources unchanged; only the clone
        // sees the new density.
        Configuration configuration = new Configuration(baseContext.getResources().getConfiguration());
        configuration.densityDpi = targetDensityDpi;
        Context scaledContext = baseContext.createConfigurationContext(configuration);
        return inflater.cloneInContext(scaledContext);
    }
}
