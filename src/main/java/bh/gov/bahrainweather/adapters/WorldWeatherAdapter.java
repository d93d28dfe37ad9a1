package bh.gov.bahrainweather.adapters;

import bh.gov.bahrainweather.models.transformers.DataTransformer;
import bh.gov.bahrainweather.models.transformers.WorldDataTransformer;

/**
 * Represents Adapter responsible for rendering world weather screen.
 */
public class WorldWeatherAdapter extends WeatherAdapter {
    /**
     * The abstract factory which is responsible for creation of corresponding
     * DataTransformer object.
     *
     * @return instance of associated DataTransformer.
     */
    @Override
    protected DataTransformer instantiateDataTransformer() {
        // Called from the base constructor, before this class's own fields are initialized.
        return new WorldDataTransformer();
    }
}
