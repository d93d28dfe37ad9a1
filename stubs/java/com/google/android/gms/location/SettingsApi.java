// Stand-in for Google Play services' SettingsApi: location settings are met when a provider is enabled.
package com.google.android.gms.location;

import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class SettingsApi {
    SettingsApi() {
    }

    /** Otherwise the resolution opens the system's location settings. */
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        Status status = LocationServices.getEnabledProviders(client).isEmpty()
                ? new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                : new Status(LocationSettingsStatusCodes.SUCCESS, null);
        return new PendingResult<>(new LocationSettingsResult(status));
    }
}
