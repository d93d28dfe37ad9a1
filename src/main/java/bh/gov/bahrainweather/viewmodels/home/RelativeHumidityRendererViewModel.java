/*
 * Each getter reads the current observation or today's forecast from RendererViewModel and returns
 * null while that source is missing, so the binding shows no text.
 */
package bh.gov.bahrainweather.viewmodels.home;

import androidx.databinding.Bindable;

/**
 * Current relative humidity, with the day's highest and lowest.
 */
public class RelativeHumidityRendererViewModel extends RendererViewModel {

    /**
     * 65 gives "65%".
     */
    @Bindable("data")
    public String getHumidityStr() {

        return getCurrentObservation() != null ? getCurrentObservation().relativeHumidity + "%" : null;
    }

    @Bindable("data")
    public String getMaxHumidityStr() {

        // A forecast maxHumidity of 80 gives "80%".
        return getForecast() != null ? getForecast().maxHumidity + "%" : null;
    }

    @Bindable("data")
    public String getMinHumidityStr() {

        return getForecast() != null ? getForecast().minHumidity + "%" : null;
    }
}
