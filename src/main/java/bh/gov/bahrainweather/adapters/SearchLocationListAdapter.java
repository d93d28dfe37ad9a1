/*
 * Shows city search results with two row layouts: one for items that have a city, and a string
 * layout for the rest. A recycled row is reused only when its view id matches the layout the item
 * needs. Its SearchLocationRendererViewModel, kept in the view's tag, is then refilled. New rows
 * get a view model built with the current origin.
 */
package bh.gov.bahrainweather.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.models.CityLocationModel;
import bh.gov.bahrainweather.viewmodels.SearchLocationRendererViewModel;
import bh.gov.bahrainweather.views.fragments.AbstractFragment;

import java.util.List;

public class SearchLocationListAdapter extends BasicListAdapter<CityLocationModel> {

    private Class<AbstractFragment> origin;

    public Class<AbstractFragment> getOrigin() {
        return origin;
    }

    public void setOrigin(Class<AbstractFragment> origin) {
        this.origin = origin;
    }

    public SearchLocationListAdapter(IStoreProvider storeProvider, Context context, List<CityLocationModel> objects) {
        // Resource 0 goes to ArrayAdapter because getView inflates its own layouts instead.
        super(storeProvider, context, 0, objects);
    }

    public void setObjects(List<CityLocationModel> objects) {
        // The list is replaced in place: it is cleared, refilled with every given item, and then
        // redrawn.
        clear();
        addAll(objects);
        notifyDataSetChanged();
    }

    private enum SearchLocationRendererType {BASIC, STRING}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityLocationModel item = this.getItem(position);
        int layoutId = 0;
        SearchLocationRendererType type = null;
        // The item's city field alone decides the layout; a null city selects the string layout.
        if (item.city != null) {
            type = SearchLocationRendererType.BASIC;
        } else {
            type = SearchLocationRendererType.STRING;
        }

        // Reuse depends on the root view's id, so a BASIC row never gets a string-layout view, and
        // a STRING row never gets a basic one.
        if (convertView != null && ((type == SearchLocationRendererType.BASIC && convertView.getId() == R.id.searchLocationRenderer) ||
                (type == SearchLocationRendererType.STRING && convertView.getId() == R.id.searchLocationStringRenderer))) {
            ((SearchLocationRendererViewModel) convertView.getTag()).updateData(item, convertView);
        } else {
            if (type == SearchLocationRendererType.STRING) {
                layoutId = R.layout.search_location_string_renderer_layout;
            } else {
                layoutId = R.layout.search_location_renderer_layout;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), layoutId, parent, false);
            // origin is read only here. A later setOrigin affects newly inflated rows but not the
            // view models already held by recycled rows.
            SearchLocationRendererViewModel viewModel = new SearchLocationRendererViewModel(this.getStoreProvider(), origin);
            binding.getRoot().setTag(viewModel);
            binding.setVariable(BR.model, viewModel);
            viewModel.updateData(item, binding.getRoot());
            convertView = binding.getRoot();
        }
        return convertView;
    }
}
