/*
 * Result callback for a weather request: a WeatherModel on success, or an exception.
 */
package bh.gov.bahrainweather.interfaces;

import bh.gov.bahrainweather.models.weather.WeatherModel;

public interface OnWeatherDataCallback {
    void success(WeatherModel weatherModel);

    void error(Exception error);
}
