// Stand-in for Google Play services' LocationSettingsStates. The app asks for one but reads nothing from it.
package com.google.android.gms.location;

public final class LocationSettingsStates {
}
