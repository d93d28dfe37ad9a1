/*
 * Points the rain card at the forecast day picked by the transformer's dataIndex, and yields null
 * when no data is set.
 */
package bh.gov.bahrainweather.viewmodels.daydetail;

import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.viewmodels.home.ChanceOfRainRendererViewModel;

/**
 * Chance and amount of rain of the card's day.
 */
public class DayDetailForecastChanceOfRainRendererViewModel extends ChanceOfRainRendererViewModel {

    @Override
    public DayForecastModel getForecast() {

        return getData() != null ? getData().forecastDays.get(getTransformerModel().dataIndex) : null;
    }
}
