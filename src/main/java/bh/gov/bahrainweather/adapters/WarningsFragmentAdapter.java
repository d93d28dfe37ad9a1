/*
 * Shows a list of alerts, and each row is rendered through its own
 * ExpandedWarningRendererViewModel bound to the expanded warning layout. setSource supplies the
 * alerts together with the timezone used to build every view model. createRenderer hands out a
 * view model with the same timezone for use outside the list.
 */
package bh.gov.bahrainweather.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.databinding.ExpandedWarningRendererLayoutBinding;
import bh.gov.bahrainweather.models.weather.AlertModel;
import bh.gov.bahrainweather.viewmodels.ExpandedWarningRendererViewModel;

import java.util.List;
import java.util.TimeZone;

public class WarningsFragmentAdapter extends RecyclerView.Adapter<WarningsFragmentAdapter.ViewHolder> {

    private List<AlertModel> source;
    /**
     * Passed to each view model this adapter creates. It is only set by setSource, so setSource
     * must run before any row binds.
     */
    private TimeZone timeZone;

    public WarningsFragmentAdapter() {
    }

    public List<AlertModel> getSource() {
        return source;
    }

    public void setSource(List<AlertModel> source, TimeZone timeZone) {
        this.timeZone = timeZone;
        this.source = source;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null source counts as an empty list.
        return source != null ? source.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ExpandedWarningRendererLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.expanded_warning_renderer_layout, viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // A fresh view model is made on every bind. It is attached to the binding first, and then
        // updateData fills it with the alert at this position and the holder's view.
        ExpandedWarningRendererViewModel model = new ExpandedWarningRendererViewModel(timeZone);
        viewHolder.bind(model);
        model.updateData(source.get(position), viewHolder.itemView);
    }

    public ExpandedWarningRendererViewModel createRenderer() {
        // Not tied to any row. It uses whatever timezone the last setSource call supplied.
        return new ExpandedWarningRendererViewModel(timeZone);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ExpandedWarningRendererLayoutBinding binding;

        public ViewHolder(@NonNull ExpandedWarningRendererLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ExpandedWarningRendererViewModel model) {
            this.binding.setModel(model);
        }
    }

}
