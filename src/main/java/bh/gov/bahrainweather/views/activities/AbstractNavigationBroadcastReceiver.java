/*
 * Carries navigation requests from anywhere in the app to the activity. A sender builds the intent
 * with createIntent, adds the Parceler-wrapped NavigationModel and an optional argument bundle,
 * and broadcasts it locally. onReceive unpacks both and calls onNavigateNotify.
 */
package bh.gov.bahrainweather.views.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import org.parceler.Parcels;

import bh.gov.bahrainweather.interfaces.INavigationView;
import bh.gov.bahrainweather.models.NavigationModel;

/**
 * Local receiver of navigation requests: the model in NAVIGATION_MODEL_PARCELABLE_KEY and its
 * arguments in NAVIGATION_MODEL_ARGUMENTS_BUNDLE_KEY go to the navigation view.
 */
public class AbstractNavigationBroadcastReceiver extends BroadcastReceiver {

    private static final String ACTION = "bh.gov.bahrainweather.NAVIGATE";

    private final INavigationView mNavigationView;

    public AbstractNavigationBroadcastReceiver(INavigationView navigationView) {
        mNavigationView = navigationView;
    }

    public static Intent createIntent() {
        // The intent holds only the action; callers put in the model and arguments themselves,
        // under the keys read in onReceive.
        return new Intent(ACTION);
    }

    public static IntentFilter getIntentFilter() {
        return new IntentFilter(ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NavigationModel model = Parcels.unwrap(intent.getParcelableExtra(NavigationModel.PARCELABLE_KEY));
        // A missing bundle gives null, and the new fragment then gets null arguments.
        Bundle arguments = intent.getBundleExtra(NavigationModel.ARG_BUNDLE_KEY);
        mNavigationView.onNavigateNotify(model, arguments);
    }
}
