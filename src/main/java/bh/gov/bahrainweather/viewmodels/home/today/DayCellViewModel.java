/*
 * Backs one cell of the hourly forecast strip. The constructor sets the hour formatter to the
 * weather model's time zone. updateData binds an hourly forecast and its row view, asks the theme
 * manager for temperature and wind unit models, then sets the wind arrow image and tints it. The
 * text getters read those unit models and the bound hour, so updateData must run before any of
 * them is read.
 */
package bh.gov.bahrainweather.viewmodels.home.today;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.enums.DayTime;
import bh.gov.bahrainweather.enums.IconType;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.TempUnitModel;
import bh.gov.bahrainweather.models.WindUnitModel;
import bh.gov.bahrainweather.models.weather.HourlyForecastModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.viewmodels.home.RendererViewModel;

import java.text.SimpleDateFormat;

public class DayCellViewModel extends RendererViewModel {

    private HourlyForecastModel model = null;
    /**
     * "h a" prints the hour and an AM/PM marker in the theme locale, for example 3 PM. The
     * constructor gives it the location's time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("h a", ThemeManager.locale);
    private View itemView = null;
    private WeatherModel weatherModel;
    private TempUnitModel tempUnitModel;
    private WindUnitModel windUnitModel;


    public String getHourStr() {
        return dateFormat.format(model.time);
    }

    public String getDayTempStr() {
        return tempUnitModel.toString();
    }

    @Bindable
    public String getDayWindStr() {
        // The wind speed is printed as the bare number of the unit model, with no unit text.
        return String.valueOf(windUnitModel.getValue());
    }

    /**
     * A missing direction gives 0, so the arrow is drawn at no rotation.
     */
    public float getDayWindDegrees() {
        // Integer.MIN_VALUE marks a missing wind direction
        if (model.windDegrees == Integer.MIN_VALUE) return 0f;
        else return model.windDegrees;
    }

    public Drawable getIcon() {
        Drawable drawable = null;
        try {
            // Day or night is worked out from the hour, the astronomy data and the time zone, so
            // the icon variant matches the time of day. Any exception from this or from the icon
            // mapper is logged, and the method then returns null.
            DayTime dayTime = getThemeManager().decideDayTime (model.time, weatherModel.astronomy, weatherModel.timeZone);
            drawable = getThemeManager().getIconsMapper(weatherModel.serviceType).getIcon(model.icon,
                    IconType.DARK, dayTime);
        } catch (Exception ex) {
            Log.e("DayCell", "Cannot get icon for " + model.icon, ex);

        }
        return drawable;
    }

    /**
     * Before any model is bound this returns 0.
     */
    public int getWindTextColor() {
        if (model != null)
            return getThemeManager().getWindSpeedColor(model.windKt);

        return 0;

    }

    @Override
    public Context getContext() {
        return itemView != null ? itemView.getContext() : null;
    }


    public DayCellViewModel(WeatherModel weatherModel) {
        super();
        // The hour labels follow the forecast location's zone, not the device's zone.
        dateFormat.setTimeZone(weatherModel.timeZone);
        this.weatherModel = weatherModel;
    }


    public void updateData(HourlyForecastModel model, View itemView) {
        this.model = model;
        this.itemView = itemView;
        tempUnitModel = getThemeManager().getTempUnit(model.temperatureCelsius, model.temperatureFahrenheit);
        windUnitModel = getThemeManager().getWindUnit(model.windKph, model.windKt);
        // Only dayWindStr is announced to bindings. The other getters are not bindable, so their
        // values are read whenever the binding is evaluated.
        notifyPropertyChanged(BR.dayWindStr);
        // The arrow is only updated when the view with this id exists and is an ImageView.
        // Otherwise it is left as it was.
        View windArrowImageView = itemView.findViewById(R.id.windArrowImageView);
        if (windArrowImageView instanceof ImageView) {
            ImageView imageView = (ImageView) windArrowImageView;
            selectWindArrowImageResource(imageView, model.windDegrees);
            tintImageByWindSpeed(imageView, windUnitModel);
        }
    }

}
