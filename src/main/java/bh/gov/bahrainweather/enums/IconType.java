package bh.gov.bahrainweather.enums;

/**
 * Lower-cased into drawable names.
 */
public enum IconType {
    DARK
}
