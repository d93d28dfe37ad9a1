// Stand-in for Google Play services' ConnectionResult. The stand-in GoogleApiClient never fails to connect, so none is made.
package com.google.android.gms.common;

public final class ConnectionResult {
}
