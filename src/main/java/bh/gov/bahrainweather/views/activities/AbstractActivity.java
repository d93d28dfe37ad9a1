/*
 * Common base for the app's activities. Alerts raised through IAbstractView go to AlertUtil with
 * this activity as host, and onDestroy dismisses what AlertUtil still shows for it before the
 * activity goes. The application object must implement IStoreProvider, because getStoreProvider
 * casts it.
 */
package bh.gov.bahrainweather.views.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import bh.gov.bahrainweather.enums.AlertType;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IAlertCallback;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.utils.AlertUtil;

/**
 * Base activity: alerts, analytics and the application's stores.
 */
public class AbstractActivity extends AppCompatActivity implements IAbstractView {

    /**
     * Looks up the shared analytics instance on every call instead of keeping it in a field.
     */
    public FirebaseAnalytics getFirebaseAnalytics() {
        return FirebaseAnalytics.getInstance(this);
    }

    public void logEvent(String name) {
        // Events carry only a name; the bundle is always empty.
        getFirebaseAnalytics().logEvent(name, new Bundle());
    }

    public IStoreProvider getStoreProvider() {
        return (IStoreProvider) getApplication();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /** Its alerts go with it, e.g. when a rotation destroys it. */
    @Override
    protected void onDestroy() {
        AlertUtil.dismissDialogs(this);
        super.onDestroy();
    }

    @Override
    public void showAlert(AlertType alertType, Object title, Object message, IAlertCallback callback) {
        AlertUtil.showAlert(alertType, title, message, callback, this);
    }
}
