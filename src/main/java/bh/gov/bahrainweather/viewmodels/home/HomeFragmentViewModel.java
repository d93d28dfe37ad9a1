package bh.gov.bahrainweather.viewmodels.home;

import android.view.View;

import androidx.databinding.Bindable;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.adapters.HomeWeatherAdapter;
import bh.gov.bahrainweather.enums.AlertType;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.interfaces.ILoadWeatherView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.interfaces.OnWeatherDataCallback;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.stores.BahrainWeatherStore;
import bh.gov.bahrainweather.stores.LocationStore;
import bh.gov.bahrainweather.viewmodels.AbstractViewModel;
import bh.gov.bahrainweather.views.BahrainSwipeRefreshLayout;

/**
 * Home screen: loads the Bahrain weather, resolves the selected station, decides the theme from
 * its conditions and hands the data to the cards.
 */
public class HomeFragmentViewModel extends AbstractViewModel {

    private HomeWeatherAdapter adapter;
    private BahrainSwipeRefreshLayout frameLayout;
    private boolean spinnerVisible = true;

    public HomeFragmentViewModel(IStoreProvider storeProvider, ILoadWeatherView view) {

        super(storeProvider, view);
    }

    public HomeWeatherAdapter getAdapter() {

        return adapter;
    }

    public void setAdapter(HomeWeatherAdapter adapter) {

        this.adapter = adapter;
    }

    public void setFrameLayout(BahrainSwipeRefreshLayout frameLayout) {

        this.frameLayout = frameLayout;
    }

    /**
     * Shown until the first load ends; later loads show the pull-to-refresh header instead.
     */
    @Bindable
    public int getSpinnerVisible() {

        return spinnerVisible ? View.VISIBLE : View.GONE;
    }

    /**
     * Fetches unless the stored data is fresh and no reload is forced. When the fetch fails, a
     * still valid copy (from the preferences if nothing is stored) is shown, else an alert.
     */
    public void loadWeather(boolean force) {

        setLoading(true);

        final BahrainWeatherStore store = getStoreProvider().getStore(BahrainWeatherStore.class);

        if (!force && !store.needNewData()) {

            showWeather(store.getWeatherData());
            return;
        }

        store.fetchWeatherData(new OnWeatherDataCallback() {
            @Override
            public void success(WeatherModel weatherModel) {

                // Kept where the widget keeps its copy, for when a later fetch fails.
                weatherModel.saveToPrefs(getAppManager().getSharedPref());
                showWeather(weatherModel);
            }

            @Override
            public void error(Exception error) {

                if (store.getWeatherData() == null) {

                    store.readFromPrefs(getAppManager().getSharedPref());
                }

                if (store.isDataValid()) {

                    showWeather(store.getWeatherData());
                } else {

                    finishLoading();

                    if (getView() != null) {

                        getView().showAlert(AlertType.OK, R.string.Global_Alert_Error_Title, R.string.Global_Alert_Network_Error_Body, null);
                    }
                }
            }
        });
    }

    /**
     * The station is resolved first: the theme and the view both read its observation.
     */
    private void showWeather(final WeatherModel weatherModel) {

        getStoreProvider().getStore(LocationStore.class).getSelectedBahrainStationKey(weatherModel.currentObservations, stationKey -> {

            // The screen went away while the station was resolved.
            if (getView() == null) {

                return;
            }

            getThemeManager().decideCurrentDayTime(weatherModel.astronomy, weatherModel.timeZone);
            getThemeManager().decideCurrentTheme(weatherModel.currentObservations.get(stationKey).icon, WeatherServiceType.BAHRAIN);

            setParalaxImagePath(ThemeManager.currentTheme.normalBackground);
            setParalaxBlurImagePath(ThemeManager.currentTheme.suppressedBackground);

            adapter.setWeatherData(weatherModel);
            finishLoading();

            ((ILoadWeatherView) getView()).onLoadWeatherFinished(weatherModel);
        });
    }

    private void finishLoading() {

        frameLayout.refreshComplete();
        setLoading(false);

        spinnerVisible = false;
        notifyPropertyChanged(BR.spinnerVisible);
    }

    @Override
    public void onRemove() {

        adapter.onRemove();
        super.onRemove();
    }
}
