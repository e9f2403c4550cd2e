package com.zalvavio.driver_kiosk;

import android.app.Application;

import androidx.core.content.res.ResourcesCompat;

import com.zalvavio.driver_kiosk.utils.DefineUtil;
import com.zalvavio.driver_kiosk.utils.PrefUtil;

/**
 * Sets up the app-wide state before any screen starts: the preference store and the bold font.
 */
public class ZalvavioApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefUtil.init(this);
        DefineUtil.boldFont = ResourcesCompat.getFont(this, R.font.pretendard_bold);
    }
}
