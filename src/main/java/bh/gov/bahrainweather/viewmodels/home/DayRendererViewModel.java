/*
 * Binds one forecast day card. refresh first sets the weekday format's zone to the data's, then
 * runs the base refresh. After that it sets and tints the wind arrow image from the day's
 * direction and speed. onClick broadcasts a navigation request carrying this day and the whole
 * weather model, wrapped with Parceler.
 */
package bh.gov.bahrainweather.viewmodels.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.adapters.WeatherAdapter;
import bh.gov.bahrainweather.enums.DayTime;
import bh.gov.bahrainweather.enums.IconType;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.NavigationModel;
import bh.gov.bahrainweather.models.TransformerModel;
import bh.gov.bahrainweather.models.WindUnitModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.views.activities.AbstractNavigationBroadcastReceiver;
import bh.gov.bahrainweather.views.fragments.DayDetailForecastFragment;

import java.text.SimpleDateFormat;

import org.parceler.Parcels;

/**
 * One forecast day (the transformer's dataIndex): weekday, icon, min/max and wind. A tap opens the
 * day's detail screen.
 */
public class DayRendererViewModel extends RendererViewModel {

    /**
     * "EEEE" gives the full weekday name in the app locale. The zone is reset on every refresh.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE", ThemeManager.locale);

    @Override
    public DayForecastModel getForecast() {

        // dataIndex must lie within forecastDays, or List.get throws.
        return getData() != null ? getData().forecastDays.get(getTransformerModel().dataIndex) : null;
    }

    /**
     * The weekday in the location's zone, e.g. "Monday".
     */
    @Bindable("data")
    public String getTitle() {

        return getForecast() != null ? dateFormat.format(getForecast().date) : null;
    }

    @Bindable("data")
    public Drawable getIcon() {

        try {

            // The daytime icon is always chosen. A failure is logged and leaves no icon.
            return getThemeManager().getIconsMapper(getData().serviceType).getIcon(getForecast().icon, IconType.DARK, DayTime.DAY);
        } catch (Exception ex) {

            Log.e("DayRenderer", "Cannot get icon", ex);
            return null;
        }
    }

    /**
     * There is no null check here, so callers test getForecast first.
     */
    private WindUnitModel getWindUnit() {

        return getThemeManager().getWindUnit(getForecast().windKph, getForecast().windKt);
    }

    @Bindable("data")
    public String getWindStr() {

        return getForecast() != null ? getWindUnit().toValueString() : null;
    }

    @Bindable("data")
    public String getWindUnitStr() {

        return getForecast() != null ? getWindUnit().getUnitStr() : null;
    }

    /**
     * An unknown direction (Integer.MIN_VALUE) leaves the arrow at 0 degrees.
     */
    @Bindable("data")
    public float getWindDegrees() {

        // 270 gives 270f. An unknown direction gives 0.
        return getForecast() != null && getForecast().windDegrees != Integer.MIN_VALUE ? getForecast().windDegrees : 0;
    }

    @Bindable("data")
    public int getWindTextColor() {

        // The colour is picked from the speed in knots. With no day, the value is 0.
        return getForecast() != null ? getThemeManager().getWindSpeedColor(getForecast().windKt) : 0;
    }

    @Override
    public void refresh(WeatherModel data, WeatherAdapter.ViewHolder holder, TransformerModel transformerModel) {

        // The zone is set before the base refresh, so a weekday formatted during it uses this
        // location's zone.
        dateFormat.setTimeZone(data.timeZone);

        super.refresh(data, holder, transformerModel);

        // The raw direction is passed, so an unknown one gets the unknown-direction arrow.
        View windArrowImageView = holder.itemView.findViewById(R.id.windArrowImageView);

        if (windArrowImageView instanceof ImageView) {

            // This assumes the day exists, since getForecast is not checked here.
            selectWindArrowImageResource((ImageView) windArrowImageView, getForecast().windDegrees);
            tintImageByWindSpeed((ImageView) windArrowImageView, getWindUnit());
        }
    }

    /**
     * The day is sent as the list's own element, so the detail screen finds it in the days.
     */
    public void onClick(View view) {

        Intent navigationIntent = AbstractNavigationBroadcastReceiver.createIntent();
        NavigationModel navigationModel = new NavigationModel(DayDetailForecastFragment.class);

        Bundle navigationBundle = new Bundle();
        // These keys must match what the detail screen reads from its arguments.
        navigationBundle.putParcelable("day_forecast_model_parcelable_key", Parcels.wrap(getForecast()));
        navigationBundle.putParcelable("weather_model_parcelable_key", Parcels.wrap(getData()));

        navigationIntent.putExtra("NAVIGATION_MODEL_ARGUMENTS_BUNDLE_KEY", navigationBundle);
        navigationIntent.putExtra("NAVIGATION_MODEL_PARCELABLE_KEY", Parcels.wrap(navigationModel));

        // The broadcast uses the tapped view's context.
        LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(navigationIntent);
    }
}
