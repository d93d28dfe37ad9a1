package bh.gov.bahrainweather.interfaces;

import bh.gov.bahrainweather.enums.AlertType;

public interface IAlertCallback {
    /**
     * @param alertType The button pressed: OK, CANCEL or RELOAD.
     */
    void onCloseEvent(AlertType alertType);
}
