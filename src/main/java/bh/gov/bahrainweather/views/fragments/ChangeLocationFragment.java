/*
 * Lists locations in a vertical RecyclerView whose adapter comes from a lazily created
 * ChangeLocationViewModel that is also bound to the layout. onStart switches the home button to
 * back style, locks navigation, sets the title and tracks the screen.
 */
package bh.gov.bahrainweather.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.viewmodels.ChangeLocationViewModel;

public class ChangeLocationFragment extends BahrainFragment {

    private ChangeLocationViewModel viewModel;

    public ChangeLocationViewModel getViewModel() {
        // One instance serves both the layout binding and the adapter; creating it needs an
        // attached activity for getStoreProvider.
        if(viewModel == null) {
            viewModel = new ChangeLocationViewModel(getStoreProvider(), this);
        }

        return viewModel;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called after super.onStart so it overrides the normal home icon and unlocked navigation
        // set there.
        setHomeAsBack();
        setActionBarTitle("Change location");
        trackScreenView("Change station");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = bindContentView(R.layout.change_location_fragment_layout, getViewModel());
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        // getContext here is the application context, per AbstractFragment's override.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(getViewModel().getAdapter());
        // With no options menu, AbstractFragment's menu clearing and menu view model are not used
        // for this screen.
        setHasOptionsMenu(false);
        return root;
    }
}
