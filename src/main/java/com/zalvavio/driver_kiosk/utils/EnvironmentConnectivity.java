package com.zalvavio.driver_kiosk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Decides whether the kiosk currently has Internet connectivity for background
 * environment reporting. The active network must offer Internet and be validated.
 */
public final class EnvironmentConnectivity {

    private EnvironmentConnectivity() {
    }

    /**
     * The caller needs the ACCESS_NETWORK_STATE permission to query connectivity.
     */
    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // When there is no active network, the capabilities are null, which is read as
        // unavailable.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // VALIDATED requires the system's own Internet check to pass, so a network that only
        // advertises Internet is rejected.
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
