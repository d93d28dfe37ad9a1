/*
 * Builds the world screen's entry list in the same order and mostly by the same rules as the home
 * list. It uses world layouts and view models for current conditions, info, humidity, chance of
 * rain and tide. Two conditions differ: info needs a non-empty English description, and one tide
 * point is enough for the tide entry. Daily entries carry their forecast day's position; all
 * others get -1.
 */
package bh.gov.bahrainweather.models.transformers;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.models.TransformerModel;
import bh.gov.bahrainweather.models.weather.AlertModel;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.viewmodels.home.CurrentConditionRendererViewModel;
import bh.gov.bahrainweather.viewmodels.home.DayRendererViewModel;
import bh.gov.bahrainweather.viewmodels.home.SunGraphRendererViewModel;
import bh.gov.bahrainweather.viewmodels.home.WindRendererViewModel;
import bh.gov.bahrainweather.viewmodels.home.today.TodayRendererViewModel;
import bh.gov.bahrainweather.viewmodels.world.WorldChanceOfRainRendererViewModel;
import bh.gov.bahrainweather.viewmodels.world.WorldInfoRendererViewModel;
import bh.gov.bahrainweather.viewmodels.world.WorldRelativeHumidityRendererViewModel;
import bh.gov.bahrainweather.viewmodels.world.WorldTideGraphRendererViewModel;
import bh.gov.bahrainweather.viewmodels.world.WorldWarningRendererViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorldDataTransformer extends DataTransformer
{
    @Override
    public List<TransformerModel> transform(WeatherModel weatherModel)
    {
        // A null WeatherModel gives null rather than an empty list.
        List<TransformerModel> models = null;
        if (weatherModel != null)
        {
            models = new ArrayList<>();
            // Taken from the first entry the map's iterator yields. It stays null when the map is
            // missing or empty, or when its first value is null.
            CurrentObservationModel currentObservationModel = null;
            if (weatherModel.currentObservations != null &&
                weatherModel.currentObservations.size() > 0)
            {
                Map.Entry<String, CurrentObservationModel> firstEntry = null;
                if (weatherModel.currentObservations.entrySet().iterator().hasNext())
                {
                    firstEntry = weatherModel.currentObservations.entrySet().iterator().next();
                    currentObservationModel = firstEntry.getValue();
                }

                // Added for any non-empty map, while wind, humidity and sun below require the
                // first value to be non-null.
                models.add(instantiateModel(TransformerModel.Type.CURRENT_CONDITIONS));
            }

            if (weatherModel.alerts != null)
            {
                for (AlertModel alertModel : weatherModel.alerts)
                {
                }
            }

            // Unlike the home list, a todayForecast whose weatherDescEn is null or empty gets no
            // info entry. It still gets chance of rain further down.
            if (weatherModel.todayForecast != null &&
                weatherModel.todayForecast.weatherDescEn != null &&
                !weatherModel.todayForecast.weatherDescEn.isEmpty())
            {
                models.add(instantiateModel(TransformerModel.Type.INFO));
            }

            if (weatherModel.forecastHours != null && weatherModel.forecastHours.size() > 0)
            {
                models.add(instantiateModel(TransformerModel.Type.HOURLY));
            }

            if (weatherModel.forecastDays != null)
            {
                for (DayForecastModel dayForecastModel : weatherModel.forecastDays)
                {
                    // indexOf supplies each day's position, so distinct days get 0, 1, 2 in list
                    // order.
                    models.add(instantiateModel(TransformerModel.Type.DAILY, weatherModel.forecastDays.indexOf
                            (dayForecastModel)));
                }
            }

            if (currentObservationModel != null)
            {
                models.add(instantiateModel(TransformerModel.Type.WIND));
                models.add(instantiateModel(TransformerModel.Type.RELATIVE_HUMIDITY));
            }

            if (weatherModel.todayForecast != null)
            {
                models.add(instantiateModel(TransformerModel.Type.CHANCE_OF_RAIN));
            }

            // One tide point is enough here, whereas the home list needs two. Example: a tides
            // list of size 1 adds TIDE here but not on the home screen.
            if (weatherModel.tides != null && weatherModel.tides.size() > 0)
            {
                models.add(instantiateModel(TransformerModel.Type.TIDE));
            }

            if (currentObservationModel != null)
            {
                models.add(instantiateModel(TransformerModel.Type.SUN));
            }
        }
        // Example: observations whose first value is null, no todayForecast, no hours, one day and
        // no tides give just CURRENT_CONDITIONS and DAILY 0.
        return models;
    }

    @Override
    protected TransformerModel instantiateModel(TransformerModel.Type type, int index)
    {
        // Current conditions pairs the world layout with the home
        // CurrentConditionRendererViewModel. Any type without a case gets null.
        switch (type)
        {
            case CURRENT_CONDITIONS:
                return new TransformerModel(R.layout.world_currrent_condition_renderer_layout, type,
                                            CurrentConditionRendererViewModel.class, index);
            case WARNING:
                return new TransformerModel(R.layout.warning_renderer_layout, type,
                                            WorldWarningRendererViewModel.class, index);
            case INFO:
                return new TransformerModel(R.layout.info_renderer_layout, type, WorldInfoRendererViewModel.class,
                                            index);
            case HOURLY:
                return new TransformerModel(R.layout.today_renderer_layout, type, TodayRendererViewModel.class, index);
            case DAILY:
                return new TransformerModel(R.layout.day_renderer_layout, type, DayRendererViewModel.class, index);
            case WIND:
                return new TransformerModel(R.layout.wind_renderer_layout, type, WindRendererViewModel.class, index);
            case RELATIVE_HUMIDITY:
                return new TransformerModel(R.layout.world_relative_humidity_renderer_layout, type,
                                            WorldRelativeHumidityRendererViewModel.class, index);
            case CHANCE_OF_RAIN:
                return new TransformerModel(R.layout.chance_of_rain_renderer_layout, type,
                                            WorldChanceOfRainRendererViewModel.class, index);
            case TIDE:
                return new TransformerModel(R.layout.tide_renderer_layout, type, WorldTideGraphRendererViewModel.class,
                                            index);
            case SUN:
                return new TransformerModel(R.layout.sun_renderer_layout, type, SunGraphRendererViewModel.class, index);
        }
        return null;
    }
}
