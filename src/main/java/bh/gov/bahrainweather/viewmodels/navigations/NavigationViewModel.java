/*
 * Tracks which entry of the navigation list is selected. setSelectedItem matches entries by
 * fragment class, marks the match as selected and clears the rest, stores the match, and can tell
 * the INavigationView to navigate. Rate and share entries only notify the view and never change
 * the selection. onCreate restores the selected position from the saved Bundle, and
 * onSaveInstanceState writes it back. A click either broadcasts the item locally or selects it.
 */
package bh.gov.bahrainweather.viewmodels.navigations;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.Bindable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bh.gov.bahrainweather.adapters.NavigationListAdapter;
import bh.gov.bahrainweather.interfaces.INavigationView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.models.NavigationModel;
import bh.gov.bahrainweather.viewmodels.AbstractViewModel;
import bh.gov.bahrainweather.views.activities.AbstractNavigationBroadcastReceiver;
import bh.gov.bahrainweather.views.fragments.RateAppFragment;
import bh.gov.bahrainweather.views.fragments.ShareAppFragment;

import org.parceler.Parcels;

public class NavigationViewModel extends AbstractViewModel {
    //region Fields
    private NavigationModel selectedItem = null;
    private INavigationView navigationView = null;
    @Bindable
    private NavigationListAdapter adapter = null;
    //endregion

    //region Overrides
    public NavigationViewModel(IStoreProvider storeProvider,
                               INavigationView navigationView,
                               NavigationListAdapter adapter) {
        super(storeProvider, navigationView);
        this.adapter = adapter;
        this.navigationView = navigationView;
    }

    public NavigationListAdapter getAdapter() {
        return adapter;
    }

    public NavigationModel getSelectedItem() {
        return selectedItem;
    }
    //endregion

    //region Logic

    /**
     * @see #setSelectedItem(NavigationModel, boolean)
     */
    public void setSelectedItem(NavigationModel item) {
        setSelectedItem(item, true);
    }

    /**
     * @param item           Item you want to add it to selected.
     * @param fireNavigation Turn on and off notifying the {@link INavigationView}
     */
    public void setSelectedItem(NavigationModel item, boolean fireNavigation) {
        // Rate and share act as one-off actions. The view is notified even when fireNavigation is
        // false, and the current selection and highlight stay as they are.
        if (item.getNavigationFragmentClass().equals(RateAppFragment.class)
                || item.getNavigationFragmentClass().equals(ShareAppFragment.class)) {
            // check share and rate
            navigationView.onNavigateNotify(item, null);
            return;
        } else if (selectedItem != null
                && selectedItem.getNavigationFragmentClass().equals(item.getNavigationFragmentClass())) {
            // Choosing the fragment class that is already selected does nothing and sends no
            // notification. Without an adapter, nothing can be marked.
            return;
        } else if (adapter == null) return;
        // Every entry is visited. Each entry whose class matches is marked selected and given the
        // rewind flag, and it becomes selectedItem. If several entries match, each one notifies
        // the view and the last one stays selected.
        for (int i = 0; i < adapter.getCount(); i++) {
            NavigationModel navigationModel = adapter.getItem(i);

            if (navigationModel != null) {
                if (!navigationModel.getNavigationFragmentClass().equals(item.getNavigationFragmentClass())) {
                    navigationModel.setSelected(false);
                } else {
                    navigationModel.setSelected(true);
                    navigationModel.setRewind(true);

                    selectedItem = navigationModel;
                    if (fireNavigation) {
                        navigationView.onNavigateNotify(selectedItem, null);
                    }
                }
            }
        }
        // This redraws the rows so their highlight reflects the new flags.
        adapter.notifyDataSetChanged();
    }

    public void onCreate(Bundle savedInstanceState) {
        // On a fresh start, or when the key is missing, the first entry is selected.
        int selectedItemPosition = 0;
        if (savedInstanceState != null) {
            selectedItemPosition = savedInstanceState.getInt("selectedItemPosition", 0);
        }
        if (adapter != null) {
            NavigationModel selectedItem = adapter.getItem(selectedItemPosition);
            // Navigation fires only when there is no saved state. On restore the entry is marked
            // without notifying the view. selectedItem is still null at this point, so the repeat
            // check does not block the call.
            setSelectedItem(selectedItem, savedInstanceState == null);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // Stores the adapter index of the current selection under the key that onCreate reads.
        outState.putInt("selectedItemPosition", adapter.getPosition(getSelectedItem()));
    }

    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        NavigationModel item = (NavigationModel) parent.getItemAtPosition(position);
        if (item == null) {
            return;
        }

        // Broadcast items are wrapped with Parceler and sent through LocalBroadcastManager in the
        // intent from AbstractNavigationBroadcastReceiver.createIntent. The selection is not
        // changed.
        if (item.isNavigateViaBroadcast()) {
            Intent intent = AbstractNavigationBroadcastReceiver.createIntent();
            intent.putExtra("NAVIGATION_MODEL_PARCELABLE_KEY", Parcels.wrap(item));
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        } else {
            setSelectedItem(item);
        }
    }

    /**
     * Refreshes the rows so they redraw with current data, and always returns false.
     */
    public boolean updateBadgeCounts() {
        adapter.notifyDataSetChanged();
        return false;
    }

    //endregion


}
