/*
 * Drives the "today" section. On each refresh it finds the row's RecyclerView once, gives it a
 * horizontal layout manager, and passes the weather model and its hourly forecasts to one
 * DayListAdapter that lives as long as this object.
 */
package bh.gov.bahrainweather.viewmodels.home.today;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.adapters.DayListAdapter;
import bh.gov.bahrainweather.adapters.WeatherAdapter;
import bh.gov.bahrainweather.models.TransformerModel;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.viewmodels.home.RendererViewModel;

public class TodayRendererViewModel extends RendererViewModel {
    //region Fields
    private RecyclerView recyclerView;
    /**
     * The adapter is created with the object, so getAdapter never returns null, even before the
     * first refresh.
     */
    private DayListAdapter adapter = new DayListAdapter();
    //endregion
    //region Overrides

    public DayListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void refresh(WeatherModel newModel, WeatherAdapter.ViewHolder holder,
                        TransformerModel transformerModel) {
        super.refresh(newModel, holder, transformerModel);

        // The RecyclerView is looked up and given a layout manager only on the first refresh.
        // Later refreshes keep that first view, even when they pass a different holder.
        if (recyclerView == null) {
            recyclerView = holder.itemView.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false);
            recyclerView.setLayoutManager(layoutManager);
        }

        // Every refresh pushes the new hourly list to the adapter, including refreshes after the
        // view has been set up.
        adapter.updateData(newModel, newModel.forecastHours);
    }
    //endregion
}
