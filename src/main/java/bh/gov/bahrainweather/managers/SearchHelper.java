package bh.gov.bahrainweather.managers;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import bh.gov.bahrainweather.models.SearchModel;

/**
 * Puts a search field in a menu item and reports each new query as it is typed; submitting only
 * closes the keyboard.
 */
public class SearchHelper {
    public SearchHelper(Activity activity, MenuItem menuItem, final OnSearchListener listener, String hint) {
        final SearchView searchView = new SearchView(activity);
        searchView.setQueryHint(hint);
        searchView.setIconifiedByDefault(false);
        menuItem.setActionView(searchView);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                listener.onSearch(new SearchModel(newText));
                return true;
            }
        });
    }

    public interface OnSearchListener {
        void onSearch(SearchModel searchModel);
    }
}
