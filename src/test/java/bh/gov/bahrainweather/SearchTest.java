/*
 * Tests city search, opened from World through WorldJobTest's static helpers openWorld, search,
 * pick and waitForTitle. search returns the listed rows as strings, headed by a section title, and
 * an empty list when nothing is listed. The tests cover prefix matching, the Recent and Favourites
 * sections and their clearing, and a city stored without a country.
 */
package bh.gov.bahrainweather;

import static bh.gov.bahrainweather.WorldJobTest.openWorld;
import static bh.gov.bahrainweather.WorldJobTest.pick;
import static bh.gov.bahrainweather.WorldJobTest.search;
import static bh.gov.bahrainweather.WorldJobTest.waitForTitle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

import bh.gov.bahrainweather.managers.BahrainAppManager;
import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.views.activities.BahrainNavigationActivity;

import io.realm.Realm;

/** City search, opened from World: results, recent and favourite cities. */
public class SearchTest extends AppTestBase {

    static BahrainNavigationActivity openSearch() {
        BahrainNavigationActivity activity = openWorld();
        // openWorld leaves a dialog open, and its positive button must be pressed before search
        // can be used; openSearch returns only after that.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return activity;
    }

    @Test
    public void findsCitiesByTheStartOfTheirName() {
        BahrainNavigationActivity activity = openSearch();
        // Matching is by prefix, ignoring case. "sa" finds São Paulo and Salalah, and "NEW" finds
        // New York City and New Delhi.
        assertEquals(Arrays.asList("Search results", "São Paulo, Brazil", "Salalah, Oman"), search(activity, "sa"));
        assertEquals(Arrays.asList("Search results", "New York City, NY, United States", "New Delhi, India"), search(activity, "NEW"));
        // "don" occurs inside London but not at its start, so nothing is listed, not even a
        // heading.
        assertEquals(Collections.emptyList(), search(activity, "don"));
    }

    @Test
    public void listsRecentAndFavouriteCitiesUntilCleared() {
        BahrainNavigationActivity activity = openSearch();
        search(activity, "par");
        pick(activity, "Paris");
        waitForTitle(activity, "Paris");
        // Paris is made a favourite while its weather is shown, then change_action opens the
        // search again.
        shadowOf(activity).clickMenuItem(R.id.favourite_action);
        shadowOf(activity).clickMenuItem(R.id.change_action);
        search(activity, "lon");
        pick(activity, "London");
        waitForTitle(activity, "London");

        shadowOf(activity).clickMenuItem(R.id.change_action);
        // An empty query lists Recent with the newest pick first, then Favourites.
        assertEquals(Arrays.asList("Recent", "London, United Kingdom", "Paris, France", "Favourites", "Paris, France"),
                search(activity, ""));
        shadowOf(activity).clickMenuItem(R.id.clear_search);
        // clear_search empties Recent only, and clear_favourites then leaves no section at all.
        assertEquals(Arrays.asList("Favourites", "Paris, France"), search(activity, ""));
        shadowOf(activity).clickMenuItem(R.id.clear_favourites);
        assertEquals(Collections.emptyList(), search(activity, ""));
    }

    /** A city whose country code is missing from the country file is listed by its name, and its weather loads. */
    @Test
    public void aCityWithoutACountryIsListedByItsName() {
        BahrainNavigationActivity activity = openSearch();
        Realm realm = Realm.getInstance(((BahrainAppManager) RuntimeEnvironment.getApplication()).getCitiesRealmConfig());
        // createObject needs an open write transaction. The row is committed before searching, so
        // the search can see it.
        realm.beginTransaction();
        City city = realm.createObject(City.class);
        city.setId(1);
        city.setName("Zanzibar");
        city.setAsciiName("Zanzibar");
        city.setLatitude(-6.16f);
        city.setLongitude(39.2f);
        city.setTimezone("Africa/Dar_es_Salaam");
        realm.commitTransaction();
        // The name is listed without the ", Country" suffix that other rows carry.
        assertEquals(Arrays.asList("Search results", "Zanzibar"), search(activity, "zan"));
        pick(activity, "Zanzibar");
        waitForTitle(activity, "Zanzibar");
    }
}
