/*
 * Holds one weather alert in public fields; the Parcel reader creates it with the implicit no-arg
 * constructor and then assigns each field directly.
 */
package bh.gov.bahrainweather.models.weather;

import bh.gov.bahrainweather.enums.Severity;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class AlertModel {
    public Date date;
    public Severity severity;
    public Date expires;
    public String messageAr;
    public List<String> areasAr;
    public String name;
    public List<String> areas;
    public String message;
}
