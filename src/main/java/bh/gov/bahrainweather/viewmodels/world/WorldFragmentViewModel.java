/*
 * Drives the World screen's loading. loadWeather picks the city: the one given, the one last
 * shown, or one resolved by LocationStore. loadCityWeather then takes cached or fetched data from
 * WeatherKitStore, and onWeatherLoaded themes the screen and passes the city and data to the
 * adapter, the menu view model and the listener. finishLoading ends a load that reaches the
 * screen, on success or failure. The adapter, frame layout, menu view model and listener are set
 * from outside, and each is null-checked before use.
 */
package bh.gov.bahrainweather.viewmodels.world;

import android.view.View;

import androidx.databinding.Bindable;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.adapters.WorldWeatherAdapter;
import bh.gov.bahrainweather.enums.AlertType;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.interfaces.IWorldFragmentView;
import bh.gov.bahrainweather.interfaces.OnWeatherDataCallback;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.stores.LocationStore;
import bh.gov.bahrainweather.stores.WeatherKitStore;
import bh.gov.bahrainweather.viewmodels.AbstractViewModel;
import bh.gov.bahrainweather.views.BahrainSwipeRefreshLayout;

/**
 * World screen: loads the weather of a world city from WeatherKitStore, themes the screen from it
 * and fills the cards.
 */
public class WorldFragmentViewModel extends AbstractViewModel {

    /**
     * Set only in onWeatherLoaded, so a failed load keeps the previous city for the next refresh.
     */
    private City city;
    private WorldFragmentMenuViewModel menuViewModel;
    private WorldWeatherAdapter adapter;
    private BahrainSwipeRefreshLayout frameLayout;
    private OnCityChangedListener cityChangedListener;
    /**
     * Starts true, so the spinner shows before the first load has run.
     */
    private boolean spinnerVisible = true;

    public WorldFragmentViewModel(IStoreProvider storeProvider, IWorldFragmentView view) {
        super(storeProvider, view);
    }

    /**
     * The city whose weather is shown; null until a load succeeds.
     */
    public City getCity() {
        return city;
    }

    public void setMenuViewModel(WorldFragmentMenuViewModel menuViewModel) {
        this.menuViewModel = menuViewModel;
    }

    public WorldWeatherAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WorldWeatherAdapter adapter) {
        this.adapter = adapter;
    }

    public void setFrameLayout(BahrainSwipeRefreshLayout frameLayout) {
        this.frameLayout = frameLayout;
    }

    public void setCityChangedListener(OnCityChangedListener cityChangedListener) {
        this.cityChangedListener = cityChangedListener;
    }

    @Bindable
    public int getSpinnerVisible() {
        return spinnerVisible ? View.VISIBLE : View.GONE;
    }

    private void setSpinnerVisible(boolean spinnerVisible) {
        this.spinnerVisible = spinnerVisible;
        notifyPropertyChanged(BR.spinnerVisible);
    }

    /**
     * Reloads the city shown, or resolves one when there is none yet.
     */
    public void loadWeather(boolean force) {
        loadWeather(city, force);
    }

    /**
     * A null city is resolved through LocationStore: the nearest city while following the
     * device's location, else the one the user chose. Unless forced, data the store holds for the
     * city is shown without a request. A pull to refresh shows its own indicator, not the spinner.
     */
    public void loadWeather(City city, final boolean force) {
        setLoading(true);
        // force true gives GONE and false gives VISIBLE; finishLoading later sets GONE either way.
        setSpinnerVisible(!force);

        if (city != null) {
            loadCityWeather(city, force);
            return;
        }

        getStoreProvider().getStore(LocationStore.class).getSelectedWorldCity(selectedCity -> {
            if (selectedCity != null) {
                loadCityWeather(selectedCity, force);
            } else {
                finishLoading();
                // Loading ends before the listener hears of the failure, so the screen it updates
                // is no longer busy.
                if (cityChangedListener != null) cityChangedListener.onErrorResolvingLocation();
            }
        });
    }

    private void loadCityWeather(final City city, boolean force) {
        final WeatherKitStore store = getStoreProvider().getStore(WeatherKitStore.class);
        // The store is asked about this city; when it holds fresh data, no request is made.
        if (!force && !store.needNewData(city)) {
            onWeatherLoaded(city, store.getWeatherData());
            return;
        }

        // city is a final parameter, so both callbacks and the retry alert use the city requested,
        // not the field, which another load may change meanwhile.
        store.fetchWeatherData(city, new OnWeatherDataCallback() {
            @Override
            public void success(WeatherModel weatherModel) {
                onWeatherLoaded(city, weatherModel);
            }

            @Override
            public void error(Exception error) {
                // Data of this city that is still valid is shown instead; otherwise the user may
                // retry.
                if (store.isDataValid(city)) {
                    onWeatherLoaded(city, store.getWeatherData());
                    return;
                }
                finishLoading();
                if (getView() != null) {
                    // The alert's action retries with force true, so the retry skips the freshness
                    // check and always requests again.
                    getView().showAlert(AlertType.RELOAD, R.string.Global_Alert_Error_Title,
                            R.string.Global_Alert_Network_Error_Body, alertType -> loadWeather(city, true));
                }
            }
        });
    }

    private void onWeatherLoaded(City city, WeatherModel weatherModel) {
        // A screen already removed is left alone.
        if (getView() == null) return;
        // Recorded before the listeners run, so getCity already returns the new city inside
        // onCityChanged.
        this.city = city;

        // Only the first observation of the map is used, and a null or empty map gives null; a map
        // with one entry gives that entry's icon.
        CurrentObservationModel observation = weatherModel.currentObservations != null && !weatherModel.currentObservations.isEmpty()
                ? weatherModel.currentObservations.values().iterator().next() : null;
        getThemeManager().decideCurrentDayTime(weatherModel.astronomy, weatherModel.timeZone);
        // With no observation, the theme is chosen from the icon name "unknown".
        getThemeManager().decideCurrentTheme(observation != null ? observation.icon : "unknown", WeatherServiceType.WEATHER_KIT);
        // Read after both decide calls, so the backgrounds follow this city's time of day and
        // icon.
        setParalaxImagePath(ThemeManager.currentTheme.normalBackground);
        setParalaxBlurImagePath(ThemeManager.currentTheme.suppressedBackground);

        if (adapter != null) adapter.setWeatherData(weatherModel);
        // The menu reads the favourite flag of the city just loaded.
        if (menuViewModel != null) menuViewModel.setCity(city);
        if (cityChangedListener != null) cityChangedListener.onCityChanged(city);
        // Called last, so the loading flag stays true while the adapter, menu and listener are
        // updated.
        finishLoading();
    }

    private void finishLoading() {
        if (frameLayout != null) frameLayout.refreshComplete();
        setSpinnerVisible(false);
        setLoading(false);
    }

    @Override
    public void onRemove() {
        super.onRemove();
        // Dropped so that a location lookup finishing after removal does not call back into the
        // screen.
        cityChangedListener = null;
        if (adapter != null) adapter.onRemove();
    }

    /**
     * onCityChanged follows each load that reaches the screen; onErrorResolvingLocation follows a
     * LocationStore lookup that returns no city.
     */
    public interface OnCityChangedListener {
        void onCityChanged(City city);

        void onErrorResolvingLocation();
    }
}
