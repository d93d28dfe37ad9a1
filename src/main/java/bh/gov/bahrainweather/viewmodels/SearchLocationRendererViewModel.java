/*
 * Backs one row of the city search list. The row is labelled with the city's full name, or with a
 * category string resource when it holds no city. On click it stamps the city as recently
 * searched, makes it the selected world city, and broadcasts a navigation intent. That intent
 * rewinds to the fragment given as origin and carries the city id. The bound model is always read
 * as a CityLocationModel.
 */
package bh.gov.bahrainweather.viewmodels;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.managers.BahrainAppManager;
import bh.gov.bahrainweather.models.CityLocationModel;
import bh.gov.bahrainweather.models.NavigationModel;
import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.stores.LocationStore;
import bh.gov.bahrainweather.views.activities.AbstractNavigationBroadcastReceiver;
import bh.gov.bahrainweather.views.fragments.AbstractFragment;

import io.realm.Realm;

import org.parceler.Parcels;

public class SearchLocationRendererViewModel extends LocationRendererViewModel {

    /**
     * Downcasts the inherited model; a LocationModel of another subtype throws ClassCastException
     * here.
     */
    private CityLocationModel getCityLocationModel() {
        if (model != null)
            return (CityLocationModel) model;
        else
            return null;
    }

    /**
     * Fragment class the click rewinds to; it is fixed at construction.
     */
    private Class<AbstractFragment> origin;

    public Class<AbstractFragment> getOrigin() {
        return origin;
    }

    public SearchLocationRendererViewModel(IStoreProvider storeProvider, Class<AbstractFragment> origin) {
        // The row has no view of its own, so the base class gets null.
        super(storeProvider, null);

        this.origin = origin;
    }

    @Override
    @Bindable(value = {"model"})
    public String getName() {
        // Assumes a model is bound, since getCityLocationModel() returns null without one. City
        // rows get the formatted name, and header rows get their label resource. A row with
        // neither gets null.
        if (getCityLocationModel().city != null) {
            return formatFullCityLabel(getCityLocationModel().city);
        } else if (model.labelResource > 0) {
            return getContext().getString(model.labelResource);
        } else {
            return null;
        }
    }

    @Override
    public void onClickListener(View view) {
        // Only rows in the search-results or recent categories are stamped. The current time makes
        // the city match the lastSearched > 0 recent-search query and sort first, newest to
        // oldest.
        // The Realm is opened for this write alone and closed after it.
        if (this.model.labelResource == R.string.locations_category_search_results || this.model.labelResource == R.string.locations_category_recent) {
            Realm citiesRealm = Realm.getInstance(((BahrainAppManager) getStoreProvider()).getCitiesRealmConfig());
            citiesRealm.beginTransaction();
            getCityLocationModel().city.setLastSearched(System.currentTimeMillis());
            citiesRealm.commitTransaction();
            citiesRealm.close();
        }

        // Without a context nothing is navigated, although a search-row click has already written
        // its timestamp above.
        if (getContext() != null) {
            LocationStore locationStore = getStoreProvider().getStore(LocationStore.class);

            locationStore.setSelectedWorldCity(getCityLocationModel().city);
            // Passes on the inherited currentLocation value, so picking the row that stands for
            // the current location keeps following it.
            locationStore.setFollowNearestWorldCity(currentLocation);

            NavigationModel navigationModel;
            Intent navigationIntent = AbstractNavigationBroadcastReceiver.createIntent();

            // Rewind back to the fragment that opened the search
            navigationModel = new NavigationModel(getOrigin());
            // Rewind returns to the existing origin fragment rather than pushing a new one on top.
            navigationModel.setRewind(true);

            navigationIntent.putExtra("NAVIGATION_MODEL_PARCELABLE_KEY", Parcels.wrap(navigationModel));
            Bundle navigationBundle = new Bundle();
            // The receiving fragment reads the chosen city from the "cityId" argument; this line
            // requires the row to hold a city.
            navigationBundle.putInt("cityId", getCityLocationModel().city.getId());
            navigationIntent.putExtra("NAVIGATION_MODEL_ARGUMENTS_BUNDLE_KEY", navigationBundle);

            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(navigationIntent);
        }

    }

    /**
     * Builds "Name, Country", with the admin1 code added for US cities, e.g. "Austin, TX, United
     * States". A city whose country is unknown gets its name alone.
     */
    private String formatFullCityLabel(City city) {
        StringBuilder sb = new StringBuilder(city.getName());
        if (city.getCountry() == null)
            return sb.toString();
        sb.append(", ");
        // The comparison is case-sensitive, so only the exact code "US" adds the admin1 part.
        if (city.getCountry().getIso().equals("US"))
            sb.append(city.getAdmin1Code()).append(", ");
        sb.append(city.getCountry().getName());
        return sb.toString();
    }
}
