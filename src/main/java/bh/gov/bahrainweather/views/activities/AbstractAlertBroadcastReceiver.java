/*
 * Pairs a static intent factory with a receiver. createIntent wraps an AlertModel with Parceler
 * under AlertModel.PARCELABLE_KEY. onReceive unwraps it under the same key and hands it to
 * AlertUtil.
 */
package bh.gov.bahrainweather.views.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.parceler.Parcels;

import bh.gov.bahrainweather.models.AlertModel;
import bh.gov.bahrainweather.utils.AlertUtil;

/**
 * Local receiver of alerts sent from places that have no activity at hand; the activity that
 * registers it shows them.
 */
public class AbstractAlertBroadcastReceiver extends BroadcastReceiver {

    private static final String ACTION = "bh.gov.bahrainweather.ALERT";

    /**
     * Dialogs need the activity, not the context the broadcast arrives with, so the one given at
     * construction is kept.
     */
    private final Context mActivityContext;

    public AbstractAlertBroadcastReceiver(Context activityContext) {
        mActivityContext = activityContext;
    }

    public static Intent createIntent(AlertModel alert) {
        // The model travels wrapped because Parcels.wrap gives the Parcelable form an intent extra
        // needs.
        return new Intent(ACTION).putExtra(AlertModel.PARCELABLE_KEY, Parcels.wrap(alert));
    }

    public static IntentFilter getIntentFilter() {
        return new IntentFilter(ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AlertModel alert = Parcels.unwrap(intent.getParcelableExtra(AlertModel.PARCELABLE_KEY));
        AlertUtil.showAlert(alert, mActivityContext);
    }
}
