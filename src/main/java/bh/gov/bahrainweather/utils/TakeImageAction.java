package bh.gov.bahrainweather.utils;

import android.content.Context;

import bh.gov.bahrainweather.enums.AlertType;
import bh.gov.bahrainweather.interfaces.ICameraCallback;
import bh.gov.bahrainweather.views.activities.AbstractActivity;

/**
 * Executes the dispatching of Intents for obtaining an image.
 */
public class TakeImageAction {
    private Context c;
    private ICameraCallback callback;

    public TakeImageAction(ICameraCallback callback, Context c) {
        this.callback = callback;
        this.c = c;
    }

    public void execute() {
        // Only an AbstractActivity can start the intent and show the alert. Any other context, or
        // null, makes execute do nothing.
        if (c == null || !(c instanceof AbstractActivity))
            return;

        AbstractActivity acti = (AbstractActivity)c;

        if (TakeImageUtil.isCameraSupported(c)) {
            // Request code 100 is what the activity receives with the result of this intent.
            acti.startActivityForResult(TakeImageUtil.obtainImageFromCameraOrDocuments().requestIntent, 100);
        } else {
            acti.showAlert(AlertType.OK, "Global_Alert_Warning_Title", "Alert_Unsupported_Camera_Body", null);
        }
    }
}
