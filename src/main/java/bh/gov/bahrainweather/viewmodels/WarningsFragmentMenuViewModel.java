package bh.gov.bahrainweather.viewmodels;

import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.models.weather.AlertModel;

import java.util.List;

/**
 * Share menu of the warnings list: the screenshot, as on the other screens.
 */
public class WarningsFragmentMenuViewModel extends MenuViewModel {

    public WarningsFragmentMenuViewModel(IStoreProvider storeProvider, IAbstractView view) {
        super(storeProvider, view);
    }

    /**
     * The screenshot shows the listed alerts, so the share needs nothing from them.
     */
    public void setAlerts(List<AlertModel> alerts) {
    }
}
