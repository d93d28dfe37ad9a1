/*
 * Fills a ListView with NavigationModel items, using the layout passed as resource and binding
 * each row to a NavigationRendererViewModel. The view model is stored as the row view's tag. A
 * recycled row is refilled through that tag instead of being inflated again.
 */
package bh.gov.bahrainweather.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.models.NavigationModel;
import bh.gov.bahrainweather.viewmodels.navigations.NavigationRendererViewModel;

import java.util.List;

public class NavigationListAdapter extends BasicListAdapter<NavigationModel> {

    private int layoutId;

    public NavigationListAdapter(IStoreProvider storeProvider, Context context, int resource, List<NavigationModel> objects) {
        super(storeProvider, context, resource, objects);
        layoutId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when its tag holds a NavigationRendererViewModel; a
        // missing view or any other view gets a fresh inflation.
        if (convertView == null || !(convertView.getTag() instanceof NavigationRendererViewModel)) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), layoutId, parent, false);
            // The view model receives the row's root view when it is created and keeps that view
            // whenever the row is reused.
            NavigationRendererViewModel viewModel = new NavigationRendererViewModel(this.getStoreProvider(), binding.getRoot());
            binding.getRoot().setTag(viewModel);
            binding.setVariable(BR.model, viewModel);
            viewModel.updateData(this.getItem(position));
            convertView = binding.getRoot();
        } else {
            ((NavigationRendererViewModel) convertView.getTag()).updateData(this.getItem(position));
        }
        return convertView;
    }
}
