package bh.gov.bahrainweather.viewmodels;

import bh.gov.bahrainweather.adapters.WarningsFragmentAdapter;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.models.weather.AlertModel;

import java.util.List;
import java.util.TimeZone;

/**
 * Alerts list over the blurred background. The adapter exists from the start, since the binding
 * reads it once.
 */
public class WarningsFragmentViewModel extends SettingsFragmentViewModel {
    private WarningsFragmentAdapter adapter = new WarningsFragmentAdapter();

    public WarningsFragmentViewModel(IStoreProvider storeProvider, IAbstractView view) {
        super(storeProvider, view);
    }

    public WarningsFragmentAdapter getAdapter() {
        return adapter;
    }

    /**
     * Expiry times are shown in the given zone.
     */
    public void setSource(List<AlertModel> alerts, TimeZone timeZone) {
        adapter.setSource(alerts, timeZone);
    }
}
