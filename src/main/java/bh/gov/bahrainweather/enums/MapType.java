/*
 * The map kinds reported through ISatRadView.onMapTypeChanged, plus UNKNOWN.
 */
package bh.gov.bahrainweather.enums;

public enum MapType {
    UNKNOWN, RADAR, SATELLITE, RAIN, WIND, TEMPERATURE
}
