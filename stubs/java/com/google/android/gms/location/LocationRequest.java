// Stand-in for Google Play services' LocationRequest: how often fixes are wanted.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    long mInterval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    // Every enabled provider is asked whatever the priority, so it is not kept.
    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    // The providers' own rates bound how fast fixes come, so it is not kept.
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }
}
