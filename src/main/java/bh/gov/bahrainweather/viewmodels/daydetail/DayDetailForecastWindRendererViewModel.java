package bh.gov.bahrainweather.viewmodels.daydetail;

import androidx.databinding.Bindable;

import bh.gov.bahrainweather.models.WindUnitModel;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.viewmodels.home.WindRendererViewModel;

/**
 * The wind card for the card's day. Without an observation, the arrow follows the day's direction.
 */
public class DayDetailForecastWindRendererViewModel extends WindRendererViewModel {

    @Override
    public DayForecastModel getForecast() {

        return getData() != null ? getData().forecastDays.get(getTransformerModel().dataIndex) : null;
    }

    @Override
    public CurrentObservationModel getCurrentObservation() {

        return null;
    }

    @Override
    public WindUnitModel getWindUnit() {

        // Cached like the base's, until the next refresh clears it.
        if (windUnit == null && getForecast() != null) {

            windUnit = getThemeManager().getWindUnit(getForecast().windKph, getForecast().windKt);
        }

        return windUnit;
    }

    @Override
    @Bindable("data")
    public String getDirection() {

        return getForecast() != null ? getThemeManager().getWindDirectionStr(getForecast().windDirection) : null;
    }
}
