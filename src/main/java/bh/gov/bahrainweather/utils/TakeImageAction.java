/*
 * Starts an image request from an AbstractActivity, using the intent from TakeImageUtil, when the
 * device supports a camera. Otherwise it shows a warning alert.
 */
package bh.gov.bahrainweather.utils;

import android.content.Context;

import bh.gov.bahrainweather.enums.AlertType;
import bh.gov.bahrainweather.interfaces.ICameraCallback;
import bh.gov.bahrainweather.views.activities.AbstractActivity;

/**
 * Executes the dispatching of Intents for obtaining an image.
 */
public class TakeImageAction {
    private Context context;
    private ICameraCallback callback;

    public TakeImageAction(ICameraCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public void execute() {
        // Only an AbstractActivity can start the request or show the alert, so any other context,
        // or null, does nothing.
        if (context == null || !(context instanceof AbstractActivity))
            return;

        AbstractActivity activity = (AbstractActivity)context;

        if (TakeImageUtil.isCameraSupported(context)) {
            // The activity's onActivityResult must match request code 100 to receive the image.
            activity.startActivityForResult(TakeImageUtil.obtainImageFromCameraOrDocuments().requestIntent, 100);
        } else {
            activity.showAlert(AlertType.OK, "Global_Alert_Warning_Title", "Alert_Unsupported_Camera_Body", null);
        }
    }
}
