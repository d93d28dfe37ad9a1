/*
 * Builds the entries for one day's detail screen. The caller sets the day with setDayForecastData
 * before calling transform, which looks that day up in the WeatherModel's forecastDays and reads
 * its alerts. Every entry carries that day's position. The order is fixed: current conditions, an
 * optional warning, info, wind, humidity, chance of rain.
 */
package bh.gov.bahrainweather.models.transformers;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.models.TransformerModel;
import bh.gov.bahrainweather.models.weather.AlertModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastChanceOfRainRendererViewModel;
import bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastCurrentConditionRendererViewModel;
import bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastInfoRendererViewModel;
import bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastRelativeHumidityRendererViewModel;
import bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastWindRendererViewModel;
import bh.gov.bahrainweather.viewmodels.daydetail.DayDetailWarningRendererViewModel;

import java.util.ArrayList;
import java.util.List;

public class DayDetailForecastDataTransformer extends DataTransformer
{
    /**
     * State shared between the setter and transform. If it is still null, transform throws when it
     * reads the alerts.
     */
    private DayForecastModel dayForecastData;

    public DayForecastModel getDayForecastData()
    {
        return dayForecastData;
    }

    public void setDayForecastData(DayForecastModel dayForecastData)
    {
        this.dayForecastData = dayForecastData;
    }

    @Override
    public List<TransformerModel> transform(WeatherModel weatherModel)
    {
        List<TransformerModel> models = new ArrayList<>();
        // indexOf matches by equals and gives -1 if the day is not in the list. That -1 is then
        // passed unchanged to every entry.
        int dataIndex = weatherModel.forecastDays.indexOf(getDayForecastData());
        models.add(instantiateModel(TransformerModel.Type.CURRENT_CONDITIONS, dataIndex));
        List<AlertModel> alertModels = getDayForecastData().alerts;
        // A null or empty alerts list skips the warning, so the list has five entries without
        // alerts and six with them. Example: a day with two alerts yields CURRENT_CONDITIONS,
        // WARNING, INFO, WIND, RELATIVE_HUMIDITY, CHANCE_OF_RAIN, all with the same index.
        if (alertModels != null && !alertModels.isEmpty())
        {
            models.add(instantiateModel(TransformerModel.Type.WARNING, dataIndex));
        }
        models.add(instantiateModel(TransformerModel.Type.INFO, dataIndex));
        models.add(instantiateModel(TransformerModel.Type.WIND, dataIndex));
        models.add(instantiateModel(TransformerModel.Type.RELATIVE_HUMIDITY, dataIndex));
        models.add(instantiateModel(TransformerModel.Type.CHANCE_OF_RAIN, dataIndex));

        return models;
    }

    @Override
    protected TransformerModel instantiateModel(TransformerModel.Type type, int index)
    {
        // Maps each type to this screen's layout and view model class. Any type without a case
        // here, such as HOURLY, gets null.
        switch (type)
        {
            case CURRENT_CONDITIONS:
                return new TransformerModel(R.layout.day_forecast_currrent_condition_renderer_layout, type,
                                            DayDetailForecastCurrentConditionRendererViewModel.class, index);
            case WARNING:
                return new TransformerModel(R.layout.warning_renderer_layout, type,
                                            DayDetailWarningRendererViewModel.class, index);
            case INFO:
                return new TransformerModel(R.layout.info_renderer_layout, type,
                                            DayDetailForecastInfoRendererViewModel.class, index);
            case WIND:
                return new TransformerModel(R.layout.wind_renderer_layout, type,
                                            DayDetailForecastWindRendererViewModel.class, index);
            case RELATIVE_HUMIDITY:
                return new TransformerModel(R.layout.day_detail_forecast_relative_humidity_renderer_layout, type,
                                            DayDetailForecastRelativeHumidityRendererViewModel.class, index);
            case CHANCE_OF_RAIN:
                return new TransformerModel(R.layout.chance_of_rain_renderer_layout, type,
                                            DayDetailForecastChanceOfRainRendererViewModel.class, index);
        }
        return null;
    }
}
