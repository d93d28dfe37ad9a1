package bh.gov.bahrainweather.viewmodels.daydetail;

import bh.gov.bahrainweather.models.weather.AlertModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.viewmodels.home.WarningRendererViewModel;

/**
 * The day's own alert; the card's dataIndex is the day, not an alert.
 */
public class DayDetailWarningRendererViewModel extends WarningRendererViewModel {

    @Override
    public DayForecastModel getForecast() {

        return getData() != null ? getData().forecastDays.get(getTransformerModel().dataIndex) : null;
    }

    /**
     * The most severe of the day's alerts; the first of equally severe ones.
     */
    @Override
    protected AlertModel getAlertData() {

        AlertModel result = null;

        if (getForecast() != null && getForecast().alerts != null) {

            for (AlertModel alert : getForecast().alerts) {

                if (result == null || alert.severity.ordinal() > result.severity.ordinal()) {

                    result = alert;
                }
            }
        }

        return result;
    }
}
