package bh.gov.bahrainweather.interfaces;

import android.content.Context;

import bh.gov.bahrainweather.enums.AlertType;

/**
 * A view that view models talk to: its context, and alerts. An Integer title or message is a
 * string resource id.
 */
public interface IAbstractView {
    Context getContext();

    void showAlert(AlertType alertType, Object title, Object message, IAlertCallback callback);
}
