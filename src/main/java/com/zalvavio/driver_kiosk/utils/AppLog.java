/*
 * Logging front end whose d, w and e methods all forward a level, category and message to print,
 * which discards them, so no level produces output.
 */
package com.zalvavio.driver_kiosk.utils;

import android.util.Log;

/**
 * 참고용 로그 유틸리티
 */
public class AppLog {

    public static final String LIFE = "LIFE";
    public static final String NET = "NET";
    public static final String UI = "UI";
    public static final String MQTT = "MQTT";

    private static final String TAG = "ZALVAVIO_LOG";
    private static final String SEPARATOR = ", ";

    private AppLog() {
        // private constructor
    }

    public static void d(String category, String msg, String... objects) {
        print(Log.DEBUG, category, msg, objects);
    }

    public static void w(String category, String msg, String... objects) {
        print(Log.WARN, category, msg, objects);
    }

    public static void e(String category, String msg, String... objects) {
        print(Log.ERROR, category, msg, objects);
    }

    public static void e(String category, String msg, Throwable t) {
        // String concatenation renders the throwable through toString, or as err=null when t is
        // null.
        String[] object = { "err=" + t };
        print(Log.ERROR, category, msg, object);
    }

    /**
     * The body is empty; filling it in here turns logging back on for every caller at once.
     */
    private static void print(int level, String category, String msg, String[] objects) {
        // 로그 출력 비활성화
    }
}
