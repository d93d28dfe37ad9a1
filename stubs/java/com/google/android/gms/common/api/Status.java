// Stand-in for Google Play services' Status: a status code, with an activity intent that resolves it when one is needed.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;

public final class Status {
    private final int mStatusCode;
    private final Intent mResolution;

    public Status(int statusCode, Intent resolution) {
        mStatusCode = statusCode;
        mResolution = resolution;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public void startResolutionForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(mResolution, requestCode);
    }
}
