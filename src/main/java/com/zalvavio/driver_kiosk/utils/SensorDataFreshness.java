/*
 * Judges sensor readings by their measured_at text. parseKst reads that text as Seoul local time,
 * and isTimestampFresh accepts it within a window around the given current time. A vehicle counts
 * as fresh when either its inner or its outer sensor is fresh.
 */
package com.zalvavio.driver_kiosk.utils;

import com.zalvavio.driver_kiosk.data.EnvironmentApiResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Decides whether sensor measurements are recent enough to be treated as current. */
public final class SensorDataFreshness {
    public static final long MAX_AGE_MS = 10 * 60_000L;
    private static final long MAX_FUTURE_SKEW_MS = 2 * 60_000L;

    private SensorDataFreshness() {}

    public static boolean isFresh(EnvironmentApiResponse.Sensor sensor, long nowMs) {
        return isTimestampFresh(measuredAtMs(sensor), nowMs);
    }

    public static boolean isTimestampFresh(Long measuredAtMs, long nowMs) {
        if (measuredAtMs == null) return false;
        long age = nowMs - measuredAtMs;
        // With a current time of 12:10:00, a reading at 12:00:00 has an age of exactly 600000 ms
        // and passes. A reading at 12:12:30 is 150000 ms in the future and fails, because the
        // allowed skew is 120000 ms.
        return age >= -MAX_FUTURE_SKEW_MS && age <= MAX_AGE_MS;
    }

    public static Long measuredAtMs(EnvironmentApiResponse.Sensor sensor) {
        return parseKst(sensor == null ? null : sensor.measured_at);
    }

    public static boolean hasFreshMeasurement(EnvironmentApiResponse.Vehicle vehicle, long nowMs) {
        return vehicle != null && (isFresh(vehicle.inner, nowMs) || isFresh(vehicle.outer, nowMs));
    }

    public static Long parseKst(String value) {
        if (value == null || value.trim().isEmpty()) return null;
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        // Non-lenient parsing rejects impossible fields such as hour 25, which then yields null.
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
        parser.setLenient(false);
        parser.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        try {
            Date date = parser.parse(value.trim());
            return date == null ? null : date.getTime();
        } catch (ParseException ignored) {
            return null;
        }
    }
}
