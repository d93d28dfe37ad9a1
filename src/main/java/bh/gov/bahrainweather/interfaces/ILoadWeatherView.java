/*
 * An IAbstractView that is also handed the WeatherModel when a weather load finishes.
 */
package bh.gov.bahrainweather.interfaces;

import bh.gov.bahrainweather.models.weather.WeatherModel;

public interface ILoadWeatherView extends IAbstractView {
    void onLoadWeatherFinished(WeatherModel weatherModel);
}
