/*
 * Drives the sun card. Each refresh sets up an "h:mm a" formatter in the data's time zone. The
 * getters then expose sunrise and sunset as epoch milliseconds, for a range, and as formatted
 * times, for labels. The current time is the value within that range, and every getter falls back
 * to 0 or null when there is no data or astronomy.
 */
package bh.gov.bahrainweather.viewmodels.home;

import androidx.databinding.Bindable;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.adapters.WeatherAdapter;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.TransformerModel;
import bh.gov.bahrainweather.models.weather.AstronomyModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SunGraphRendererViewModel extends RendererViewModel {

    public SunGraphRendererViewModel() {

    }

    private SimpleDateFormat dateFormat;

    @Bindable("data")
    public SimpleDateFormat getDateFormat() {

        return dateFormat;
    }

    protected AstronomyModel getAstronomy() {

        return getData()  != null ? getData().astronomy : null;
    }

    @Bindable("data")
    public long getValue() {

        if(getData() != null) {

            // This is the device's current time in epoch ms. For example, noon with a 05:00
            // sunrise and an 18:00 sunset lies 7/13 of the way from min to max.
            return Calendar.getInstance().getTimeInMillis();
        }

        return 0;
    }

    @Bindable("data")
    public long getMaxValue() {

        return getAstronomy() != null ? getAstronomy().sunset.getTime() : 0;
    }

    @Bindable("data")
    public long getMinValue() {

        return getAstronomy() != null ? getAstronomy().sunrise.getTime() : 0;
    }

    @Bindable("data")
    public String getSunriseTimeStr() {

        return getAstronomy() != null ? getDateFormat().format(getAstronomy().sunrise) : null;
    }

    @Bindable("data")
    public String getSunsetTimeStr() {

        return getAstronomy() != null ? getDateFormat().format(getAstronomy().sunset) : null;
    }


    @Bindable("data")
    public String getRiseStr() {

        return "Sunrise";
    }

    @Bindable("data")
    public String getSetStr() {

        return "Sunset";
    }

    @Override
    public void refresh(WeatherModel data, WeatherAdapter.ViewHolder holder, TransformerModel transformerModel) {

        if(dateFormat == null) {

            // The formatter is built once and reused; its pattern gives text such as 5:42 AM.
            dateFormat = new SimpleDateFormat("h:mm a", ThemeManager.locale);
        }

        // The zone is reset on every refresh, before the parent refresh, so times follow the zone
        // of the new data. data must not be null here.
        dateFormat.setTimeZone(data.timeZone);


        super.refresh(data, holder, transformerModel);
        notifyPropertyChanged(BR.weatherTextColor);
    }

    @Bindable("data")
    public String getTitle() {

        return "Sun";
    }
}
