/*
 * Picasso transformation that rescales each loaded bitmap through FileUtil.resizeBitmapWithWidth
 * to the target width fixed at construction, logging the request and the resulting size.
 */
package com.zalvavio.driver_kiosk.utils.image;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;
import com.zalvavio.driver_kiosk.utils.AppLog;
import com.zalvavio.driver_kiosk.utils.FileUtil;

public class BitmapWidthResize implements Transformation {

    private int width;

    //width 크기에 맞추어서 사이즈 조절
    public BitmapWidthResize(final int width) {
        AppLog.d(AppLog.UI, "이미지 크기 조정 요청", "width="+width);
        this.width = width;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap bitmap = FileUtil.resizeBitmapWithWidth(source, width);

        AppLog.d(AppLog.UI, "이미지 크기 조정 완료", "width="+bitmap.getWidth(), "height="+bitmap.getHeight());

        // Picasso expects the input to be recycled when a different bitmap is returned; if the
        // same object comes back it must stay alive.
        if (source != bitmap) {
            source.recycle();
        }
        return bitmap;
    }

    @Override
    public String key() {
        return "widthResize(" + width + ")";
    }
}
