/*
 * Lists hourly forecast cells, one per HourlyForecastModel in hours. updateData stores the full
 * WeatherModel and the hour list together and redraws every row. Each bind builds a
 * DayCellViewModel from the whole WeatherModel, sets it on the cell binding, and then fills it
 * with that position's hour.
 */
package bh.gov.bahrainweather.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.databinding.DayCellLayoutBinding;
import bh.gov.bahrainweather.models.weather.HourlyForecastModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.viewmodels.home.today.DayCellViewModel;

import java.util.List;

public class DayListAdapter extends RecyclerView.Adapter<DayListAdapter.ViewHolder> {
    private WeatherModel data;
    private List<HourlyForecastModel> hours;

    public void updateData(WeatherModel data, List<HourlyForecastModel> hours) {
        this.data = data;
        this.hours = hours;
        // Both values are swapped in one call and then every row is redrawn, so no cell pairs a
        // new hour list with old weather data.
        notifyDataSetChanged();
    }

    @Override
    public DayListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DayCellLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.day_cell_layout, parent, false);
        return new DayListAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DayListAdapter.ViewHolder holder, int position) {
        // Every cell shares the same WeatherModel but gets a new view model on each bind, so no
        // view model state from a recycled cell's earlier hour carries over.
        DayCellViewModel viewModel = new DayCellViewModel(data);
        holder.bind(viewModel);
        // The model is set on the binding before this call fills it with the hour at this
        // position.
        viewModel.updateData(hours.get(position), holder.itemView);
    }

    @Override
    public int getItemCount() {
        // Row count follows hours only. A null list gives 0 rows even when data is set.
        return hours != null ? hours.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final DayCellLayoutBinding binding;

        public ViewHolder(DayCellLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(DayCellViewModel dayCellViewModel) {
            binding.setModel(dayCellViewModel);
        }
    }
}
