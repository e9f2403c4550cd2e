/*
 * Callback that hands a DlgData result from a dialog back to its listener.
 */
package com.zalvavio.driver_kiosk.listener;

import com.zalvavio.driver_kiosk.data.DlgData;

public interface DialogListener {
    void onSendDlgData(DlgData data);
}
