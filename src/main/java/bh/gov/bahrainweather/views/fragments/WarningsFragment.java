/*
 * Lists the weather warnings from a WeatherModel passed in the fragment arguments, wrapped with
 * Parceler. onCreateView unwraps the model, gives its alerts and time zone to the list view model
 * and its alerts to the share-menu view model, and remembers its service type. onStart then uses
 * that type in the tracked screen name.
 */
package bh.gov.bahrainweather.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.viewmodels.MenuViewModel;
import bh.gov.bahrainweather.viewmodels.WarningsFragmentMenuViewModel;
import bh.gov.bahrainweather.viewmodels.WarningsFragmentViewModel;

import org.parceler.Parcels;

public class WarningsFragment extends BahrainFragment {
    private WarningsFragmentViewModel viewModel;
    private WeatherServiceType mCurrentServiceType;

    public WarningsFragmentViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new WarningsFragmentViewModel(getStoreProvider(), this);
        }

        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The action bar's home button acts as back on this screen.
        setHomeAsBack();

        setActionBarTitle("Warnings");
        // The screen name becomes "Warnings - Bahrain" for BAHRAIN, "Warnings - World" for any
        // other type, and plain "Warnings" when no model was passed. onStart runs after
        // onCreateView, so the type is already set by then.
        StringBuilder sb = new StringBuilder("Warnings");
        if (mCurrentServiceType != null) {
            sb.append(" - ");
            sb.append((mCurrentServiceType == WeatherServiceType.BAHRAIN ? "Bahrain" : "World"));
        }
        trackScreenView(sb.toString());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WarningsFragmentViewModel viewModel = getViewModel();
        View view = bindContentView(R.layout.warnings_fragment_layout, viewModel);

        WeatherModel model = null;
        // With no argument, or with a key whose value unwraps to null, model stays null. In that
        // case neither view model receives alerts and the list shows nothing from this fragment.
        if (getArguments() != null && getArguments().containsKey(WeatherModel.PARCELABLE_KEY)) {
            model = Parcels.unwrap(getArguments().getParcelable(WeatherModel.PARCELABLE_KEY));
        }

        if (model != null) {
            viewModel.setSource(model.alerts, model.timeZone);
            mCurrentServiceType = model.serviceType;

            // The cast holds because instantiateMenuViewModel below always creates this type.
            WarningsFragmentMenuViewModel menuViewModel = (WarningsFragmentMenuViewModel) getMenuViewModel();
            menuViewModel.setAlerts(model.alerts);
        }

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        return view;
    }

    @Override
    protected MenuViewModel instantiateMenuViewModel() {
        return new WarningsFragmentMenuViewModel(getStoreProvider(), this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The share menu is bound to the menu view model, which holds the same alerts the list
        // shows.
        bindMenu(menu, inflater, R.menu.share, getMenuViewModel());
    }
}
