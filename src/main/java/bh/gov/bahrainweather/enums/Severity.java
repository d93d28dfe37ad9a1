package bh.gov.bahrainweather.enums;

import java.util.Locale;

/**
 * Declared from mildest to worst: the worst alert is picked by ordinal.
 */
public enum Severity {
    NORMAL, BE_AWARE, BE_PREPARED, TAKE_ACTION;

    /**
     * Reads the server's name in any case, with "-", "_" or spaces between words
     * ("be-aware", "Be Aware", "BE_AWARE"). Anything else is NORMAL, never null.
     */
    public static Severity fromJsonString(String value) {
        String name = value.trim().toUpperCase(Locale.US).replaceAll("[^A-Z]+", "_");
        for (Severity severity : values()) {
            if (severity.name().equals(name)) {
                return severity;
            }
        }
        return NORMAL;
    }
}
