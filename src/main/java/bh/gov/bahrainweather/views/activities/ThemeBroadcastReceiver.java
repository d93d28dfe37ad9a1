package bh.gov.bahrainweather.views.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Local receiver of the theme chosen from the weather; the theme is in extra
 * "THEME_MODEL_BUNDLE_KEY".
 */
public class ThemeBroadcastReceiver extends BroadcastReceiver {

    private static final String ACTION = "bh.gov.bahrainweather.THEME_CHANGED";

    public static Intent createIntent() {
        return new Intent(ACTION);
    }

    public IntentFilter getIntentFilter() {
        return new IntentFilter(ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
