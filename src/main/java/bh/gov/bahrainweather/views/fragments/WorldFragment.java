/*
 * Shows the weather for one world city in a pull-to-refresh list with a favourite menu, leaving
 * loading and state to a lazily created view model. onCreateView binds the layout and hands the
 * adapter, menu view model and refresh frame to the view model, then listens for city changes and
 * location errors. onStart attaches the refresh handler, opens the cities Realm, looks up the city
 * whose id came in the arguments and starts a load. onDestroy detaches the view model and then
 * closes the Realm. A location error opens a dialog whose search button broadcasts navigation to
 * the location search screen.
 */
package bh.gov.bahrainweather.views.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.adapters.WorldWeatherAdapter;
import bh.gov.bahrainweather.interfaces.IWorldFragmentView;
import bh.gov.bahrainweather.managers.BahrainAppManager;
import bh.gov.bahrainweather.models.NavigationModel;
import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.viewmodels.MenuViewModel;
import bh.gov.bahrainweather.viewmodels.world.WorldFragmentMenuViewModel;
import bh.gov.bahrainweather.viewmodels.world.WorldFragmentViewModel;
import bh.gov.bahrainweather.views.BahrainRecyclerView;
import bh.gov.bahrainweather.views.BahrainSwipeRefreshLayout;
import bh.gov.bahrainweather.views.activities.AbstractNavigationBroadcastReceiver;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.realm.Realm;

import org.parceler.Parcels;

public class WorldFragment extends BahrainFragment implements IWorldFragmentView {

    private BahrainRecyclerView recyclerView;
    private BahrainSwipeRefreshLayout swipeRefreshLayout;

    private WorldFragmentViewModel viewModel;

    /**
     * Opened at the first start and closed at destroy: the city looked up in it stays in use.
     */
    private Realm citiesRealm;

    /**
     * A pull starts a forced reload by passing true to the view model, while a plain load from
     * onStart passes false.
     */
    private PtrDefaultHandler swipeRefreshHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            getViewModel().loadWeather(true);
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Refuses a pull while a load is already running, so two loads never overlap;
            // otherwise the library's default check decides.
            if (getViewModel().isLoading()) return false;
            return super.checkCanDoRefresh(frame, content, header);
        }
    };

    @Override
    public WorldFragmentViewModel getViewModel() {
        // Built on first access and then reused, so the lifecycle methods, the refresh handler and
        // the menu all share one view model.
        if (viewModel == null) viewModel = new WorldFragmentViewModel(getStoreProvider(), this);
        return viewModel;
    }

    ///region Life Cycle Callbacks
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment is not asked for menu items and the favourite menu never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The layout may lack the refresh view, which leaves this field null; in that case no
        // handler is attached.
        if (swipeRefreshLayout != null) swipeRefreshLayout.setPtrHandler(swipeRefreshHandler);

        // Restores the title from a city the view model already holds, for example when the
        // fragment starts again after a stop.
        if (getViewModel() != null && getViewModel().getCity() != null) {
            setActionBarTitle(getViewModel().getCity().getName());
        }

        // Opened only once even though onStart can run many times; onDestroy closes it.
        if (citiesRealm == null) citiesRealm = Realm.getInstance(((BahrainAppManager) getActivity().getApplication()).getCitiesRealmConfig());
        City city = null;
        // If the arguments carry no cityId, city stays null and loadWeather receives null.
        if (getArguments() != null && getArguments().containsKey("cityId")) {
            Integer cityId = getArguments().getInt("cityId");
            city = citiesRealm.where(City.class).equalTo("id", cityId).findFirst();
        }
        getViewModel().loadWeather(city, false);

        trackScreenView("World");

    }

    @Override
    public void onDestroy() {
        // Detaches the view model before the Realm is closed, since the city looked up in that
        // Realm may still be held by the view model.
        getViewModel().onRemove();
        if (citiesRealm != null) citiesRealm.close();
        super.onDestroy();
    }
    ///endregion

    @Override
    protected MenuViewModel instantiateMenuViewModel() {
        return new WorldFragmentMenuViewModel(getStoreProvider(), this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu view model is the one built by instantiateMenuViewModel.
        bindMenu(menu, inflater, R.menu.favourite, getMenuViewModel());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = bindContentView(R.layout.world_fragment_layout, getViewModel());

        initializeSwipeRefreshLayout(view);

        WorldWeatherAdapter adapter = new WorldWeatherAdapter();

        // This cast holds only because instantiateMenuViewModel returns a
        // WorldFragmentMenuViewModel. The adapter must be stored before the list reads it back
        // through getAdapter.
        getViewModel().setMenuViewModel((WorldFragmentMenuViewModel) getMenuViewModel());
        getViewModel().setAdapter(adapter);
        getViewModel().setFrameLayout(swipeRefreshLayout);

        recyclerView = view.findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Links the list to the refresh layout, which is null if the layout has no such view.
            recyclerView.setSwipeRefreshLayout(swipeRefreshLayout);
            recyclerView.setAdapter(getViewModel().getAdapter());
        }

        getViewModel().setCityChangedListener(new WorldFragmentViewModel.OnCityChangedListener() {
            @Override
            public void onCityChanged(City newCity) {
                // A null city leaves the current title unchanged.
                if (newCity != null) setActionBarTitle(newCity.getName());
            }

            @Override
            public void onErrorResolvingLocation() {
                showLocationErrorAlert();
            }
        });

        // Clears the title until a city is known; onStart or the city listener sets it later.
        setActionBarTitle(null);

        return view;
    }

    protected void initializeSwipeRefreshLayout(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        if (swipeRefreshLayout != null) {
            // A key specific to this screen, so its last-update time is kept apart from other
            // refresh layouts.
            swipeRefreshLayout.setLastUpdateTimeKey("world_last_update_pref_key");
        }
    }

    private void showLocationErrorAlert() {
        final FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The user has to pick search or cancel; cancel only dismisses the dialog.
        builder.setCancelable(false);
        builder.setTitle(R.string.Global_Alert_Error_Title);
        builder.setMessage(R.string.World_Location_Error_Body);
        builder.setPositiveButton(R.string.Global_SearchButton_Title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                navigateToSearchView();
            }
        });
        builder.setNegativeButton(R.string.Global_Alert_CancelButton_Title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    private void navigateToSearchView() {
        Intent intent = AbstractNavigationBroadcastReceiver.createIntent();
        intent.putExtra(NavigationModel.PARCELABLE_KEY, Parcels.wrap(new NavigationModel(SearchLocationFragment.class)));
        Bundle bundle = new Bundle();
        // Tells the search screen which fragment class sent the user there.
        bundle.putString("origin", WorldFragment.this.getClass().getName());
        intent.putExtra(NavigationModel.ARG_BUNDLE_KEY, bundle);
        // Sent as a local broadcast within the app, using the intent built by the navigation
        // receiver's factory.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

}
