package bh.gov.bahrainweather.enums;

/**
 * The service a weather model came from; stored by name.
 */
public enum WeatherServiceType {
    UNKNOWN, BAHRAIN, WEATHER_KIT
}
