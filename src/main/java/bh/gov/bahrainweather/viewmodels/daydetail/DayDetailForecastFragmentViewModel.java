package bh.gov.bahrainweather.viewmodels.daydetail;

import bh.gov.bahrainweather.enums.DayTime;
import bh.gov.bahrainweather.models.theme.ThemeModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.viewmodels.AbstractViewModel;

/**
 * One day's detail screen. Its background follows that day's daytime conditions, while the app's
 * theme stays as it is.
 */
public class DayDetailForecastFragmentViewModel extends AbstractViewModel {

    public void setDayForecastData(DayForecastModel dayForecast, WeatherModel weatherModel) {
        ThemeModel theme = getThemeManager().getTheme(dayForecast.icon, DayTime.DAY, weatherModel.serviceType);

        setParalaxImagePath(theme.normalBackground);
        setParalaxBlurImagePath(theme.suppressedBackground);
    }
}
