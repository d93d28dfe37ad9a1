package bh.gov.bahrainweather.viewmodels;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.Bindable;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.models.LocationModel;

/**
 * One row of a location list. The selected row is highlighted, and the row at the device's
 * location shows the location icon.
 */
public abstract class LocationRendererViewModel extends AbstractViewModel {
    protected LocationModel model;
    protected boolean currentLocation;
    private View itemView;

    public LocationRendererViewModel(IStoreProvider storeProvider, IAbstractView view) {
        super(storeProvider, view);
    }

    @Override
    public Context getContext() {
        return itemView != null ? itemView.getContext() : null;
    }

    /**
     * Rows are reused, so every property is re-read.
     */
    public void updateData(LocationModel model, View itemView) {
        this.model = model;
        this.itemView = itemView;
        currentLocation = evaluateCurrentLocation(model);
        notifyChange();
    }

    /**
     * Only rows that know the device's location can be the current one.
     */
    protected boolean evaluateCurrentLocation(LocationModel model) {
        return false;
    }

    public abstract void onClickListener(View view);

    @Bindable("model")
    public abstract String getName();

    @Bindable
    public LocationModel getModel() {
        return model;
    }

    @Bindable
    public boolean isSelectedLocation() {
        return model != null && model.isSelected;
    }

    @Bindable("selectedLocation")
    public int getHighlightColor() {
        if (!isSelectedLocation()) return getWeatherTextColor();
        // A theme with dark text has a light page, where the accent would not read.
        boolean lightPage = ColorUtils.calculateLuminance(getWeatherTextColor()) < 0.5;
        return ContextCompat.getColor(getContext(), lightPage ? R.color.selected_location_dark_color : R.color.colorAccent);
    }

    @Bindable
    public boolean getCurrentLocation() {
        return currentLocation;
    }

    @Bindable("currentLocation")
    public int getCurrentLocationVisibility() {
        return currentLocation ? View.VISIBLE : View.GONE;
    }

    @Bindable("currentLocation")
    public Drawable getLocationIcon() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_current_location);
    }
}
