/*
 * Base data-binding model for both screens and weather cards. A screen model gets its store
 * provider and view through the two-argument constructor. A card model is filled by refresh, which
 * records the holder and transformer and then sets the data so bound layouts redraw. Every setter
 * of a @Bindable property calls notifyPropertyChanged with that property's BR id; without this
 * call, bound views would keep showing the old value.
 */
package bh.gov.bahrainweather.viewmodels;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.adapters.WeatherAdapter;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.managers.BahrainAppManager;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.TransformerModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;

/**
 * Base of every view model: the store provider, the view it talks to, the weather data with the
 * card holder it is shown in, and the background images.
 */
public class AbstractViewModel extends BaseObservable {

    /**
     * This is null for models made with the no-argument constructor, such as the about-us page's
     * model.
     */
    protected IStoreProvider storeProvider;
    /**
     * onRemove clears it, so code that runs after removal must check for null.
     */
    protected IAbstractView view;

    private WeatherModel data;
    private WeatherAdapter.ViewHolder holder;
    private TransformerModel transformerModel;
    private String paralaxImagePath;
    private String paralaxBlurImagePath;
    private boolean loading;

    /**
     * Leaves the store provider and view null, so getAppManager returns null and getContext
     * depends on the holder.
     */
    public AbstractViewModel() {
    }

    public AbstractViewModel(IStoreProvider storeProvider, IAbstractView view) {
        this.storeProvider = storeProvider;
        this.view = view;
    }

    public IStoreProvider getStoreProvider() {
        return storeProvider;
    }

    public IAbstractView getView() {
        return view;
    }

    /**
     * The view's context, else the card's; null when neither is set.
     */
    public Context getContext() {
        if (view != null) {
            return view.getContext();
        }

        return holder != null ? holder.itemView.getContext() : null;
    }

    public ThemeManager getThemeManager() {
        return ThemeManager.getInstance();
    }

    /**
     * The store provider is the application.
     */
    public BahrainAppManager getAppManager() {
        // A provider of any other IStoreProvider type makes this cast throw ClassCastException,
        // and a null provider returns null.
        return (BahrainAppManager) storeProvider;
    }

    @Bindable
    public WeatherModel getData() {
        return data;
    }

    public void setData(WeatherModel data) {
        this.data = data;
        // Data binding generates BR.data from the @Bindable getter getData, so renaming the getter
        // changes the id.
        notifyPropertyChanged(BR.data);
    }

    /**
     * Called by WeatherAdapter on every bind of a card.
     */
    public void refresh(WeatherModel data, WeatherAdapter.ViewHolder holder, TransformerModel transformerModel) {
        // The holder and transformer are stored before setData notifies, so bindings that read
        // them on that notification see the current card rather than the previous one.
        this.holder = holder;
        this.transformerModel = transformerModel;
        setData(data);
    }

    public WeatherAdapter.ViewHolder getHolder() {
        return holder;
    }

    public TransformerModel getTransformerModel() {
        return transformerModel;
    }

    @Bindable
    public int getWeatherTextColor() {
        // The value is read from ThemeManager each time the binding evaluates it, and nothing in
        // this class notifies its BR id.
        return getThemeManager().getTextColor();
    }

    @Bindable
    public String getParalaxImagePath() {
        return paralaxImagePath;
    }

    public void setParalaxImagePath(String paralaxImagePath) {
        this.paralaxImagePath = paralaxImagePath;
        notifyPropertyChanged(BR.paralaxImagePath);
    }

    @Bindable
    public String getParalaxBlurImagePath() {
        return paralaxBlurImagePath;
    }

    public void setParalaxBlurImagePath(String paralaxBlurImagePath) {
        this.paralaxBlurImagePath = paralaxBlurImagePath;
        notifyPropertyChanged(BR.paralaxBlurImagePath);
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(BR.loading);
    }

    /**
     * The screen is gone: late results must no longer reach its view.
     */
    public void onRemove() {
        // Only the view is dropped: the holder, data and store provider stay in place.
        view = null;
    }
}
