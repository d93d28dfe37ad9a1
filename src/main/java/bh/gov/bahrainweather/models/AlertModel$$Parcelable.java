/*
 * Moves an AlertModel across an Android Parcel and back. writeToParcel and CREATOR each start a
 * new IdentityCollection and hand off to the static write and read. Both must handle the same
 * fields in the same order: an identity int, then callback, type, title and message. The identity
 * lets a model reached twice in one parcel be written once and read back as the same instance.
 */
package bh.gov.bahrainweather.models;

import android.os.Parcel;
import android.os.Parcelable;

import bh.gov.bahrainweather.enums.AlertType;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AlertModel$$Parcelable implements Parcelable, ParcelWrapper<AlertModel> {
    private AlertModel alertModel$$0;

    public AlertModel$$Parcelable(AlertModel alertModel) {
        this.alertModel$$0 = alertModel;
    }

    public AlertModel getParcel() {
        return this.alertModel$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        AlertModel$$Parcelable.write(this.alertModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * If this model was already written into this parcel, only its identity int is written.
     * Otherwise put registers it, and the new key is written before its four fields.
     */
    public static void write(AlertModel alertModel, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(alertModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(alertModel));
            parcel.writeSerializable(alertModel.callback);
            // The enum travels by constant name, with null kept as a null string. Renaming an
            // AlertType constant therefore breaks parcels that read rebuilds with Enum.valueOf.
            parcel.writeString((alertModel.type == null ? null : alertModel.type.name()));
            parcel.writeString(alertModel.title);
            parcel.writeString(alertModel.message);
        }
    }

    public static AlertModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved identity belongs to an object that is still being read, so returning it
            // would hand out a half-built model.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return identityCollection.get(identity);
            }
        } else {
            int reservation = identityCollection.reserve();
            AlertModel alertModel = new AlertModel();
            identityCollection.put(reservation, alertModel);
            alertModel.callback = (Class) parcel.readSerializable();
            String typeName = parcel.readString();
            alertModel.type = (typeName == null ? null : Enum.valueOf(AlertType.class, typeName));
            alertModel.title = parcel.readString();
            alertModel.message = parcel.readString();
            // Maps the identity from the parcel to the finished model, so later back-references in
            // the same parcel return this instance.
            identityCollection.put(identity, alertModel);
            return alertModel;
        }
    }

    public static final Creator<AlertModel$$Parcelable> CREATOR = new Creator<AlertModel$$Parcelable>() {
        public AlertModel$$Parcelable createFromParcel(Parcel parcel) {
            return new AlertModel$$Parcelable(AlertModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public AlertModel$$Parcelable[] newArray(int size) {
            return new AlertModel$$Parcelable[size];
        }
    };
}
