/*
 * At startup, registers a high-importance notification channel whose id is
 * messaging_alerts_channel_id, on API 26 and later. getStore and getService each look up a
 * per-class map and create the instance by reflection on the first request, so every later caller
 * gets the same object. Stores receive this application, which lets them reach services through
 * getService. Activities report onActivityStart and onActivityStop, so subclasses can read the
 * started activity through getCurrentActivity.
 */
package bh.gov.bahrainweather.managers;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.interfaces.IServiceProvider;
import bh.gov.bahrainweather.interfaces.IStoreProvider;

/**
 * Base application. Holds one instance of each store (built with this as its service provider)
 * and of each network service (built with its no-argument constructor), both made on first use,
 * and the activity that is currently started.
 */
public abstract class AbstractAppManager extends Application implements IStoreProvider, IServiceProvider {

    private final Map<Class<?>, Object> mStores = new HashMap<>();
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private Activity mCurrentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26, so earlier versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getString(R.string.messaging_alerts_channel_id),
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    @Override
    public synchronized <T> T getStore(Class<T> storeClass) {
        Object store = mStores.get(storeClass);
        if (store == null) {
            try {
                // Needs a public constructor that takes an IServiceProvider. Any failure is
                // rethrown as IllegalStateException and nothing is cached, so the next call tries
                // again.
                store = storeClass.getConstructor(IServiceProvider.class).newInstance(this);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create store " + storeClass.getName(), e);
            }
            mStores.put(storeClass, store);
        }
        return storeClass.cast(store);
    }

    @Override
    public synchronized <T> T getService(Class<T> serviceClass) {
        Object service = mServices.get(serviceClass);
        if (service == null) {
            try {
                // Needs an accessible no-argument constructor. Failures are handled the same way
                // as in getStore.
                service = serviceClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create service " + serviceClass.getName(), e);
            }
            mServices.put(serviceClass, service);
        }
        return serviceClass.cast(service);
    }

    public SharedPreferences getSharedPref() {
        // Uses the same file name and mode as the default shared preferences.
        return getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    protected Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void onActivityStart(Activity activity) {
        mCurrentActivity = activity;
    }

    public void onActivityStop(Activity activity) {
        // Identity check: a late stop from the previous activity, arriving after the next one has
        // started, must not clear the new one.
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }
}
