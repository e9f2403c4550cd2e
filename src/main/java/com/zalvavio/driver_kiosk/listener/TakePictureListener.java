/*
 * Receives a captured bitmap, with or without its saved path, or a file's path and name.
 */
package com.zalvavio.driver_kiosk.listener;

import android.graphics.Bitmap;

public interface TakePictureListener {
    void takePicture(Bitmap bitmap);
    void takePicture(Bitmap bitmap, String filePath);
    void takeFile(String filePath, String fileName);
}
