/*
 * Builds the home screen's entry list from a WeatherModel, adding each entry only when the data it
 * shows is present. transform fixes the order: current conditions, info, hourly, one daily entry
 * per forecast day, wind and humidity, chance of rain, tide, sun. Only daily entries carry a real
 * index; the rest get -1 through the one-argument instantiateModel. instantiateModel binds each
 * type to a home layout and view model class.
 */
package bh.gov.bahrainweather.models.transformers;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.models.TransformerModel;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.viewmodels.home.ChanceOfRainRendererViewModel;
import bh.gov.bahrainweather.viewmodels.home.CurrentConditionRendererViewModel;
import bh.gov.bahrainweather.viewmodels.home.DayRendererViewModel;
import bh.gov.bahrainweather.viewmodels.home.InfoRendererViewModel;
import bh.gov.bahrainweather.viewmodels.home.RelativeHumidityRendererViewModel;
import bh.gov.bahrainweather.viewmodels.home.SunGraphRendererViewModel;
import bh.gov.bahrainweather.viewmodels.home.TideGraphRendererViewModel;
import bh.gov.bahrainweather.viewmodels.home.WarningRendererViewModel;
import bh.gov.bahrainweather.viewmodels.home.WindRendererViewModel;
import bh.gov.bahrainweather.viewmodels.home.today.TodayRendererViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeDataTransformer extends DataTransformer
{

    @Override
    public List<TransformerModel> transform(WeatherModel weatherModel)
    {
        // A null WeatherModel yields null, so a caller sees null rather than an empty list.
        List<TransformerModel> models = null;
        if (weatherModel != null)
        {
            models = new ArrayList<>();
            // Set only from the first map entry. The later checks use it to decide on wind,
            // humidity and sun.
            CurrentObservationModel currentObservationModel = null;
            if (weatherModel.currentObservations != null &&
                weatherModel.currentObservations.size() > 0)
            {
                Map.Entry<String, CurrentObservationModel> firstEntry = null;
                if (weatherModel.currentObservations.entrySet().iterator().hasNext())
                {
                    // Only the first entry the map's iterator returns is used, and which entry
                    // that is depends on the map's type.
                    firstEntry = weatherModel.currentObservations.entrySet().iterator().next();
                    currentObservationModel = firstEntry.getValue();
                }

                // Added whenever the map is non-empty, even if the first value is null. Wind,
                // humidity and sun further down need a non-null value.
                models.add(instantiateModel(TransformerModel.Type.CURRENT_CONDITIONS));
            }

            if (weatherModel.todayForecast != null)
            {
                models.add(instantiateModel(TransformerModel.Type.INFO));
            }

            if (weatherModel.forecastHours != null &&
                weatherModel.forecastHours.size() > 0)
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

            // The tide entry needs at least two tide points; a single point gives no tide entry
            // here.
            if (weatherModel.tides != null && weatherModel.tides.size() >= 2)
            {
                models.add(instantiateModel(TransformerModel.Type.TIDE));
            }

            if (currentObservationModel != null)
            {
                models.add(instantiateModel(TransformerModel.Type.SUN));
            }
        }
        // Example: observations present, todayForecast set, three hours, two days and two tides
        // give ten entries: CURRENT_CONDITIONS, INFO, HOURLY, DAILY 0, DAILY 1, WIND,
        // RELATIVE_HUMIDITY, CHANCE_OF_RAIN, TIDE, SUN.
        return models;
    }


    @Override
    public TransformerModel instantiateModel(TransformerModel.Type type, int index)
    {
        // Any type without a case gets null, so a new Type needs a case here before transform can
        // request it.
        switch (type)
        {
            case CURRENT_CONDITIONS:
                return new TransformerModel(R.layout.home_currrent_condition_renderer_layout, type,
                                            CurrentConditionRendererViewModel.class, index);
            case WARNING:
                return new TransformerModel(R.layout.warning_renderer_layout, type, WarningRendererViewModel.class,
                                            index);
            case INFO:
                return new TransformerModel(R.layout.info_renderer_layout, type, InfoRendererViewModel.class, index);
            case HOURLY:
                return new TransformerModel(R.layout.today_renderer_layout, type, TodayRendererViewModel.class, index);
            case DAILY:
                return new TransformerModel(R.layout.day_renderer_layout, type, DayRendererViewModel.class, index);
            case WIND:
                return new TransformerModel(R.layout.wind_renderer_layout, type, WindRendererViewModel.class, index);
            case RELATIVE_HUMIDITY:
                return new TransformerModel(R.layout.relative_humidity_renderer_layout, type,
                                            RelativeHumidityRendererViewModel.class, index);
            case CHANCE_OF_RAIN:
                return new TransformerModel(R.layout.chance_of_rain_renderer_layout, type,
                                            ChanceOfRainRendererViewModel.class, index);
            case TIDE:
                return new TransformerModel(R.layout.tide_renderer_layout, type, TideGraphRendererViewModel.class,
                                            index);
            case SUN:
                return new TransformerModel(R.layout.sun_renderer_layout, type, SunGraphRendererViewModel.class, index);
        }
        return null;
    }
}
