/*
 * Holds a location's name, code and nullable coordinates, parcelable through Parceler.
 */
package bh.gov.bahrainweather.models.weather;

import org.parceler.Parcel;

@Parcel
public class LocationModel {
    public String name, code;
    public Float latitude;
    public Float longitude;
}
