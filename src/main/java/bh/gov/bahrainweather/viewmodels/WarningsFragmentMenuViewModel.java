package bh.gov.bahrainweather.viewmodels;

import android.content.Intent;
import android.view.MenuItem;

import bh.gov.bahrainweather.enums.Lang;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.weather.AlertModel;

import java.util.List;

/**
 * Share menu of the warnings list: the alerts are shared as text, so none is cut off as it would
 * be in a screenshot.
 */
public class WarningsFragmentMenuViewModel extends MenuViewModel {
    private List<AlertModel> alerts;

    public WarningsFragmentMenuViewModel(IStoreProvider storeProvider, IAbstractView view) {
        super(storeProvider, view);
    }

    public void setAlerts(List<AlertModel> alerts) {
        this.alerts = alerts;
    }

    /**
     * One "name: message" line per alert, in Arabic when Arabic is selected and the alert has it.
     */
    @Override
    public void onShareClick(MenuItem item) {
        StringBuilder text = new StringBuilder();
        if (alerts != null) {
            for (AlertModel alert : alerts) {
                String message = ThemeManager.lang == Lang.AR && alert.messageAr != null ? alert.messageAr : alert.message;
                text.append(alert.name).append(": ").append(message).append("\n");
            }
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // The fragment hands out the application context, so the chooser needs a task.
        getContext().startActivity(Intent.createChooser(shareIntent, item.getTitle()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
