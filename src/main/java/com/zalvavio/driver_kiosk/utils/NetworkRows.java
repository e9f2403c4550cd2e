/*
 * Cleans a parsed network response in place. It drops null entries from the station lists and from
 * each station's run list, so callers can iterate without null checks.
 */
package com.zalvavio.driver_kiosk.utils;

import com.zalvavio.driver_kiosk.data.NetworkData;

import java.util.ArrayList;
import java.util.List;

/** Defensive normalization for nullable nested JSON arrays. */
public final class NetworkRows {
    private NetworkRows() {}

    public static ArrayList<NetworkData> present(List<NetworkData> source) {
        ArrayList<NetworkData> result = new ArrayList<>();
        if (source != null) {
            for (NetworkData item : source) if (item != null) result.add(item);
        }
        return result;
    }

    public static NetworkData sanitizeCheck(NetworkData data) {
        if (data == null) return null;
        data.station_list = present(data.station_list);
        data.full_station_list = present(data.full_station_list);
        // The station lists were already rebuilt without nulls, so these loops never touch a null
        // station.
        for (NetworkData station : data.station_list) station.run_list = present(station.run_list);
        for (NetworkData station : data.full_station_list) station.run_list = present(station.run_list);
        return data;
    }
}
