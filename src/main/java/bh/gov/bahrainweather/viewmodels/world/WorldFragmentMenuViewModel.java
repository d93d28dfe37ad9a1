/*
 * Keeps the World menu's favourite action in step with the city shown. setCity stores the city's
 * id and reads its favourite flag from the cities Realm, and setMenu finds the menu item; both
 * refresh the item, so they may run in either order. A tap on the favourite action flips the flag
 * in a Realm transaction, and the change action broadcasts a navigation request for the search
 * screen.
 */
package bh.gov.bahrainweather.viewmodels.world;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.models.NavigationModel;
import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.viewmodels.MenuViewModel;
import bh.gov.bahrainweather.views.activities.AbstractNavigationBroadcastReceiver;
import bh.gov.bahrainweather.views.fragments.SearchLocationFragment;
import bh.gov.bahrainweather.views.fragments.WorldFragment;

import io.realm.Realm;

import org.parceler.Parcels;

/**
 * World screen menu: marks the city shown as a favourite or not, and opens the city search.
 */
public class WorldFragmentMenuViewModel extends MenuViewModel {
    private MenuItem favouriteItem;
    /**
     * Null until setCity runs; while null, taps on the favourite action do nothing and the item
     * stays hidden.
     */
    private Integer cityId;
    /**
     * Copy of the stored flag, flipped together with it so the icon needs no new query.
     */
    private boolean favourite;

    public WorldFragmentMenuViewModel(IStoreProvider storeProvider, IAbstractView view) {
        super(storeProvider, view);
    }

    @Override
    public void setMenu(Menu menu) {
        super.setMenu(menu);
        favouriteItem = menu.findItem(R.id.favourite_action);
        updateFavouriteItem();
    }

    /**
     * The state is read from the cities Realm, as the city given may be a detached copy.
     */
    public void setCity(City city) {
        cityId = city.getId();
        Realm citiesRealm = Realm.getInstance(getAppManager().getCitiesRealmConfig());
        // Boolean.TRUE.equals counts a null flag as not favourite.
        favourite = Boolean.TRUE.equals(findCity(citiesRealm).getIsFavourite());
        // Closed once the flag is copied out, so no Realm object is kept past this call.
        citiesRealm.close();
        updateFavouriteItem();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.favourite_action) {
            onFavouriteClick();
            return true;
        }
        if (item.getItemId() == R.id.change_action) {
            onChangeCityClick();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void onFavouriteClick() {
        if (cityId == null) return;
        Realm citiesRealm = Realm.getInstance(getAppManager().getCitiesRealmConfig());
        citiesRealm.beginTransaction();
        // The field is flipped first and that value is written, so the cached flag and the stored
        // one stay equal.
        findCity(citiesRealm).setIsFavourite(favourite = !favourite);
        citiesRealm.commitTransaction();
        citiesRealm.close();
        updateFavouriteItem();
    }

    /**
     * The search rewinds to this screen with the city picked.
     */
    private void onChangeCityClick() {
        Intent intent = AbstractNavigationBroadcastReceiver.createIntent();
        // The screen to open goes in a NavigationModel, and the screen it came from goes in the
        // arguments bundle.
        intent.putExtra("NAVIGATION_MODEL_PARCELABLE_KEY", Parcels.wrap(new NavigationModel(SearchLocationFragment.class)));
        Bundle bundle = new Bundle();
        bundle.putString("origin", WorldFragment.class.getName());
        intent.putExtra("NAVIGATION_MODEL_ARGUMENTS_BUNDLE_KEY", bundle);
        // LocalBroadcastManager delivers only to receivers registered inside this app.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    private City findCity(Realm citiesRealm) {
        // Looks up by the stored id, so the object belongs to whichever Realm is passed in.
        return citiesRealm.where(City.class).equalTo("id", cityId).findFirst();
    }

    /**
     * Hidden until a city is shown; the icon tells whether it is a favourite.
     */
    private void updateFavouriteItem() {
        if (favouriteItem == null) return;
        favouriteItem.setVisible(cityId != null);
        favouriteItem.setIcon(favourite ? R.drawable.ic_favourite : R.drawable.ic_favourite_border);
    }
}
