/*
 * Finds a vehicle sequence number for a user, first from the car number and then from the name,
 * returning null when neither yields one.
 */
package com.zalvavio.driver_kiosk.utils;

import com.zalvavio.driver_kiosk.data.NetworkData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VehicleSequenceResolver {
    /**
     * Captures a whole digit run that starts the text or follows a non-digit, followed by optional
     * spaces and the 호차 suffix.
     */
    private static final Pattern VEHICLE_NAME_PATTERN = Pattern.compile("(?:^|\\D)(\\d+)\\s*호차");
    private static final Pattern NUMBER_ONLY_PATTERN = Pattern.compile("\\d+");

    private VehicleSequenceResolver() {
    }

    /**
     * Uses the user info saved through ZalvavioManager.
     */
    public static String resolve() {
        return resolve(ZalvavioManager.getUserInfo());
    }

    public static String resolve(NetworkData user) {
        if (user == null) return null;

        String carNumber = extract(user.car_number);
        if (carNumber != null) return carNumber;

        return extract(user.name);
    }

    /**
     * Trimmed all-digit text is returned whole (" 12 " gives "12"); otherwise the digits before
     * the suffix ("A 7호차" gives "7").
     */
    private static String extract(String text) {
        if (text == null || text.trim().isEmpty()) return null;

        String value = text.trim();
        if (NUMBER_ONLY_PATTERN.matcher(value).matches()) return value;

        Matcher matcher = VEHICLE_NAME_PATTERN.matcher(value);
        if (matcher.find()) return matcher.group(1);

        return null;
    }
}
