/*
 * Shows a list of LocationModel rows in a RecyclerView, choosing one of three layouts per row. A
 * row's view type is the ordinal of a StationLocationModel's type, and onCreateViewHolder turns
 * that number back into a ViewType to pick the layout. Each bind builds a new
 * StationLocationRendererViewModel from the shared ChangeLocationViewModel, sets it as the
 * layout's model variable, and then fills it with the row's data.
 */
package bh.gov.bahrainweather.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.models.LocationModel;
import bh.gov.bahrainweather.models.StationLocationModel;
import bh.gov.bahrainweather.viewmodels.AbstractViewModel;
import bh.gov.bahrainweather.viewmodels.ChangeLocationViewModel;
import bh.gov.bahrainweather.viewmodels.StationLocationRendererViewModel;

import java.util.List;

public class ChangeLocationFragmentAdapter extends RecyclerView.Adapter<ChangeLocationFragmentAdapter.ViewHolder> {
    public List<LocationModel> getSource() {
        return source;
    }
    public void setSource(List<LocationModel> source) {
        this.source = source;
        // Replacing the list redraws every row because no per-item change is worked out. A null
        // list is allowed and gives zero rows.
        notifyDataSetChanged();
    }

    private List<LocationModel> source;
    private ChangeLocationViewModel changeLocationViewModel;
    public ChangeLocationFragmentAdapter(ChangeLocationViewModel changeLocationViewModel){
        this.changeLocationViewModel=changeLocationViewModel;
    }
    @Override
    public int getItemCount() {
        if(source!=null){
            return source.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        LocationModel data=source.get(position);
        if(data instanceof StationLocationModel) {
            return ((StationLocationModel) data).type.ordinal();
        }
        // Any model that is not a StationLocationModel reports 0, the same number as whichever
        // ViewType has ordinal 0.
        return 0;
    }

    @Override
    public ChangeLocationFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StationLocationModel.ViewType actualViewType=StationLocationModel.ViewType.fromValue(viewType);
        int resource=0;
        if(actualViewType== StationLocationModel.ViewType.LOCATION){
            resource= R.layout.location_renderer_layout;
        }else if(actualViewType== StationLocationModel.ViewType.CHECKER){
            resource=R.layout.change_location_checker_layout;
        }else{
            resource=R.layout.change_location_label_layout;
        }
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), resource, parent, false);
        return new ChangeLocationFragmentAdapter.ViewHolder(binding,actualViewType);
    }

    @Override
    public void onBindViewHolder(ChangeLocationFragmentAdapter.ViewHolder holder, int position) {
        // A new view model is built on every bind, recycled holders included. The
        // ChangeLocationViewModel fills both of the last two parameters.
        StationLocationRendererViewModel viewModel = new StationLocationRendererViewModel(changeLocationViewModel.getStoreProvider(),changeLocationViewModel,changeLocationViewModel);
        // The model is set on the binding before updateData fills it, so the layout holds the same
        // instance that receives the row data.
        holder.bind(viewModel);
        viewModel.updateData(source.get(position),holder.itemView);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;
        StationLocationModel.ViewType viewType;


        public ViewHolder(ViewDataBinding binding, StationLocationModel.ViewType viewType) {
            super(binding.getRoot());
            this.binding = binding;
            this.viewType = viewType;
        }
        public void bind(AbstractViewModel viewModel) {
            binding.setVariable(BR.model,viewModel);
        }
    }
}
