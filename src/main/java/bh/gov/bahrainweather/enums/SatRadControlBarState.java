/*
 * The states a map playback control bar can be in.
 */
package bh.gov.bahrainweather.enums;

public enum SatRadControlBarState {
    STOP, PLAY, SEEKING, LOADING
}
