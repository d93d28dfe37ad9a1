/*
 * Holds the sun and moon rise and set times as Dates.
 */
package bh.gov.bahrainweather.models.weather;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class AstronomyModel {
    public Date moonrise;
    public Date moonset;
    public Date sunrise;
    public Date sunset;

    /**
     * Kept explicitly because the Parcel reader calls new AstronomyModel(), and declaring the
     * two-argument constructor removes the implicit one.
     */
    public AstronomyModel() {
    }

    /**
     * Leaves moonrise and moonset null.
     */
    public AstronomyModel(Date sunrise, Date sunset) {
        this.sunrise = sunrise;
        this.sunset = sunset;
    }
}
