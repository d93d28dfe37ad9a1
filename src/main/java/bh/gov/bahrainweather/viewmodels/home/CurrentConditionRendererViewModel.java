package bh.gov.bahrainweather.viewmodels.home;

import android.view.View;

import androidx.databinding.Bindable;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.adapters.WeatherAdapter;
import bh.gov.bahrainweather.enums.IconType;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.TransformerModel;
import bh.gov.bahrainweather.models.WindUnitModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.views.WarningView;

/**
 * The big circle card: current temperature, weather, wind and icon over the theme's gradient.
 * The card's alert banner gets the same data.
 */
public class CurrentConditionRendererViewModel extends RendererViewModel {

    @Bindable("data")
    public String getWeatherText() {

        return getCurrentObservation() != null ? getCurrentObservation().weather : null;
    }

    /**
     * Integer.MIN_VALUE when the direction is unknown.
     */
    @Bindable("data")
    public int getWindDirection() {

        return getCurrentObservation() != null ? getCurrentObservation().windDegrees : Integer.MIN_VALUE;
    }

    @Bindable("data")
    public WindUnitModel getWindSpeed() {

        return getCurrentObservation() != null ? getThemeManager().getWindUnit(getCurrentObservation().windKph, getCurrentObservation().windKt) : null;
    }

    /**
     * 0 when there is no observation or no icon for it.
     */
    @Bindable("data")
    public int getWeatherIconResId() {

        try {

            return getThemeManager().getIconsMapper(getData().serviceType).getIconRes(getCurrentObservation().icon, IconType.DARK);
        } catch (Exception ex) {

            return 0;
        }
    }

    @Bindable("data")
    public int getGradientColor1() {

        return ThemeManager.currentTheme.gradientColor1;
    }

    @Bindable("data")
    public int getGradientColor2() {

        return ThemeManager.currentTheme.gradientColor2;
    }

    @Override
    public void refresh(WeatherModel data, WeatherAdapter.ViewHolder holder, TransformerModel transformerModel) {

        super.refresh(data, holder, transformerModel);

        // Only the home and world cards carry the banner.
        View warningView = holder.itemView.findViewById(R.id.warningView);

        if (warningView instanceof WarningView) {

            ((WarningView) warningView).setData(data);
        }
    }
}
