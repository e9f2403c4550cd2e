/*
 * Maps a vehicle's inner and outer particulate readings to one severity level. Each reading is
 * classified against fixed thresholds and the worst result is kept. The level constants are
 * ordered so that Math.max picks the more severe result. INVALID sits below all of them, so an
 * unusable reading never outweighs a usable one.
 */
package com.zalvavio.driver_kiosk.utils;

import com.zalvavio.driver_kiosk.data.EnvironmentApiResponse;

/**
 * Classifies PM10 and PM2.5 concentration values into five levels (0 to 4), or -1 when invalid.
 *
 * PM10 is read from the pm field and PM2.5 from the fpm field.
 */
public final class AirQualityClassifier {

    private static final int NORMAL = 0;
    private static final int INTERMEDIATE = 1;
    private static final int WARNING = 2;
    private static final int DANGEROUS = 3;
    private static final int VERY_DANGEROUS = 4;
    private static final int INVALID = -1;

    private AirQualityClassifier() {
    }

    /**
     * Without a time check, any present sensor counts; the result is -1 only when neither sensor
     * yields a valid reading.
     */
    public static int classify(EnvironmentApiResponse.Vehicle vehicle) {
        if (vehicle == null) {
            return INVALID;
        }
        return Math.max(classifySensor(vehicle.inner), classifySensor(vehicle.outer));
    }

    public static int classify(EnvironmentApiResponse.Vehicle vehicle, long nowMillis) {
        if (vehicle == null) {
            return INVALID;
        }
        // A sensor that SensorDataFreshness rejects is treated like a missing one, so a stale
        // outer reading cannot raise the level taken from a fresh inner one.
        int inner = SensorDataFreshness.isFresh(vehicle.inner, nowMillis)
                ? classifySensor(vehicle.inner) : INVALID;
        int outer = SensorDataFreshness.isFresh(vehicle.outer, nowMillis)
                ? classifySensor(vehicle.outer) : INVALID;
        return Math.max(inner, outer);
    }

    private static int classifySensor(EnvironmentApiResponse.Sensor sensor) {
        if (sensor == null) {
            return INVALID;
        }
        // For example, pm 20 gives 1 and fpm 40 gives 3, so the sensor reports 3.
        return Math.max(classifyPm10(sensor.pm), classifyPm25(sensor.fpm));
    }

    private static int classifyPm10(Double value) {
        if (!valid(value)) {
            return INVALID;
        }
        // Bounds are inclusive: 15 is NORMAL while 15.1 is INTERMEDIATE; anything above 150 is
        // VERY_DANGEROUS.
        if (value <= 15d) {
            return NORMAL;
        }
        if (value <= 30d) {
            return INTERMEDIATE;
        }
        if (value <= 80d) {
            return WARNING;
        }
        if (value <= 150d) {
            return DANGEROUS;
        }
        return VERY_DANGEROUS;
    }

    private static int classifyPm25(Double value) {
        if (!valid(value)) {
            return INVALID;
        }
        if (value <= 8d) {
            return NORMAL;
        }
        if (value <= 15d) {
            return INTERMEDIATE;
        }
        if (value <= 35d) {
            return WARNING;
        }
        if (value <= 75d) {
            return DANGEROUS;
        }
        return VERY_DANGEROUS;
    }

    /**
     * Zero passes; null, NaN, infinities and negatives make the reading INVALID.
     */
    private static boolean valid(Double value) {
        return value != null
                && !value.isNaN()
                && !value.isInfinite()
                && value >= 0d;
    }
}
