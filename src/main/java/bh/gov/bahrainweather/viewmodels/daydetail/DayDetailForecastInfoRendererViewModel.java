/*
 * Shows the forecast text of the day picked by the transformer's dataIndex, and null when no data
 * is set.
 */
package bh.gov.bahrainweather.viewmodels.daydetail;

import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.viewmodels.home.InfoRendererViewModel;

/**
 * The forecast text of the card's day.
 */
public class DayDetailForecastInfoRendererViewModel extends InfoRendererViewModel {

    @Override
    public DayForecastModel getForecast() {

        return getData() != null ? getData().forecastDays.get(getTransformerModel().dataIndex) : null;
    }
}
