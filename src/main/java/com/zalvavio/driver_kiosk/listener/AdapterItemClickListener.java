/*
 * Receives list item clicks and long clicks by position, and clicks that carry an object.
 */
package com.zalvavio.driver_kiosk.listener;

import android.view.View;

public interface AdapterItemClickListener {
    void onAdapterItemClick(View view, int position);
    void onAdapterItemLongClick(View view, int position);
    void onAdapterItemClick(View view, Object obj);
}
