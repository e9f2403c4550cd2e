package com.zalvavio.driver_kiosk.utils;

import android.graphics.Bitmap;

public class FileUtil {

    /**
     * Scales the bitmap to the given width, keeping its aspect ratio; for example 400x200 at width
     * 100 gives 100x50. A bitmap already at that width comes back as it is.
     */
    public static Bitmap resizeBitmapWithWidth(Bitmap source, int width) {
        if (source.getWidth() == width) return source;
        int height = Math.max(1, Math.round((float) source.getHeight() * width / source.getWidth()));
        return Bitmap.createScaledBitmap(source, width, height, true);
    }
}
