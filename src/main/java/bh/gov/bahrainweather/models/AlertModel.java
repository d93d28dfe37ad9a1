/*
 * Plain alert data in public fields. The @Parcel annotation lets Parceler wrap it through
 * AlertModel$$Parcelable.
 */
package bh.gov.bahrainweather.models;

import bh.gov.bahrainweather.enums.AlertType;

import org.parceler.Parcel;

@Parcel
public class AlertModel {
    public static final String PARCELABLE_KEY = "alert_model_parcelable";

    public AlertType type;
    public String title;
    public String message;
    public Class<?> callback;
}
