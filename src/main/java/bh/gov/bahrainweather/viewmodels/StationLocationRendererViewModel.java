/*
 * Backs one row of the station list on the change-location screen. A row either shows a station's
 * current observation (name, icon, temperature, wind speed, wind direction and wind colour) or
 * shows a label resource when there is no observation. A CHECKER row toggles following the nearest
 * station. Turning that toggle on asks LocationStore asynchronously whether location settings are
 * enabled, and then either refreshes the view's station keys or turns the toggle back off.
 * Clicking a station row stores it as the selected station and stops following the nearest station
 * if another one was picked. The click then broadcasts a rewind to HomeFragment.
 */
package bh.gov.bahrainweather.viewmodels;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.enums.IconType;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IChangeLocationView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.models.LocationModel;
import bh.gov.bahrainweather.models.NavigationModel;
import bh.gov.bahrainweather.models.StationLocationModel;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.stores.LocationStore;
import bh.gov.bahrainweather.views.activities.AbstractNavigationBroadcastReceiver;
import bh.gov.bahrainweather.views.fragments.HomeFragment;

import org.parceler.Parcels;

public class StationLocationRendererViewModel extends LocationRendererViewModel {
    private ChangeLocationViewModel changeLocationViewModel;

    /**
     * Downcasts the inherited model; a model of another subtype throws ClassCastException.
     */
    private StationLocationModel getStationLocationModel() {
        if (model != null)
            return (StationLocationModel) model;
        else
            return null;
    }

    @Override
    public int getHighlightColor() {
        // Rows without an observation, such as label and checker rows, always highlight white.
        if (getCurrentObservationModel() != null)
            return super.getHighlightColor();
        else return ContextCompat.getColor(getContext(), android.R.color.white);
    }

    /**
     * Mirrors LocationStore's follow-nearest-station flag. setChecked writes through to the store,
     * while innerSetChecked only updates this flag and the bound checkbox.
     */
    public boolean checked;

    @Bindable
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean value) {
        // The early return keeps a binding that re-sends the same value from writing the store
        // again or starting another settings check.
        if (checked == value) return;

        checked = value;
        // The store is updated before the location-settings answer arrives; the callback below may
        // undo it.
        getStoreProvider().getStore(LocationStore.class).setFollowNearestBahrainStation(value);

        if (value) {
            LocationStore ls = getStoreProvider().getStore(LocationStore.class);
            ls.getLocationSettingsAsync(new LocationStore.OnLocationSettingsCallback() {
                @Override
                public void onLocationSettingsEnabled(boolean isEnabled) {
                    if (isEnabled) {
                        if (getView() instanceof IChangeLocationView) {
                            ((IChangeLocationView) getView()).refreshCurrentAndSelectedStationKey();
                        }

                    } else {
                        // Both the store and the checkbox are reverted. innerSetChecked is used so
                        // the revert does not go through setChecked and start another store write
                        // and settings check.
                        ls.setFollowNearestBahrainStation(false);
                        innerSetChecked(false);
                    }
                }
            });
        }
        // This notification fires at once, before the asynchronous answer; a revert notifies
        // again.
        notifyPropertyChanged(BR.checked);
    }

    private void innerSetChecked(boolean value) {
        if (checked == value) return;

        checked = value;
        notifyPropertyChanged(BR.checked);
    }

    @Override
    public String getName() {
        if (getCurrentObservationModel() != null) {
            return getCurrentObservationModel().location.name;
        }
        // Without an observation the row is assumed to carry a label resource.
        return getContext().getString(getStationLocationModel().labelResource);
    }

    public Drawable getIcon() {
        if (getCurrentObservationModel() != null) {
            // Any failure in the icon mapper leaves the row without an icon rather than failing
            // the bind.
            try {
                return getThemeManager().getIconsMapper(WeatherServiceType.BAHRAIN).getIcon(getStationLocationModel().currentObservation.icon, IconType.DARK);
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    public String getTemperature() {
        if (getCurrentObservationModel() != null) {
            // Both readings are handed to the theme manager, which builds the displayed
            // temperature text from them.
            return getThemeManager().getTempUnit(
                    getCurrentObservationModel().temperatureCelsius,
                    getCurrentObservationModel().temperatureFahrenheit).toString();
        }
        return null;
    }

    public String getWindSpeed() {
        if (getCurrentObservationModel() != null) {
            return getThemeManager().getWindUnit(
                    getCurrentObservationModel().windKph,
                    getCurrentObservationModel().windKt).toValueString();
        }
        return null;
    }

    public float getWindDegrees() {
        if (getCurrentObservationModel() != null) {
            // Integer.MIN_VALUE marks an unknown direction and is shown as 0; a reading of 225 is
            // returned as 225.0.
            return getCurrentObservationModel().windDegrees == Integer.MIN_VALUE ? 0 : getCurrentObservationModel().windDegrees;
        }
        return 0;
    }

    public int getWindTextColor() {
        if (getCurrentObservationModel() != null) {
            return getThemeManager().getWindSpeedColor(getCurrentObservationModel().windKt);
        }
        // 0 is a fully transparent colour value.
        return 0;
    }

    public StationLocationRendererViewModel(IStoreProvider storeProvider, IAbstractView view, ChangeLocationViewModel changeLocationViewModel) {
        super(storeProvider, view);
        this.changeLocationViewModel = changeLocationViewModel;
    }

    @Override
    protected boolean evaluateCurrentLocation(LocationModel model) {
        // Only a StationLocationModel can be current, through its own isCurrent flag.
        if (model instanceof StationLocationModel)
            return ((StationLocationModel) model).isCurrent;
        else return false;
    }

    @Override
    public void updateData(LocationModel model, View view) {
        super.updateData(model, view);

        // Each bind of a CHECKER row re-syncs the checkbox from the store. It uses innerSetChecked
        // so that binding never writes the flag back or starts a settings check.
        if (
                model != null
                        && model instanceof StationLocationModel
                        && ((StationLocationModel) model).type == StationLocationModel.ViewType.CHECKER
                )
            innerSetChecked(getStoreProvider().getStore(LocationStore.class).getFollowNearestBahrainStation());

        // Row layouts without a wind arrow return null here, and the instanceof check then skips
        // the arrow.
        View v = view.findViewById(R.id.windArrowImageView);

        if (v instanceof ImageView) {
            ImageView windArrowImageView = (ImageView) v;
            if (getStationLocationModel() != null && getStationLocationModel().currentObservation != null) {
                CurrentObservationModel cur = getStationLocationModel().currentObservation;
                // The image is set before tinting, because the tint is applied to whatever
                // drawable the view holds at that moment.
                selectWindArrowImageResource(windArrowImageView, cur.windDegrees);
                tintWindArrowImageByWindSpeed(windArrowImageView, cur.windKt);
            }
        }
    }

    @Override
    public void onClickListener(View view) {
        LocationStore ls = getStoreProvider().getStore(LocationStore.class);
        // Without the parent screen's observation data the click does nothing.
        if (changeLocationViewModel != null && changeLocationViewModel.getData() != null) {
            // The store resolves the nearest station's key from the observations map and calls
            // back with it.
            ls.getCurrentBahrainStationKey(changeLocationViewModel.getData().currentObservations, new LocationStore.OnBahrainStationAvailableCallback() {
                @Override
                public void onBahrainStationAvailable(String key) {
                    CurrentObservationModel current = changeLocationViewModel.getData().currentObservations.get(key);
                    // The selected key is always this row's station code, whichever station is
                    // nearest.
                    ls.setSelectedBahrainStationKey(getStationLocationModel().currentObservation.location.code);

                    // Picking a station other than the nearest one turns off follow-nearest;
                    // picking the nearest keeps it on.
                    if (!current.equals(getStationLocationModel().currentObservation))
                        ls.setFollowNearestBahrainStation(false);

                    Intent navigationIntent = AbstractNavigationBroadcastReceiver.createIntent();
                    NavigationModel navigationModel = new NavigationModel(HomeFragment.class);
                    navigationModel.setRewind(true);

                    navigationIntent.putExtra("NAVIGATION_MODEL_PARCELABLE_KEY", Parcels.wrap(navigationModel));
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(navigationIntent);
                }
            });
        }
    }


    /**
     * Only the exact MIN_VALUE sentinel selects the unknown-direction arrow; the arrow is not
     * rotated here.
     */
    public void selectWindArrowImageResource(ImageView windArrowImageView, float windDirection) {
        // Integer.MIN_VALUE marks an unknown direction; 0 is a north wind.
        int windImageRes = windDirection != Integer.MIN_VALUE ? R.drawable.ic_wind_of_day : R.drawable.ic_wind_of_day_unknown;
        windArrowImageView.setImageResource(windImageRes);
    }

    public void tintWindArrowImageByWindSpeed(ImageView windArrowImageView, int windKt) {
        // Guards against a missing view; a view with no drawable is left untinted below.
        if (windArrowImageView == null) return;

        Drawable drawable = windArrowImageView.getDrawable();
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getThemeManager().getWindSpeedColor(windKt), PorterDuff.Mode.SRC_ATOP);
        if (drawable != null) {
            // mutate() keeps the tint off other arrows that share the same drawable resource.
            drawable.mutate();
            drawable.setColorFilter(colorFilter);
        }
    }

    private CurrentObservationModel getCurrentObservationModel() {
        return getStationLocationModel() != null ? getStationLocationModel().currentObservation : null;
    }
}
