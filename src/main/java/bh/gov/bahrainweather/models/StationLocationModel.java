/*
 * A LocationModel for a station row, carrying its current observation, a key, an isCurrent flag
 * and the row's ViewType.
 */
package bh.gov.bahrainweather.models;

import bh.gov.bahrainweather.models.weather.CurrentObservationModel;

public class StationLocationModel extends LocationModel {
    public CurrentObservationModel currentObservation;
    public boolean isCurrent;
    public String key;
    public ViewType type;

    public StationLocationModel(CurrentObservationModel currentObservation, int labelResource,  boolean isCurrent, boolean isSelected, String key, ViewType type) {
        super(labelResource, isSelected);
        this.currentObservation = currentObservation;
        this.isCurrent = isCurrent;
        this.key = key;
        this.type = type;
    }

    public enum ViewType {
        LOCATION,
        LABEL,
        CHECKER;

        /**
         * Maps an int to the constant with that ordinal by scanning values(). For example, 0 gives
         * LOCATION, 2 gives CHECKER, and 3 or a negative value gives null. Reordering the
         * constants changes the mapping.
         */
        public static ViewType fromValue(int value) {
            for(ViewType t : values()) {
                if (t.ordinal() == value) {
                    return t;
                }
            }

            return null;
        }
    }
}
