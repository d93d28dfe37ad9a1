package bh.gov.bahrainweather.viewmodels;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.adapters.SearchLocationListAdapter;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.CityLocationModel;
import bh.gov.bahrainweather.models.SearchModel;
import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.stores.LocationStore;
import bh.gov.bahrainweather.views.fragments.AbstractFragment;

import io.realm.Case;
import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * City search screen: the list of cities found in the cities Realm, in sections that each start
 * with a header row.
 */
public class SearchLocationFragmentViewModel extends AbstractViewModel {
    private final Realm citiesRealm;
    private final SearchLocationListAdapter adapter;
    private SearchModel searchModel;

    public SearchLocationFragmentViewModel(IStoreProvider storeProvider, IAbstractView view) {
        super(storeProvider, view);
        setParalaxBlurImagePath(ThemeManager.currentTheme.suppressedBackground);

        citiesRealm = Realm.getInstance(getAppManager().getCitiesRealmConfig());
        adapter = new SearchLocationListAdapter(storeProvider, getContext(), new ArrayList<>());
        search(null);
        // Cleared recent searches and favourites leave the list at once.
        citiesRealm.addChangeListener(realm -> search(searchModel));
    }

    public SearchLocationListAdapter getAdapter() {
        return adapter;
    }

    /**
     * The screen a picked city goes back to.
     */
    public void setOrigin(Class<AbstractFragment> origin) {
        adapter.setOrigin(origin);
    }

    /**
     * With no keyword: the recent searches, newest first, then the favourites by name. With one:
     * the cities whose ASCII name starts with it, whatever the case, most populous first.
     */
    public void search(SearchModel searchModel) {
        this.searchModel = searchModel;
        String keyword = searchModel != null && searchModel.getKeyword() != null ? searchModel.getKeyword().trim() : "";
        List<CityLocationModel> rows = new ArrayList<>();

        if (keyword.isEmpty()) {
            addSection(rows, R.string.locations_category_recent, citiesRealm.where(City.class)
                    .greaterThan("lastSearched", 0L).findAll().sort("lastSearched", Sort.DESCENDING));
            addSection(rows, R.string.locations_category_favourites, citiesRealm.where(City.class)
                    .equalTo("isFavourite", true).findAll().sort("asciiName", Sort.ASCENDING));
        } else {
            addSection(rows, R.string.locations_category_search_results, citiesRealm.where(City.class)
                    .beginsWith("asciiName", keyword, Case.INSENSITIVE).findAll().sort("population", Sort.DESCENDING));
        }

        adapter.setObjects(rows);
    }

    /**
     * An empty section gets no header. The city the World screen shows is marked selected.
     */
    private void addSection(List<CityLocationModel> rows, int labelResource, List<City> cities) {
        if (cities.isEmpty()) return;

        City selectedCity = getStoreProvider().getStore(LocationStore.class).getSelectedWorldCity();
        rows.add(new CityLocationModel(null, labelResource));
        for (City city : cities) {
            rows.add(new CityLocationModel(city, labelResource, selectedCity != null && selectedCity.getId() == city.getId()));
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        citiesRealm.removeAllChangeListeners();
        citiesRealm.close();
    }
}
