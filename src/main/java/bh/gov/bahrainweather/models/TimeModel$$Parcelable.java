/*
 * Carries a TimeModel through an Android Parcel as three ints: identity, hour and minute, and
 * write and read must keep that order. The identity is kept in an IdentityCollection that
 * writeToParcel and CREATOR each create fresh. It lets a model met twice in one parcel be written
 * once and read back as the same object.
 */
package bh.gov.bahrainweather.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TimeModel$$Parcelable implements Parcelable, ParcelWrapper<TimeModel> {
    private TimeModel timeModel$$0;

    public TimeModel$$Parcelable(TimeModel timeModel) {
        this.timeModel$$0 = timeModel;
    }

    public TimeModel getParcel() {
        return this.timeModel$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        TimeModel$$Parcelable.write(this.timeModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * For a known model, only its key is written. For a new model, the key from put is written,
     * then hour and minute.
     */
    public static void write(TimeModel timeModel, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(timeModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(timeModel));
            parcel.writeInt(timeModel.hour);
            parcel.writeInt(timeModel.minute);
        }
    }

    public static TimeModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // An identity that is still reserved belongs to a model whose read has not finished,
            // so this is a loop and reading aborts.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return identityCollection.get(identity);
            }
        } else {
            // Reserves first, fills the fields, then maps the parcel's identity to the finished
            // model for any later back-reference.
            int reservation = identityCollection.reserve();
            TimeModel timeModel = new TimeModel();
            identityCollection.put(reservation, timeModel);
            timeModel.hour = parcel.readInt();
            timeModel.minute = parcel.readInt();
            identityCollection.put(identity, timeModel);
            return timeModel;
        }
    }

    /**
     * Each unparcel uses its own IdentityCollection.
     */
    public static final Creator<TimeModel$$Parcelable> CREATOR = new Creator<TimeModel$$Parcelable>() {
        public TimeModel$$Parcelable createFromParcel(Parcel parcel) {
            return new TimeModel$$Parcelable(TimeModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TimeModel$$Parcelable[] newArray(int size) {
            return new TimeModel$$Parcelable[size];
        }
    };
}
