package bh.gov.bahrainweather.interfaces;

public interface IChangeLocationView {
    /**
     * Rebuilds the station list after the nearest or the selected station changed.
     */
    void refreshCurrentAndSelectedStationKey();
}
