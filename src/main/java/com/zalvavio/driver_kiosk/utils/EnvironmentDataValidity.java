/*
 * Decides whether environment readings may be displayed. A sensor must be fresh and have finite,
 * in-range values for every measurement. A vehicle passes only when both its inner and outer
 * sensors pass.
 */
package com.zalvavio.driver_kiosk.utils;

import com.zalvavio.driver_kiosk.data.EnvironmentApiResponse;

/**
 * Checks whether a complete environment payload is valid for display.
 * A vehicle is valid only when both zones are themselves fully valid.
 */
public final class EnvironmentDataValidity {

    private EnvironmentDataValidity() {
    }

    private static boolean finite(Double value) {
        return value != null
                && !Double.isNaN(value)
                && !Double.isInfinite(value);
    }

    public static boolean sensorValid(
            EnvironmentApiResponse.Sensor sensor,
            long nowMillis
    ) {
        // The && chain short-circuits, so each finite check runs before the comparison that
        // unboxes the same Double, which avoids a NullPointerException. Humidity must lie within 0
        // to 100 inclusive; temperature has no range and may be negative.
        return SensorDataFreshness.isFresh(sensor, nowMillis)
                && finite(sensor.temperature)
                && finite(sensor.humidity)
                && sensor.humidity >= 0d
                && sensor.humidity <= 100d
                && finite(sensor.pm)
                && sensor.pm >= 0d
                && finite(sensor.fpm)
                && sensor.fpm >= 0d
                && finite(sensor.co2)
                && sensor.co2 >= 0d;
    }

    public static boolean vehicleValid(
            EnvironmentApiResponse.Vehicle vehicle,
            long nowMillis
    ) {
        return vehicle != null
                && sensorValid(vehicle.inner, nowMillis)
                && sensorValid(vehicle.outer, nowMillis);
    }
}
