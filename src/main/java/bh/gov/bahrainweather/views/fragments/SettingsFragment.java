/*
 * Shows temperature, wind speed and language choices as three button bars. Each bar is given the
 * settings read from the app manager and reports changes back here. A change saves the whole model
 * and flags both the Bahrain weather store and the WeatherKit store as dirty.
 */
package bh.gov.bahrainweather.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.interfaces.OnSettingChangedListener;
import bh.gov.bahrainweather.managers.BahrainAppManager;
import bh.gov.bahrainweather.models.settings.SettingsModel;
import bh.gov.bahrainweather.stores.BahrainWeatherStore;
import bh.gov.bahrainweather.stores.WeatherKitStore;
import bh.gov.bahrainweather.viewmodels.SettingsFragmentViewModel;
import bh.gov.bahrainweather.views.settings.ButtonsBarView;

public class SettingsFragment extends BahrainFragment
        implements OnSettingChangedListener {

    ////// Constructors //////
    public SettingsFragment() {
        super();
    }

    ////// Override Methods //////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        setActionBarTitle("Settings");
        trackScreenView("Settings");
        setHomeAsBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // A fresh view model is made on each view creation and is not kept in a field.
        SettingsFragmentViewModel viewModel = new SettingsFragmentViewModel();
        View view = bindContentView(R.layout.settings_fragment_layout, viewModel);

        // The service provider is cast to BahrainAppManager, which reads and writes the settings.
        BahrainAppManager serviceProvider =  (BahrainAppManager)getServiceProvider();
        SettingsModel settings = serviceProvider.readSettings();

        ButtonsBarView temperatureSettingsBar = view.findViewById(R.id.temperatureSettings);
        temperatureSettingsBar.setSettingChangedListener(this);
        // All three bars receive the same settings object.
        temperatureSettingsBar.setData(settings);

        ButtonsBarView windSpeedSettingsBar = view.findViewById(R.id.windSpeedSettings);
        windSpeedSettingsBar.setSettingChangedListener(this);
        windSpeedSettingsBar.setData(settings);

        ButtonsBarView languageSettingsBar = view.findViewById(R.id.languageSettings);
        languageSettingsBar.setSettingChangedListener(this);
        languageSettingsBar.setData(settings);

        return view;
    }

    ///// Interface Methods //////

    @Override
    public void onSettingChanged(SettingsModel model) {
        // Saves the model first, then marks both weather stores dirty. Both are flagged on every
        // setting change, whichever bar reported it.
        BahrainAppManager serviceProvider =  (BahrainAppManager)getServiceProvider();
        serviceProvider.saveSettings(model);

        getStoreProvider().getStore(BahrainWeatherStore.class).setDataDirty(true);
        getStoreProvider().getStore(WeatherKitStore.class).setDataDirty(true);
    }

}
