/*
 * A WeatherAdapter whose transformer is a DayDetailForecastDataTransformer, which is given the day
 * forecast from the constructor before each weather update is passed on.
 */
package bh.gov.bahrainweather.adapters;

import bh.gov.bahrainweather.models.transformers.DataTransformer;
import bh.gov.bahrainweather.models.transformers.DayDetailForecastDataTransformer;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;

public class DayDetailForecastAdapter extends WeatherAdapter {
    @Override
    public void setWeatherData(WeatherModel weatherData) {
        ((DayDetailForecastDataTransformer) this.getTransformer()).setDayForecastData(dayForecastData);
        // The day forecast is set first, so the transformer already has it when the base class
        // takes the new weather data.
        super.setWeatherData(weatherData);
    }

    private DayForecastModel dayForecastData;

    public DayDetailForecastAdapter(DayForecastModel dayForecast) {
        this.dayForecastData = dayForecast;
    }

    @Override
    protected DataTransformer instantiateDataTransformer() {
        return new DayDetailForecastDataTransformer();
    }
}
