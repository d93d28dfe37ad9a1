/*
 * Declares the typed binding for visual_forecast_fragment_layout. It holds eleven view references
 * (the map, the control bar and its group, the play/stop, full-screen and legend buttons, the
 * legend image and its group, the loading group and text, and the button bar) plus a bindable
 * VisualForecastFragmentViewModel. A subclass supplies the views to the constructor and implements
 * setModel. The static inflate and bind methods create an instance from the layout.
 */
package bh.gov.bahrainweather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel;
import bh.gov.bahrainweather.views.BahrainTextView;

import com.google.android.gms.maps.MapView;

public abstract class VisualForecastFragmentLayoutBinding extends ViewDataBinding {
    /**
     * Every view field is public and final and is set once in the constructor, so callers reach
     * the layout's views directly without looking them up by id.
     */
    @NonNull
    public final bh.gov.bahrainweather.views.satrad.VisualForecastControlBarView controlBarView;
    @NonNull
    public final LinearLayout controlBarViewGroup;
    @NonNull
    public final bh.gov.bahrainweather.views.visualforecast.VisualForecastImageButton fullScreenButton;
    @NonNull
    public final bh.gov.bahrainweather.views.visualforecast.VisualForecastImageButton legendButton;
    @NonNull
    public final ImageView legendImage;
    @NonNull
    public final LinearLayout legendImageGroup;
    @NonNull
    public final LinearLayout loadingGroupView;
    @NonNull
    public final BahrainTextView loadingTextView;
    /**
     * The only view here that comes from the Google Play services maps library.
     */
    @NonNull
    public final MapView mapView;
    @NonNull
    public final bh.gov.bahrainweather.views.visualforecast.VisualForecastPlayImageButton playStopImageButton;
    @NonNull
    public final LinearLayout satRadButtonBar;
    /**
     * Null until a subclass's setModel stores a model. getModel returns it unchanged.
     */
    @Bindable
    protected VisualForecastFragmentViewModel mModel;

    /**
     * The subclass must pass the views in this parameter order, because each argument is stored
     * straight into the field of the same name. _localFieldCount is the number of observables that
     * the subclass can register.
     */
    protected VisualForecastFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , bh.gov.bahrainweather.views.satrad.VisualForecastControlBarView controlBarView
        , LinearLayout controlBarViewGroup
        , bh.gov.bahrainweather.views.visualforecast.VisualForecastImageButton fullScreenButton
        , bh.gov.bahrainweather.views.visualforecast.VisualForecastImageButton legendButton
        , ImageView legendImage
        , LinearLayout legendImageGroup
        , LinearLayout loadingGroupView
        , BahrainTextView loadingTextView
        , MapView mapView
        , bh.gov.bahrainweather.views.visualforecast.VisualForecastPlayImageButton playStopImageButton
        , LinearLayout satRadButtonBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controlBarView = controlBarView;
        this.controlBarViewGroup = controlBarViewGroup;
        this.fullScreenButton = fullScreenButton;
        this.legendButton = legendButton;
        this.legendImage = legendImage;
        this.legendImageGroup = legendImageGroup;
        this.loadingGroupView = loadingGroupView;
        this.loadingTextView = loadingTextView;
        this.mapView = mapView;
        this.playStopImageButton = playStopImageButton;
        this.satRadButtonBar = satRadButtonBar;
    }
    public abstract void setModel(@Nullable VisualForecastFragmentViewModel Model);
    @Nullable
    public VisualForecastFragmentViewModel getModel() {
        return mModel;
    }
    /**
     * Uses DataBindingUtil's default component. The parent and attach flag are passed through
     * unchanged.
     */
    @NonNull
    public static VisualForecastFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VisualForecastFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.visual_forecast_fragment_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VisualForecastFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent and no attach, so the caller must add the returned root to a container.
     */
    @Deprecated
    @NonNull
    public static VisualForecastFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.visual_forecast_fragment_layout, null, false, bindingComponent);
    }
    @NonNull
    public static VisualForecastFragmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that is already inflated, using the default component. The cast in the overload
     * below holds only for a view from visual_forecast_fragment_layout.
     */
    @Deprecated
    @NonNull
    public static VisualForecastFragmentLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (VisualForecastFragmentLayoutBinding)bind(bindingComponent, view, R.layout.visual_forecast_fragment_layout);
    }
}
