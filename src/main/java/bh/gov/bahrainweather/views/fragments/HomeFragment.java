/*
 * Home screen that loads Bahrain weather into a pull-to-refresh list and updates the main widget
 * when the device is inside the covered area. The view model is created with this fragment as its
 * load listener. onStart asks it for a normal load, and a pull gesture asks for a forced one. When
 * a load ends it calls onLoadWeatherFinished, which titles the screen from the selected station
 * and tracks the screen view once per start. onCreateView wires the swipe layout, adapter and view
 * model together, and onDestroy releases them and detaches the refresh handler.
 */
package bh.gov.bahrainweather.views.fragments;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.adapters.HomeWeatherAdapter;
import bh.gov.bahrainweather.interfaces.ILoadWeatherView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.stores.BahrainWeatherStore;
import bh.gov.bahrainweather.stores.LocationStore;
import bh.gov.bahrainweather.viewmodels.home.HomeFragmentViewModel;
import bh.gov.bahrainweather.views.BahrainRecyclerView;
import bh.gov.bahrainweather.views.BahrainSwipeRefreshLayout;
import bh.gov.bahrainweather.views.paralax.ParalaxLayout;
import bh.gov.bahrainweather.widgets.MainWidget;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class HomeFragment extends BahrainFragment implements ILoadWeatherView {

    private BahrainRecyclerView recyclerView;
    /**
     * Set on each onStart and cleared after the first finished load, so later refreshes during the
     * same start are not tracked again.
     */
    private boolean mTrackScreenView = false;
    private BahrainSwipeRefreshLayout swipeRefreshLayout;
    private View root;
    private HomeFragmentViewModel viewModel;

    /**
     * Attached to the pull layout in onStart; a pull runs a forced load through the view model.
     */
    private PtrDefaultHandler swipeRefreshHandler = new PtrDefaultHandler() {

        @Override
        public void onRefreshBegin( PtrFrameLayout frame) {
            getViewModel().loadWeather(true);
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Blocks a new pull while a load is running, so refreshes never overlap.
            if( getViewModel().isLoading()) {
                return false;
            }
            return super.checkCanDoRefresh(frame, content, header);
        }
    };

    /**
     * Created on first use with the store provider and this fragment, which receives
     * onLoadWeatherFinished.
     */
    public HomeFragmentViewModel getViewModel() {
        if(viewModel == null) {
            viewModel = new HomeFragmentViewModel(getStoreProvider(), this);
        }
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Clears the title until a finished load supplies the station name.
        setActionBarTitle(null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        bindMenu(menu, inflater, R.menu.change, getMenuViewModel());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = bindContentView(R.layout.home_fragment_layout, getViewModel());
        // Must run first, because it assigns swipeRefreshLayout, which the view model and the list
        // both receive below.
        initializeSwipeRefreshLayout(root);

        HomeWeatherAdapter recyclerAdapter = new HomeWeatherAdapter();
        // The view model keeps the adapter, and the list later reads it back through getAdapter.
        getViewModel().setAdapter(recyclerAdapter);
        getViewModel().setFrameLayout(swipeRefreshLayout);

        recyclerView = root.findViewById(R.id.recyclerView);
        if(recyclerView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setSwipeRefreshLayout(swipeRefreshLayout);
            recyclerView.setAdapter(getViewModel().getAdapter());
        }

        setActionBarTitle(null);

        return root;
    }

    @Override
    public void onLoadWeatherFinished(WeatherModel weatherModel) {
        IStoreProvider storeProvider = getStoreProvider();
        String title;

        Location location = null;

        if(storeProvider != null) {
            // Requires the loaded model to hold an observation with a location for the selected
            // station key, since neither value is checked for null.
            LocationStore store = getStoreProvider().getStore(LocationStore.class);
            String bahrainStationKey = store.getSelectedBahrainStationKey();

            CurrentObservationModel observationModel = weatherModel.currentObservations.get(bahrainStationKey);
            setActionBarTitle(observationModel.location.name);
            title = "Bahrain - " + observationModel.location.name;

            // A failure to read the last location is ignored; location stays null and the widget
            // is not updated.
            try {
                location = store.getLastLocation();
            }catch (Exception ex) {}
        } else {
            title = "Bahrain";
        }

        // Tracks "Bahrain - " plus the station name, or just "Bahrain" when there is no store
        // provider.
        if(mTrackScreenView) {
            trackScreenView(title);
            mTrackScreenView = false;
        }

        // The widget is updated only when there is a context and the last known location passes
        // BahrainWeatherStore.isInArea.
        if(getContext() != null && location != null && BahrainWeatherStore.isInArea(location)) {
            MainWidget.update(getContext(), weatherModel);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();

        mTrackScreenView = true;
        if(swipeRefreshLayout != null) {
            // The handler is attached again on every start; onDestroy detaches it.
            swipeRefreshLayout.setPtrHandler(swipeRefreshHandler);
        }
        // A normal load on each start, unlike the forced load that a pull runs.
        getViewModel().loadWeather(false);
    }

    @Override
    public void onDestroy() {

        // The view model is told it is being removed and then dropped, so a later getViewModel
        // call builds a new one.
        if(viewModel != null) {
            viewModel.onRemove();
        }
        viewModel = null;

        // The root view is notified only when it is a ParalaxLayout.
        if(root instanceof ParalaxLayout) {
            ((ParalaxLayout)root).onRemove();
        }
        root = null;

        // The handler is detached from the layout before both references are dropped. The layout
        // is null when the view was never created.
        if (swipeRefreshLayout != null) swipeRefreshLayout.setPtrHandler(null);
        swipeRefreshLayout = null;
        swipeRefreshHandler = null;

        super.onDestroy();
    }

    /**
     * The layout must contain swipe_refresh_layout, since the result is used without a null check;
     * the key passed here names where the last update time is stored.
     */
    protected void initializeSwipeRefreshLayout(View root) {
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setLastUpdateTimeKey("bahrain_last_update_pref_key");
    }
}
