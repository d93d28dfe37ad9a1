/*
 * Shows one day's forecast as a vertical list, with the action bar titled by the selected station
 * or city and subtitled by the day's date. onCreateView unwraps the day forecast and the weather
 * model from the fragment arguments. From them it builds the list adapter, the date format and the
 * service type, and it passes both models to the view model. onStart runs later and reads those
 * fields, so any field left null there only skips its own part. The options menu callback binds a
 * share menu.
 */
package bh.gov.bahrainweather.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.adapters.DayDetailForecastAdapter;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.DayForecastModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.stores.LocationStore;
import bh.gov.bahrainweather.viewmodels.daydetail.DayDetailForecastFragmentViewModel;

import java.text.SimpleDateFormat;

import org.parceler.Parcels;

public class DayDetailForecastFragment extends BahrainFragment {

    private RecyclerView recyclerView;
    /**
     * Copied from the weather model in onCreateView only when both models were unwrapped; while
     * null, onStart sets no title and tracks the plain screen name.
     */
    private WeatherServiceType mCurrentServiceType;
    /**
     * Uses the weather model's time zone, so the subtitle names the day in the forecast's zone
     * rather than the device's.
     */
    private SimpleDateFormat titleDateFormat;
    private DayForecastModel dayForecast;
    private WeatherModel mWeatherModel;
    private DayDetailForecastFragmentViewModel viewModel;

    /**
     * Creates the view model on first use, so onCreateView and any later caller share one
     * instance.
     */
    protected DayDetailForecastFragmentViewModel getViewModel(){
        if(viewModel == null) {
            viewModel = new DayDetailForecastFragmentViewModel();
        }
        return viewModel;
    }

    public DayForecastModel getDayForecast() {
        return dayForecast;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to run, which adds the share menu.
        setHasOptionsMenu(true);
    }


    @Override
    public void onStart() {
        super.onStart();
        setHomeAsBack();

        // The subtitle is the full weekday name, the abbreviated month and the day number in the
        // theme's locale; it is skipped if either the format or the forecast is missing.
        if(titleDateFormat != null && getDayForecast() != null) {
            setActionBarSubtitle(titleDateFormat.format(getDayForecast().date));
        }

        if(mCurrentServiceType != null){
            LocationStore store = getStoreProvider().getStore(LocationStore.class);

            // Bahrain service: the title is the location name of the observation for the station
            // selected in the location store, set only if the model has that key and the
            // observation has a location.
            if(mCurrentServiceType == WeatherServiceType.BAHRAIN) {
                String bahrainStationKey = store.getSelectedBahrainStationKey();

                if(mWeatherModel != null && mWeatherModel.currentObservations != null && !mWeatherModel.currentObservations.isEmpty()) {
                    if(mWeatherModel.currentObservations.containsKey(bahrainStationKey)) {
                        CurrentObservationModel currentModel = mWeatherModel.currentObservations.get(bahrainStationKey);
                        if(currentModel != null && currentModel.location != null) {
                            setActionBarTitle(currentModel.location.name);
                        }
                    }
                }
            } else if(mCurrentServiceType == WeatherServiceType.WEATHER_KIT){
                // WeatherKit service: the title comes from the selected world city, not from the
                // weather model.
                City surroundingCity = store.getSelectedWorldCity();
                if(surroundingCity != null){
                    setActionBarTitle(surroundingCity.getName());
                }
            }
        }

        // The tracked name is "Day detail", or "Day detail - Bahrain" or "Day detail - World";
        // every service type other than BAHRAIN is reported as World.
        StringBuilder analyticsName = new StringBuilder("Day detail");
        if(mCurrentServiceType != null) {
            analyticsName.append(" - ");
            analyticsName.append(mCurrentServiceType == WeatherServiceType.BAHRAIN ? "Bahrain" : "World");
        }

        trackScreenView(analyticsName.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = bindContentView(R.layout.day_detail_forecast_fragment_layout, getViewModel());

        Bundle arguments = getArguments();
        DayDetailForecastAdapter recyclerAdapter = null;

        if(arguments != null && arguments.containsKey(DayForecastModel.PARCELABLE_KEY)) {
            // The arguments hold Parceler-wrapped models, so each one is unwrapped with Parcels
            // before use.
            dayForecast =  Parcels.unwrap(arguments.getParcelable(DayForecastModel.PARCELABLE_KEY));
            if(dayForecast != null) {
                recyclerAdapter = new DayDetailForecastAdapter(dayForecast);
            }
        }

        // Reset before reading, so a recreated view never keeps the model from an earlier one.
        mWeatherModel = null;
        if(arguments != null && arguments.containsKey(WeatherModel.PARCELABLE_KEY)) {
            mWeatherModel = Parcels.unwrap(arguments.getParcelable(WeatherModel.PARCELABLE_KEY));

            // The adapter only exists when a day forecast was passed, so the date format and the
            // service type are set only when both models are present.
            if(mWeatherModel != null && recyclerAdapter != null) {
                recyclerAdapter.setWeatherData(mWeatherModel);
                titleDateFormat = new SimpleDateFormat("EEEE, MMM d", ThemeManager.locale);
                titleDateFormat.setTimeZone(mWeatherModel.timeZone);

                mCurrentServiceType = mWeatherModel.serviceType;
            }
        }

        if(dayForecast != null && mWeatherModel != null){
            getViewModel().setDayForecastData(dayForecast, mWeatherModel);
        }

        recyclerView = view.findViewById(R.id.recyclerView);
        if(recyclerView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter is null when no day forecast was passed, which leaves the list empty.
            recyclerView.setAdapter(recyclerAdapter);
        }

        // Pads only the bottom by the system bar height, so the last rows can scroll above the
        // navigation bar; the insets are consumed, so child views never receive them.
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView, (view1, insets) -> {
            // Apply only the bottom inset as padding
            int bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
            view1.setPadding(0, 0, 0, bottomInset);

            // Consume the insets
            return WindowInsetsCompat.CONSUMED;
        });

        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        bindMenu(menu, inflater, R.menu.share, getMenuViewModel());
    }


}
