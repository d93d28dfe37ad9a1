/*
 * A WeatherAdapter whose data transformer is a HomeDataTransformer.
 */
package bh.gov.bahrainweather.adapters;

import bh.gov.bahrainweather.models.transformers.DataTransformer;
import bh.gov.bahrainweather.models.transformers.HomeDataTransformer;

public class HomeWeatherAdapter extends WeatherAdapter {
    @Override
    protected DataTransformer instantiateDataTransformer() {
        return new HomeDataTransformer();
    }
}
