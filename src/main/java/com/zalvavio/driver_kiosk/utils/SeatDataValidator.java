package com.zalvavio.driver_kiosk.utils;

/** Prevents malformed API strings from becoming clickable seat controls. */
public final class SeatDataValidator {
    private SeatDataValidator() {}

    public static int capacity(String raw, int maximumSupported) {
        if (raw == null) return 0;
        // "12인승" gives 12, capped at maximumSupported. Null, zero and non-numeric input give 0.
        int parsed = positiveNumber(raw.replace("인승", "").trim());
        return parsed > 0 ? Math.min(parsed, maximumSupported) : 0;
    }

    /** Converts one-based seat identifiers to a safe zero-based list index. */
    public static int seatIndex(String raw, int capacity) {
        // With capacity 12, "3" gives 2, while "0", "13" and null give -1.
        int parsed = positiveNumber(raw);
        return parsed > 0 && parsed <= capacity ? parsed - 1 : -1;
    }

    private static int positiveNumber(String raw) {
        // Only plain digits pass, so "+5" and "-3" are rejected. The catch covers digit strings
        // too large for an int.
        if (raw == null || !raw.trim().matches("[0-9]+")) return -1;
        try {
            int value = Integer.parseInt(raw.trim());
            return value > 0 ? value : -1;
        } catch (NumberFormatException ignored) {
            return -1;
        }
    }
}
