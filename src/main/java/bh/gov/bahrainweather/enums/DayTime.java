package bh.gov.bahrainweather.enums;

/**
 * Lower-cased into drawable names, so the names must stay as they are.
 */
public enum DayTime {
    DAY, NIGHT
}
