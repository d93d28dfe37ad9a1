package bh.gov.bahrainweather.viewmodels.home;

import android.view.View;

import androidx.databinding.Bindable;

import bh.gov.bahrainweather.enums.WeatherServiceType;

import java.util.Locale;

/**
 * Chance of rain for the day, and the expected amount where the service gives one.
 */
public class ChanceOfRainRendererViewModel extends RendererViewModel {

    /**
     * 20 gives "20%".
     */
    @Bindable("data")
    public String getChanceStr() {

        return getForecast() != null ? getForecast().chanceOfRain + "%" : null;
    }

    /**
     * The amount is stored in tenths of a millimetre: 25 gives "2.5 mm".
     */
    @Bindable("data")
    public String getAmountStr() {

        return getForecast() != null ? String.format(Locale.US, "%.1f mm", getForecast().rainAmount / 10f) : null;
    }

    /**
     * Bahrain data has no rain amount.
     */
    @Bindable("data")
    public int getAmountVisibility() {

        return getData() != null && getData().serviceType != WeatherServiceType.BAHRAIN ? View.VISIBLE : View.GONE;
    }
}
