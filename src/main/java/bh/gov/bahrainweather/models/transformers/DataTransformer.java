/*
 * Base for classes that turn a WeatherModel into an ordered list of TransformerModel entries, each
 * bound to a layout and a view model class.
 */
package bh.gov.bahrainweather.models.transformers;

import bh.gov.bahrainweather.models.TransformerModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;

import java.util.List;

public abstract class DataTransformer
{
    public abstract List<TransformerModel> transform(WeatherModel weatherModel);

    /**
     * Passes -1 as the index for entries not tied to one list item.
     */
    protected TransformerModel instantiateModel(TransformerModel.Type type)
    {
        return instantiateModel(type, -1);
    }

    protected abstract TransformerModel instantiateModel(TransformerModel.Type type, int index);
}
