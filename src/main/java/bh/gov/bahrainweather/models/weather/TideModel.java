/*
 * Pairs a Date with a height string, parcelable through Parceler.
 */
package bh.gov.bahrainweather.models.weather;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class TideModel {
    public Date date;
    public String height;
}
