/*
 * Supplies the shared view model for the weather cards in the list adapter. On each refresh it
 * chooses one current observation from the new data and clears the cached temperature units, then
 * calls the parent refresh. The temperature getters build their unit objects lazily from that
 * observation or from today's forecast, through the theme manager, and keep them until the next
 * refresh. Subclasses and bindings use the helpers to pick the wind arrow image and to tint image
 * views.
 */
package bh.gov.bahrainweather.viewmodels.home;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.Bindable;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.adapters.WeatherAdapter;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.TempUnitModel;
import bh.gov.bahrainweather.models.TransformerModel;
import bh.gov.bahrainweather.models.WindUnitModel;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.stores.LocationStore;
import bh.gov.bahrainweather.viewmodels.AbstractViewModel;

public class RendererViewModel extends AbstractViewModel {

    public RendererViewModel() {

    }

    /**
     * Cached unit for today's forecast high. It is built on the first read after a refresh, and
     * refresh resets it to null so values from earlier data never linger.
     */
    private TempUnitModel maxTempUnit;

    public TempUnitModel getMaxTempUnit() {

        // It stays null while there is no forecast, so the int getter falls back to 0 and the
        // string getter to null. Once built, it is reused until the next refresh.
        if(maxTempUnit == null && getForecast() != null) {

            maxTempUnit = getThemeManager().getTempUnit(getForecast().maxTemperatureCelsius, getForecast().maxTemperatureFahrenheit);
        }

        return maxTempUnit;
    }

    private TempUnitModel minTempUnit;

    public TempUnitModel getMinTempUnit() {

        if(minTempUnit == null && getForecast() != null) {

            minTempUnit = getThemeManager().getTempUnit(getForecast().minTemperatureCelsius, getForecast().minTemperatureFahrenheit);
        }

        return minTempUnit;
    }

    private TempUnitModel currentTempUnit;

    public TempUnitModel getCurrentTempUnit() {

        // This unit depends on the observation that refresh picked, not on the forecast. Both
        // readings go to the theme manager, which returns the unit to show.
        if(currentTempUnit == null && getCurrentObservation() != null) {

            currentTempUnit = getThemeManager().getTempUnit(getCurrentObservation().temperatureCelsius, getCurrentObservation().temperatureFahrenheit);
        }

        return currentTempUnit;
    }

    private TempUnitModel feelsLikeTempUnit;

    public TempUnitModel getFeelsLikeTempUnit() {

        if(feelsLikeTempUnit == null && getCurrentObservation() != null) {

            feelsLikeTempUnit = getThemeManager().getTempUnit(getCurrentObservation().feelsLikeCelsius, getCurrentObservation().feelsLikeFahrenheit);
        }

        return feelsLikeTempUnit;
    }

    private CurrentObservationModel currentObservationModel;

    public CurrentObservationModel getCurrentObservation() {

        return currentObservationModel;
    }

    public DayForecastModel getForecast() {

        return getData() != null ? getData().todayForecast : null;
    }

    /**
     * The "data" dependency makes the data binding library re-read this property whenever data
     * changes. Without an observation it shows 0.
     */
    @Bindable("data")
    public int getCurrentTemp() {

        return getCurrentTempUnit() != null ? getCurrentTempUnit().getValue() : 0;
    }

    @Bindable("data")
    public int getFeelsLikeTemp() {

        return getFeelsLikeTempUnit() != null ? getFeelsLikeTempUnit().getValue() : 0;
    }

    @Bindable("data")
    public int getMaxTemp() {

        return getMaxTempUnit() != null ? getMaxTempUnit().getValue() : 0;
    }

    @Bindable("data")
    public String getMaxTempStr() {

        return getMaxTempUnit() != null ? getMaxTempUnit().toString() : null;
    }

    @Bindable("data")
    public int getMinTemp() {

        return getMinTempUnit() != null ? getMinTempUnit().getValue() : 0;
    }

    @Bindable("data")
    public String getMinTempStr() {

        return getMinTempUnit() != null ? getMinTempUnit().toString() : null;
    }

    @Bindable("data")
    public String getFeelsLikeText() {

        return "Feels like";
    }


    @Override
    public void refresh(WeatherModel data, WeatherAdapter.ViewHolder holder, TransformerModel transformerModel) {

        // Clearing the four caches first makes the lazy getters rebuild them from the new data the
        // next time they are read.
        maxTempUnit = null;
        minTempUnit = null;
        currentTempUnit = null;
        feelsLikeTempUnit = null;

        // The application object must implement IStoreProvider or this cast throws. It is set here
        // so the Bahrain branch below can reach the location store.
        storeProvider = (IStoreProvider) holder.itemView.getContext().getApplicationContext();

        // Null unless the new data holds an observation, so none is kept from earlier data.
        currentObservationModel = null;

        if (data != null) {

            if (data.serviceType == WeatherServiceType.WEATHER_KIT) {

                if (data.currentObservations != null && data.currentObservations.size() > 0) {

                    // The first key in the map's iteration order decides which observation is
                    // used: with keys A then B, A's observation is taken.
                    Object key = data.currentObservations.keySet().toArray()[0];

                    currentObservationModel = data.currentObservations.get(key);
                }


            } else if (data.serviceType == WeatherServiceType.BAHRAIN) {

                // Bahrain observations are keyed by station, so the selected station key picks
                // one. A key with no entry leaves the observation null.
                String key = getStoreProvider().getStore(LocationStore.class).getSelectedBahrainStationKey();
                currentObservationModel = data.currentObservations.get(key);
            }
        }


        super.refresh(data, holder, transformerModel);
    }

    public void selectWindArrowImageResource(ImageView windArrowImageView, float windDegrees) {

        // Integer.MIN_VALUE marks degrees that have no known wind direction
        windArrowImageView.setImageResource(windDegrees != Integer.MIN_VALUE ? R.drawable.ic_wind_of_day :  R.drawable.ic_wind_of_day_unknown);
    }

    public void tintImageByWindSpeed(ImageView imageView, WindUnitModel windUnit) {

        ThemeManager themeManager = getThemeManager();

        int color = themeManager.getWindSpeedColor(windUnit.getKt());

        tintImageByColor(imageView, color);
    }

    public void tintImageByColor(ImageView imageView, int color) {

        if(imageView == null) {

            return;
        }

        Drawable drawable = imageView.getDrawable();

        // SRC_ATOP paints the colour only over the drawable's opaque pixels, so the icon keeps its
        // shape and transparency.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        if (drawable != null) {

            // mutate gives this view its own drawable state, so the filter does not tint other
            // views that share the same loaded resource.
            drawable.mutate();
            drawable.setColorFilter(colorFilter);
        }
    }
}
