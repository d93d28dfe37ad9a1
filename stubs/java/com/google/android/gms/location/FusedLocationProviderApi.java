// Stand-in for Google Play services' FusedLocationProviderApi: the newest last fix and live fixes of the enabled providers.
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {
    private final Map<LocationListener, android.location.LocationListener> mListeners = new HashMap<>();

    FusedLocationProviderApi() {
    }

    /**
     * Newest fix by time among the enabled providers, not Play services' fused estimate.
     */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = LocationServices.getLocationManager(client);
        Location last = null;
        for (String provider : LocationServices.getEnabledProviders(client)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) last = location;
        }
        return last;
    }

    /** Fixes reach the listener on the main looper while the client stays connected. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        removeLocationUpdates(client, listener);
        android.location.LocationListener forward = location -> {
            if (client.isConnected())
                listener.onLocationChanged(location);
            else
                removeLocationUpdates(client, listener);
        };
        mListeners.put(listener, forward);
        LocationManager manager = LocationServices.getLocationManager(client);
        for (String provider : LocationServices.getEnabledProviders(client)) {
            // Each provider delivers its own fixes on the main looper; Play services sends one
            // fused stream on the caller's looper.
            manager.requestLocationUpdates(provider, request.mInterval, 0, forward, Looper.getMainLooper());
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forward = mListeners.remove(listener);
        if (forward != null) LocationServices.getLocationManager(client).removeUpdates(forward);
    }
}
