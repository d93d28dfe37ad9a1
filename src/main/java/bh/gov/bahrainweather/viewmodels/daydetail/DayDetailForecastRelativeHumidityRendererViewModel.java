/*
 * Feeds the humidity card the forecast day at dataIndex. It returns no observation, so nothing
 * current is read.
 */
package bh.gov.bahrainweather.viewmodels.daydetail;

import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.viewmodels.home.RelativeHumidityRendererViewModel;

/**
 * The highest and lowest relative humidity of the card's day.
 */
public class DayDetailForecastRelativeHumidityRendererViewModel extends RelativeHumidityRendererViewModel {

    @Override
    public DayForecastModel getForecast() {

        return getData() != null ? getData().forecastDays.get(getTransformerModel().dataIndex) : null;
    }

    @Override
    public CurrentObservationModel getCurrentObservation() {

        // A forecast day has no current observation.
        return null;
    }
}
