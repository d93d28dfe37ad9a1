/*
 * Wraps an AlertModel as an Android Parcelable and flattens it to and from a Parcel one field at a
 * time. writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and then
 * call the static write and read. Other wrappers call write and read directly with their own
 * shared collection when an alert is nested inside them. The Parcel carries no field names, only a
 * sequence of values, so read must consume them in exactly the order write emits them.
 */
package bh.gov.bahrainweather.models.weather;

import android.os.Parcel;
import android.os.Parcelable;

import bh.gov.bahrainweather.enums.Severity;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AlertModel$$Parcelable
    implements Parcelable, ParcelWrapper<bh.gov.bahrainweather.models.weather.AlertModel>
{

    /**
     * Instance passed to the constructor or rebuilt by CREATOR; getParcel returns this same
     * reference.
     */
    private bh.gov.bahrainweather.models.weather.AlertModel alertModel$$0;

    public AlertModel$$Parcelable(bh.gov.bahrainweather.models.weather.AlertModel alertModel$$2) {
        alertModel$$0 = alertModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write gets a new collection, so identity sharing spans only one
        // writeToParcel call.
        write(alertModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Appends the model using the caller's collection, which the day forecast writer shares across
     * every alert it writes.
     */
    public static void write(bh.gov.bahrainweather.models.weather.AlertModel alertModel$$2, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        // Checks whether this exact instance was already written in the current pass; -1 means it
        // has not been seen.
        int identity$$0 = identityCollection$$0 .getKey(alertModel$$2);
        if (identity$$0 != -1) {
            // The instance was seen before, so only its id goes out and read hands back the
            // instance it already built.
            parcel$$1 .writeInt(identity$$0);
        } else {
            // First time this instance is seen: register it, write its new id, then write its
            // fields in the fixed order read expects.
            parcel$$1 .writeInt(identityCollection$$0 .put(alertModel$$2));
            parcel$$1 .writeSerializable(alertModel$$2.date);
            Severity severity$$0 = alertModel$$2.severity;
            // The enum goes out as its constant name, or null; read turns the name back with
            // Enum.valueOf, so renaming a Severity constant breaks reading any parcel that still
            // holds the old name.
            parcel$$1 .writeString(severity$$0 == null ? null : severity$$0.name());
            parcel$$1 .writeSerializable(alertModel$$2.expires);
            parcel$$1 .writeString(alertModel$$2.messageAr);
            if (alertModel$$2.areasAr == null) {
                // -1 marks a null list, which stays distinct from an empty list that writes 0. For
                // ["A", "B"] the parcel gets 2, "A", "B".
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(alertModel$$2.areasAr.size());
                for (java.lang.String areasAr$$3 : alertModel$$2.areasAr) {
                    parcel$$1 .writeString(areasAr$$3);
                }
            }
            parcel$$1 .writeString(alertModel$$2.name);
            if (alertModel$$2.areas == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(alertModel$$2.areas.size());
                for (java.lang.String areas$$2 : alertModel$$2.areas) {
                    parcel$$1 .writeString(areas$$2);
                }
            }
            parcel$$1 .writeString(alertModel$$2.message);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public bh.gov.bahrainweather.models.weather.AlertModel getParcel() {
        return alertModel$$0;
    }

    /**
     * Android finds this field by the exact name CREATOR when unmarshalling, so it must stay
     * public static final.
     */
    public static final Parcelable.Creator<bh.gov.bahrainweather.models.weather.AlertModel$$Parcelable> CREATOR = new Parcelable.Creator<bh.gov.bahrainweather.models.weather.AlertModel$$Parcelable>() {


        @Override
        public bh.gov.bahrainweather.models.weather.AlertModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each top-level read starts with an empty collection, matching the fresh one
            // writeToParcel uses.
            return new bh.gov.bahrainweather.models.weather.AlertModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public bh.gov.bahrainweather.models.weather.AlertModel$$Parcelable[] newArray(int size) {
            return new bh.gov.bahrainweather.models.weather.AlertModel$$Parcelable[size];
        }
    };

    /**
     * Consumes exactly what write produced, starting at the parcel's current position, and returns
     * either a new instance or one already built in this pass.
     */
    public static bh.gov.bahrainweather.models.weather.AlertModel read(Parcel parcel$$5, IdentityCollection identityCollection$$4) {
        int identity$$1 = parcel$$5 .readInt();
        bh.gov.bahrainweather.models.weather.AlertModel alertModel$$1;
        // An id already in the collection refers back to an instance built earlier in this same
        // read.
        if (identityCollection$$4 .containsKey(identity$$1)) {
            // A slot that is reserved but has no finished instance cannot be handed out, so
            // reading aborts instead of returning a partial object.
            if (identityCollection$$4 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            alertModel$$1 = identityCollection$$4 .get(identity$$1);
        } else {
            // The slot is reserved and filled before any field is read, so the ids given out here
            // line up with those put assigned on the write side.
            int reservation$$0 = identityCollection$$4 .reserve();
            alertModel$$1 = new bh.gov.bahrainweather.models.weather.AlertModel();
            identityCollection$$4 .put(reservation$$0, alertModel$$1);
            alertModel$$1.date = (java.util.Date) parcel$$5 .readSerializable();
            String severityName = parcel$$5 .readString();
            // Enum.valueOf throws IllegalArgumentException for a name that is not a Severity
            // constant.
            alertModel$$1.severity = severityName == null ? null : Enum.valueOf(Severity.class, severityName);
            alertModel$$1.expires = (java.util.Date) parcel$$5 .readSerializable();
            alertModel$$1.messageAr = parcel$$5 .readString();
            java.util.ArrayList<java.lang.String> areasArList;
            int areasArCount = parcel$$5 .readInt();
            // Any negative count, not only -1, restores a null list.
            if (areasArCount < 0) {
                areasArList = null;
            } else {
                areasArList = new java.util.ArrayList<java.lang.String>(areasArCount);
                for (int i = 0; i < areasArCount; i++) {
                    java.lang.String areasAr$$0;
                    areasAr$$0 = parcel$$5 .readString();
                    areasArList .add(areasAr$$0);
                }
            }
            alertModel$$1.areasAr = areasArList;
            alertModel$$1.name = parcel$$5 .readString();
            java.util.ArrayList<java.lang.String> areasList;
            int areasCount = parcel$$5 .readInt();
            if (areasCount < 0) {
                areasList = null;
            } else {
                areasList = new java.util.ArrayList<java.lang.String>(areasCount);
                for (int i = 0; i < areasCount; i++) {
                    java.lang.String areas$$0;
                    areas$$0 = parcel$$5 .readString();
                    areasList .add(areas$$0);
                }
            }
            alertModel$$1.areas = areasList;
            alertModel$$1.message = parcel$$5 .readString();
            // Records the instance under the id read from the parcel, so later occurrences of that
            // id resolve to it.
            identityCollection$$4 .put(identity$$1, alertModel$$1);
        }
        return alertModel$$1;
    }

}
