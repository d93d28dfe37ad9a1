/*
 * Base entry made of a label resource id and a selection flag.
 */
package bh.gov.bahrainweather.models;

public class LocationModel {
    public int labelResource;
    public boolean isSelected;

    /**
     * Defaults to label resource 0 and not selected.
     */
    public LocationModel() {
        this(0, false);
    }

    public LocationModel(int labelResource,  boolean isSelected) {
        this.labelResource = labelResource;
        this.isSelected = isSelected;
    }
}
