/*
 * Reuses the circle card for one forecast day. getCurrentObservation returns null, and every value
 * shown is read from the day picked by dataIndex. The central temperature is the day's high, and
 * the feels-like slot shows its low under the "Low" label.
 */
package bh.gov.bahrainweather.viewmodels.daydetail;

import androidx.databinding.Bindable;

import bh.gov.bahrainweather.enums.DayTime;
import bh.gov.bahrainweather.enums.IconType;
import bh.gov.bahrainweather.models.WindUnitModel;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.viewmodels.home.CurrentConditionRendererViewModel;

/**
 * The circle card for one forecast day: its high in the middle, its low below, with the day's
 * weather, wind and daytime icon.
 */
public class DayDetailForecastCurrentConditionRendererViewModel extends CurrentConditionRendererViewModel {

    @Override
    public DayForecastModel getForecast() {

        return getData() != null ? getData().forecastDays.get(getTransformerModel().dataIndex) : null;
    }

    @Override
    public CurrentObservationModel getCurrentObservation() {

        // No observation exists for a forecast day.
        return null;
    }

    @Override
    @Bindable("data")
    public int getCurrentTemp() {

        // The big figure is the day's maximum, e.g. 38 for a 29–38 day.
        return getMaxTemp();
    }

    @Override
    @Bindable("data")
    public int getFeelsLikeTemp() {

        // The feels-like slot is reused for the day's minimum.
        return getMinTemp();
    }

    @Override
    @Bindable("data")
    public String getFeelsLikeText() {

        return "Low";
    }

    @Override
    @Bindable("data")
    public String getWeatherText() {

        return getForecast() != null ? getForecast().weather : null;
    }

    @Override
    @Bindable("data")
    public int getWindDirection() {

        // Integer.MIN_VALUE marks an unknown direction, as in the base.
        return getForecast() != null ? getForecast().windDegrees : Integer.MIN_VALUE;
    }

    @Override
    @Bindable("data")
    public WindUnitModel getWindSpeed() {

        return getForecast() != null ? getThemeManager().getWindUnit(getForecast().windKph, getForecast().windKt) : null;
    }

    @Override
    @Bindable("data")
    public int getWeatherIconResId() {

        try {

            // The daytime icon is always used. Any failure, such as missing data, yields 0,
            // meaning no icon.
            return getThemeManager().getIconsMapper(getData().serviceType).getIconRes(getForecast().icon, IconType.DARK, DayTime.DAY);
        } catch (Exception ex) {

            return 0;
        }
    }
}
