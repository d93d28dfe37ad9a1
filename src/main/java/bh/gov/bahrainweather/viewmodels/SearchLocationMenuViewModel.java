/*
 * Handles the search screen's menu, where two items reset city records in the cities Realm: one
 * clears every city's recent-search timestamp and the other clears every favourite flag. Any other
 * item falls through to the base menu handling. Each handler opens its own Realm from the app
 * manager's cities configuration, changes all matching cities in one transaction, and closes the
 * Realm before returning.
 */
package bh.gov.bahrainweather.viewmodels;

import android.view.MenuItem;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.managers.BahrainAppManager;
import bh.gov.bahrainweather.models.cities.City;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class SearchLocationMenuViewModel extends MenuViewModel {
    public SearchLocationMenuViewModel(IStoreProvider storeProvider, IAbstractView view) {
        super(storeProvider, view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item as consumed, so the base class never sees these two items.
        if (item.getItemId() == R.id.clear_search) {
            onClearSearchClick(item);
            return true;
        }
        if (item.getItemId() == R.id.clear_favourites) {
            onClearFavouritesClick(item);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onClearSearchClick(MenuItem item) {
        // The cast requires the store provider to be a BahrainAppManager; any other provider
        // throws ClassCastException here.
        Realm citiesRealm = Realm.getInstance(((BahrainAppManager) getStoreProvider()).getCitiesRealmConfig());
        RealmResults<City> cities = citiesRealm.where(City.class).greaterThan("lastSearched", 0l).findAll().sort("lastSearched", Sort.DESCENDING);

        citiesRealm.beginTransaction();
        for (int i = cities.size() - 1; i >= 0; i--) {
            // Setting 0 takes the city out of the lastSearched > 0 query that defines the recent
            // list.
            cities.get(i).setLastSearched(0);
        }
        citiesRealm.commitTransaction();
        citiesRealm.close();
    }

    public void onClearFavouritesClick(MenuItem item) {
        Realm citiesRealm = Realm.getInstance(((BahrainAppManager) getStoreProvider()).getCitiesRealmConfig());
        RealmResults<City> cities = citiesRealm.where(City.class).equalTo("isFavourite", true).findAll().sort("asciiName", Sort.ASCENDING);

        citiesRealm.beginTransaction();
        for (int i = cities.size() - 1; i >= 0; i--) {
            // Only the flag changes; the city record itself stays in the Realm.
            cities.get(i).setIsFavourite(false);
        }
        citiesRealm.commitTransaction();
        citiesRealm.close();
    }
}
