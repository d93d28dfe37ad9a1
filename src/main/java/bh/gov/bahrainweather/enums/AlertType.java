package bh.gov.bahrainweather.enums;

/**
 * The buttons an alert shows, also reported back as the button pressed.
 */
public enum AlertType {
    OK, CANCEL, OK_CANCEL, RELOAD
}
