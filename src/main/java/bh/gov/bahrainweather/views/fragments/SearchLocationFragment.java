/*
 * Lets the user search for a city. Text typed into the action bar's search item goes through
 * SearchHelper to the view model's search method. An optional "origin" argument names a class that
 * the view model receives, and the result list is padded above the system bars.
 */
package bh.gov.bahrainweather.views.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.managers.SearchHelper;
import bh.gov.bahrainweather.viewmodels.MenuViewModel;
import bh.gov.bahrainweather.viewmodels.SearchLocationFragmentViewModel;
import bh.gov.bahrainweather.viewmodels.SearchLocationMenuViewModel;

public class SearchLocationFragment extends BahrainFragment {

    ////// Members //////
    private SearchLocationFragmentViewModel viewModel;

    ////// Constructors //////
    public SearchLocationFragment() {
        super();
    }

    /**
     * Created on first use and reused afterwards.
     */
    public SearchLocationFragmentViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new SearchLocationFragmentViewModel(getStoreProvider(), this);
        }
        return viewModel;
    }

    ////// Override Methods //////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        setActionBarTitle("Change location");
        setHomeAsBack();

        trackScreenView("Change location");
    }

    @Override
    public void onDestroy() {
        // The view model is told it is removed, and the keyboard is hidden, before super.onDestroy
        // runs.
        getViewModel().onRemove();

        hideSoftKeyboard();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        bindMenu(menu, inflater, R.menu.search, getMenuViewModel() );

        final MenuItem searchViewItem = menu.findItem(R.id.search_action);
        // The helper is not stored; its query callback passes each model to the view model's
        // search.
        new SearchHelper(getActivity(), searchViewItem, model -> getViewModel().search(model), "Enter city name");
    }

    @Override
    protected MenuViewModel instantiateMenuViewModel() {
        return new SearchLocationMenuViewModel(getStoreProvider(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        View view = bindContentView(R.layout.search_location_fragment_layout, getViewModel());

        if (getArguments() != null && getArguments().containsKey("origin")) {
            // The argument holds a fully qualified class name. If loading that class fails, the
            // error is logged and no origin is set.
            String className = getArguments().getString("origin");
            try {
                Class clazz = Class.forName(className);
                getViewModel().setOrigin(clazz);
            } catch (Exception e) {
                Log.d("SearchLocationFragment", "Origin class does not exists. " + className);
                e.printStackTrace();
            }
        }

        ListView listView = view.findViewById(R.id.searchLocationList);
        // Pads the list by the bottom system-bar inset and consumes the insets, so they are not
        // applied again further down.
        ViewCompat.setOnApplyWindowInsetsListener(listView, (v, windowInsets) -> {
            Insets barsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(0, 0, 0, barsInsets.bottom);
            return WindowInsetsCompat.CONSUMED;
        });

        return view;
    }

}
