package bh.gov.bahrainweather.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.models.TransformerModel;
import bh.gov.bahrainweather.models.transformers.DataTransformer;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.viewmodels.AbstractViewModel;

import java.util.List;

/**
 * Represents the Adapter of inflating collection of different UI's to be used in
 * complete weather view.
 */
public abstract class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.ViewHolder> {

    /**
     * Component that is responsible for transforming WeatherModel to TransformerModel
     * objects collection.
     */
    private DataTransformer transformer;

    /**
     * Weather data passed to the view models when they are bound.
     */
    private WeatherModel weatherData;

    /**
     * The collection of models to be rendered in view.
     */
    private List<TransformerModel> transformerModels;

    /**
     * Cached inflater, created when the first view holder is created.
     */
    private LayoutInflater layoutInflater;

    /**
     * Made anew when onRemove or onDetachedFromRecyclerView has released it.
     */
    public DataTransformer getTransformer()
    {
        if (transformer == null) {
            transformer = instantiateDataTransformer();
        }
        return transformer;
    }

    public void setWeatherData(WeatherModel weatherData)
    {
        this.weatherData = weatherData;
        // A null argument clears weatherData but keeps the previous transformerModels and does not
        // notify.
        if (weatherData != null) {
            // Through the getter, as onRemove and onDetachedFromRecyclerView release the transformer.
            transformerModels = getTransformer().transform(weatherData);
            notifyDataSetChanged();
        }
    }


    /**
     * Constructs adapter and internal components, including DataTransformer, which is
     * responsible for converting WeatherModel into pool of transformer models.
     *
     * @param weatherData weather data to transform, may be null
     */
    public WeatherAdapter(WeatherModel weatherData) {
        super();
        // The subclass factory runs from this constructor, before any subclass field initializers
        // have run.
        transformer = instantiateDataTransformer();
        if (weatherData != null) {
            transformerModels = transformer.transform(weatherData);
        }

        this.weatherData = weatherData;
    }

    public WeatherAdapter() {
        super();
        transformer = instantiateDataTransformer();
    }

    public void onRemove() {
        transformer = null;
        weatherData = null;
        if (transformerModels != null) {
            // Removal is announced while the list still holds its old size, then the list is
            // cleared.
            notifyItemRangeRemoved(0, transformerModels.size());
            transformerModels.clear();
        }

        transformerModels = null;
        layoutInflater = null;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // transformerModels is kept here, so getItemCount still reports the old count after
        // detaching.
        transformer = null;
        weatherData = null;
        layoutInflater = null;
    }

    /**
     * Acts as abstract factory creating the DataTransformer matching the UI.
     *
     * @return the DataTransformer used by this adapter.
     */
    protected abstract DataTransformer instantiateDataTransformer();

    /**
     * Gets the number of items in the data set represented by this Adapter.
     *
     * @return number of transformer models.
     */
    @Override
    public int getItemCount() {
        return transformerModels != null ? transformerModels.size() : 0;
    }


    /**
     * Return the view type of the item at <code>position</code> for the purposes
     * of view recycling.
     *
     * @param position position to query
     * @return the ordinal of the transformer model's type at <code>position</code>,
     * or 0 when there are no models.
     */
    @Override
    public int getItemViewType(int position) {

        // View types are enum ordinals, so reordering the type enum's constants changes every view
        // type.
        return transformerModels != null ? transformerModels.get(position).type.ordinal() : 0;
    }

    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     * <p>
     * The layout and view model class are taken from the first transformer model of the
     * given type; the view model is bound to the inflated layout.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(WeatherAdapter.ViewHolder, int)
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        AbstractViewModel viewModel=null;

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // The layout and view model class come from the first model of this type. All models
        // sharing a type must therefore share both.
        TransformerModel transformerModel = getFirstTransformerModelOfViewType(viewType);
        try {
            // newInstance needs an accessible no-argument constructor. Any failure in this block
            // is printed and leaves view null.
            viewModel = transformerModel.viewModelClass.newInstance();
            ViewDataBinding binding = DataBindingUtil.inflate(
                                        layoutInflater,
                                        transformerModel.layout, parent, false);

            // Every layout used here must declare a variable named model.
            binding.setVariable(BR.model, viewModel);

            view = binding.getRoot();


        } catch (Exception e) {
            view = null;
            e.printStackTrace();
        }

        return new ViewHolder(view, viewModel);
    }

    /**
     * Called by RecyclerView to display the data at the specified position. Refreshes the
     * holder's view model with the weather data and the transformer model at that position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TransformerModel transformerModel = transformerModels.get(position);
        // The view model is created once per holder in onCreateViewHolder. Each bind refreshes it
        // with the current weather data and this position's transformer model.
        holder.getViewModel().refresh(weatherData, holder, transformerModel);
    }

    protected TransformerModel getFirstTransformerModelOfViewType(int viewType) {
        TransformerModel transformerModel = null;
        // Returns null when no model has the given type.
        for (TransformerModel m : transformerModels) {
            if (m.type.ordinal() == viewType) {
                transformerModel = m;
                break;
            }
        }

        return transformerModel;
    }

    /**
     * ViewHolder that keeps the view model bound to its data-binding layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Instance of a related viewModel.
         */
        private AbstractViewModel viewModel;

        /**
         * Gets viewModel instance of this viewHolder.
         */
        public AbstractViewModel getViewModel() {
            return viewModel;
        }

        public ViewHolder(View v) {
            super(v);
        }

        public ViewHolder(View v, AbstractViewModel viewModel) {
            super(v);
            this.viewModel = viewModel;
        }

    }
}
