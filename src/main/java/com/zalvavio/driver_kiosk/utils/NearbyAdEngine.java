/*
 * Selects location-based PoIs near a given position. The PoI list is parsed once from the bundled
 * lba/poi.json asset and cached. findNearby measures the great-circle distance from the position
 * to each PoI's trigger point and keeps PoIs within their radius, nearest first. The radius,
 * coordinate check, distance and distance text helpers are public so callers can apply the same
 * rules.
 */
package com.zalvavio.driver_kiosk.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** 위치 기반 PoI 선정 로직을 UI와 분리한 순수 유틸리티. */
public final class NearbyAdEngine {
    /**
     * Both limits are 300 m, so a missing radius and the largest allowed radius coincide, and no
     * PoI is ever matched farther than 300 m away.
     */
    public static final int DEFAULT_RADIUS_M = 300;
    public static final int MAX_RADIUS_M = 300;

    private NearbyAdEngine() {}

    /**
     * Gson fills these fields by name, so the snake_case names must match the JSON keys.
     */
    public static class Poi {
        public int number;
        public String title;
        public String desc;
        public String image;
        public Double latitude;
        public Double longitude;
        /** Exposure point; falls back to latitude/longitude when invalid. */
        public Double trigger_latitude;
        public Double trigger_longitude;
        public Integer radius_m;

        /**
         * The trigger pair is used only when both trigger values are valid together; otherwise
         * both getters fall back to the base pair, so a trigger latitude is never mixed with a
         * base longitude.
         */
        public Double getTriggerLatitude() {
            return isValidCoordinate(trigger_latitude, trigger_longitude)
                    ? trigger_latitude : latitude;
        }

        public Double getTriggerLongitude() {
            return isValidCoordinate(trigger_latitude, trigger_longitude)
                    ? trigger_longitude : longitude;
        }
    }

    public static class Match {
        public final Poi poi;
        public final double distanceMeters;

        public Match(Poi poi, double distanceMeters) {
            this.poi = poi;
            this.distanceMeters = distanceMeters;
        }
    }

    private static List<Poi> cachedPoiItems;

    /**
     * Synchronized so concurrent first calls parse the asset only once. The returned list is
     * unmodifiable and shared by every caller.
     */
    public static synchronized List<Poi> getPoiItems(Context context) {
        if (cachedPoiItems != null) return cachedPoiItems;
        try (InputStreamReader reader = new InputStreamReader(
                context.getAssets().open("lba/poi.json"), StandardCharsets.UTF_8)) {
            Type t = new TypeToken<ArrayList<Poi>>() {}.getType();
            List<Poi> parsed = new Gson().fromJson(reader, t);
            cachedPoiItems = parsed == null
                    ? Collections.emptyList() : Collections.unmodifiableList(parsed);
        } catch (Exception e) {
            AppLog.e(AppLog.UI, "주변 추천 콘텐츠 로드 실패", e);
            // A failed load caches the empty list as well, so later calls return nothing rather
            // than retrying.
            cachedPoiItems = Collections.emptyList();
        }
        return cachedPoiItems;
    }

    public static List<Match> findNearby(Context context,
                                         double latitude, double longitude) {
        List<Match> matches = new ArrayList<>();
        for (Poi poi : getPoiItems(context)) {
            Double triggerLatitude = poi.getTriggerLatitude();
            Double triggerLongitude = poi.getTriggerLongitude();
            // PoIs whose effective point is missing, out of range or (0,0) are skipped rather than
            // matched.
            if (!isValidCoordinate(triggerLatitude, triggerLongitude)) continue;
            double distance = distanceMeters(latitude, longitude,
                    triggerLatitude, triggerLongitude);
            int radius = getRadiusMeters(poi);
            // The radius is inclusive: a PoI exactly 300 m away still matches.
            if (distance <= radius) matches.add(new Match(poi, distance));
        }
        matches.sort(Comparator.comparingDouble(m -> m.distanceMeters));
        return matches;
    }

    /**
     * A null, zero or negative radius becomes 300 m, and larger values are capped, so 500 gives
     * 300 while 120 stays 120.
     */
    public static int getRadiusMeters(Poi poi) {
        int configured = poi == null || poi.radius_m == null || poi.radius_m <= 0
                ? DEFAULT_RADIUS_M : poi.radius_m;
        return Math.min(configured, MAX_RADIUS_M);
    }

    /**
     * A point within 0.000001 degrees of (0,0) on both axes is rejected as an unset value.
     */
    public static boolean isValidCoordinate(Double latitude, Double longitude) {
        return latitude != null && longitude != null
                && !latitude.isNaN() && !latitude.isInfinite()
                && !longitude.isNaN() && !longitude.isInfinite()
                && latitude >= -90 && latitude <= 90
                && longitude >= -180 && longitude <= 180
                && !(Math.abs(latitude) < 0.000001
                && Math.abs(longitude) < 0.000001);
    }

    /**
     * Haversine formula on a sphere with a mean radius of 6,371 km; a 0.001-degree latitude step
     * gives about 111 m.
     */
    public static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        final double R = 6_371_000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return R * c;
    }

    /**
     * Coarse distance text: rounded to 10 m (at least 10 m) below 1 km,
     * otherwise one decimal in km.
     */
    public static String formatDistance(double meters) {
        if (meters < 1000) {
            // 234 m rounds to 230 and 3 m rounds to 0, then is raised to 10. An input of 995 m
            // rounds up to "약 1000m" because the km format starts only at 1000.
            int rounded = (int) (Math.round(meters / 10.0) * 10);
            return "약 " + Math.max(10, rounded) + "m";
        }
        return String.format(Locale.KOREA,"약 %.1fkm", meters / 1000.0);
    }
}
