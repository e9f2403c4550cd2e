/*
 * Static helpers for on-screen messages. Both toast methods show nothing while IS_TOAST_LOG is
 * false, but showSnackbar always shows.
 */
package com.zalvavio.driver_kiosk.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

/**
 * Debug 유틸
 */
public class Debug {
    /**
     * Public and mutable, so any code can silence both toast methods at runtime; the resource-id
     * toast is long and the text toast short.
     */
    public static boolean IS_TOAST_LOG = true;

    public static Toast toast;

    // toast 메시지
    public static void showToast(Context ctx, int resId ){
        if( IS_TOAST_LOG ) {
            Toast.makeText(ctx, resId, Toast.LENGTH_LONG).show();
        }
    }

    // toast 메시지
    public static void showToast(Context ctx, String msg ){
        if( IS_TOAST_LOG ) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        }
    }


    // snackbar 메시지
    public static void showSnackbar(View view, String str) {
        Snackbar snackbar = Snackbar.make(view, str, Snackbar.LENGTH_LONG);
        snackbar.show();
    }
}
