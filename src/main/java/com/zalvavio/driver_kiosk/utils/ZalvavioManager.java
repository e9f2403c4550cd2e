/*
 * Keeps the login token, user profile, service info and a key-value contents list in PrefUtil
 * preferences, writing objects as Gson JSON and parsing them back on each read. Login state rests
 * on the token alone: saveUserInfo and saveNetworkUserInfo write it, removeUserInfo clears it
 * along with the profile, and getAccessToken turns an empty value into null. getDistance is a
 * standalone great-circle distance helper.
 */
package com.zalvavio.driver_kiosk.utils;

import com.google.gson.Gson;
import com.zalvavio.driver_kiosk.data.NetworkData;
import com.zalvavio.driver_kiosk.data.NetworkJson;

public class ZalvavioManager {
    /**
     * Maps an empty stored token to null, so callers need only a null check.
     */
    public static String getAccessToken() {
        String token = PrefUtil.getInstance().getStringPreference(DefineUtil.PREFKEY.USER_TOKEN);
        return !TextUtil.isNull(token) ? token : null;
    }

    public static boolean isLogin() {
        return !TextUtil.isNull(ZalvavioManager.getAccessToken());
    }

    public static void removeUserInfo() {
        PrefUtil prefUtil = PrefUtil.getInstance();
        prefUtil.removePreference(DefineUtil.PREFKEY.USER_TOKEN);
        prefUtil.removePreference(DefineUtil.PREFKEY.USER_INFO);
    }

    /**
     * Does nothing when the response has no data; an empty token leaves any stored token in place.
     */
    public static void saveNetworkUserInfo(final NetworkJson robj) {
        if (robj.data != null) {
            ZalvavioManager.saveUserInfo(robj.data);
            if (!TextUtil.isNull(robj.data.token)) {
                PrefUtil.getInstance().putPreference(DefineUtil.PREFKEY.USER_TOKEN, robj.data.token);
            }
        }
    }

    public static void saveServiceInfo(final NetworkJson robj) {
        if (robj == null) return;

        String json = new Gson().toJson(robj);
        PrefUtil prefUtil = PrefUtil.getInstance();
        prefUtil.putPreference(DefineUtil.PREFKEY.SERVICE_INFO, json);
    }

    /**
     * Gson returns null for a null or empty string, so a missing entry gives null.
     */
    public static NetworkJson getServiceInfo() {
        String json = PrefUtil.getInstance().getStringPreference(DefineUtil.PREFKEY.SERVICE_INFO);

        NetworkJson robj = new Gson().fromJson(json, NetworkJson.class);
        return robj;
    }

    public static void saveUserInfo(NetworkData user) {
        if (user == null) return;

        String json = new Gson().toJson(user);
        PrefUtil prefUtil = PrefUtil.getInstance();

        // Only a non-empty token overwrites the stored one, so saving a profile without a token
        // keeps the session.
        if (!TextUtil.isNull(user.token)) {
            prefUtil.putPreference(DefineUtil.PREFKEY.USER_TOKEN, user.token);
        }

        prefUtil.putPreference(DefineUtil.PREFKEY.USER_INFO, json);
    }

    public static NetworkData getUserInfo() {
        String json = PrefUtil.getInstance().getStringPreference(DefineUtil.PREFKEY.USER_INFO);
        NetworkData robj = new Gson().fromJson(json, NetworkData.class);
        return robj;
    }

    public static void setContsValue(NetworkJson robj) {
        if (robj == null) return;

        String json = new Gson().toJson(robj);
        PrefUtil prefUtil = PrefUtil.getInstance();
        prefUtil.putPreference(DefineUtil.PREFKEY.SERVICE_CONTS_INFO, json);
    }

    public static NetworkJson getContsValue() {
        String json = PrefUtil.getInstance().getStringPreference(DefineUtil.PREFKEY.SERVICE_CONTS_INFO);
        NetworkJson robj = new Gson().fromJson(json, NetworkJson.class);
        return robj;
    }

    /**
     * Returns the value of the first entry whose key equals key, or "" when no list is stored or
     * nothing matches.
     */
    public static String getContsValue(String key) {
        NetworkJson robj = getContsValue();
        if (robj != null && robj.list != null && robj.list.size() > 0) {
            for (NetworkData data : robj.list) {
                if (data.key.equals(key)) {
                    return data.value;
                }
            }
        }
        return "";
    }

    /**
     * Haversine formula on a sphere, truncated to whole kilometers: points 0.01 degrees of
     * latitude apart are about 1.11 km apart and give 1.
     */
    public static int getDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        int Radius = 6371;  // 지구 반경
        double dLat = Math.toRadians(latitude2 - latitude1);
        double dLng = Math.toRadians(longitude2 - longitude1);

        double sinDLat = Math.sin(dLat / 2);
        double sinDLng = Math.sin(dLng / 2);
        double a = Math.pow(sinDLat, 2) + Math.pow(sinDLng, 2) * Math.cos(Math.toRadians(latitude1)) * Math.cos(Math.toRadians(latitude2));
        double c = 2 * Math.asin(Math.sqrt(a));
        return (int) (Radius * c); // 단위 km
    }

}
