/*
 * Builds the rows of the Bahrain station picker from the weather data held in BahrainWeatherStore.
 * The constructor loads that data and then calls refreshCurrentAndSelectedStationKey. That method
 * asks LocationStore for the selected key and then the current key, through nested callbacks. Only
 * in the innermost callback does it rebuild the list, so the adapter gets rows once both keys are
 * known. The rows of the list also call the same method back through this object as their view.
 */
package bh.gov.bahrainweather.viewmodels;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.adapters.ChangeLocationFragmentAdapter;
import bh.gov.bahrainweather.enums.AlertType;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IAlertCallback;
import bh.gov.bahrainweather.interfaces.IChangeLocationView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.models.LocationModel;
import bh.gov.bahrainweather.models.StationLocationModel;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.stores.BahrainWeatherStore;
import bh.gov.bahrainweather.stores.LocationStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Bahrain station list: the follow-nearest toggle, a label, then one row per station of the loaded
 * data. It is also the view of its rows, which ask it to rebuild the list.
 */
public class ChangeLocationViewModel extends SettingsFragmentViewModel implements IAbstractView, IChangeLocationView {
    /**
     * Field initialisers run before the constructor body, so the adapter already exists when the
     * constructor's refresh hands it rows.
     */
    private ChangeLocationFragmentAdapter adapter = new ChangeLocationFragmentAdapter(this);

    public ChangeLocationViewModel(IStoreProvider storeProvider, IAbstractView view) {
        super(storeProvider, view);
        // Must come before the refresh below, which reads getData().currentObservations.
        setData(storeProvider.getStore(BahrainWeatherStore.class).getWeatherData());
        refreshCurrentAndSelectedStationKey();
    }

    public ChangeLocationFragmentAdapter getAdapter() {
        return adapter;
    }

    /**
     * The selected station is resolved first, since following the nearest one changes it.
     */
    @Override
    public void refreshCurrentAndSelectedStationKey() {
        final HashMap<String, CurrentObservationModel> observations = getData().currentObservations;
        final LocationStore locationStore = getStoreProvider().getStore(LocationStore.class);

        // The current-key lookup is nested inside the selected-key callback, so both keys are in
        // scope when the rows are built.
        locationStore.getSelectedBahrainStationKey(observations, selectedKey ->
                locationStore.getCurrentBahrainStationKey(observations, currentKey -> {
                    List<LocationModel> source = new ArrayList<>();
                    source.add(new StationLocationModel(null, R.string.change_location_follow_nearest, false, false, null, StationLocationModel.ViewType.CHECKER));
                    source.add(new StationLocationModel(null, R.string.change_location_stations, false, false, null, StationLocationModel.ViewType.LABEL));

                    // Station keys are sorted by their location's name with String.compareTo,
                    // which is case-sensitive: "Zallaq" sorts before "al Hidd".
                    List<String> keys = new ArrayList<>(observations.keySet());
                    Collections.sort(keys, (a, b) -> observations.get(a).location.name.compareTo(observations.get(b).location.name));
                    for (String key : keys) {
                        // Each flag is a plain key comparison, so one row can be both current and
                        // selected, and a null key marks no row.
                        source.add(new StationLocationModel(observations.get(key), 0, key.equals(currentKey),
                                key.equals(selectedKey), key, StationLocationModel.ViewType.LOCATION));
                    }

                    // The whole list is replaced on every refresh.
                    adapter.setSource(source);
                }));
    }

    @Override
    public void showAlert(AlertType alertType, Object title, Object message, IAlertCallback callback) {
        // The view may be absent, and then the alert is dropped.
        if (getView() != null) {
            getView().showAlert(alertType, title, message, callback);
        }
    }
}
