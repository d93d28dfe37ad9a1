/*
 * Wraps an AstronomyModel as a Parcelable and writes or reads its four Date fields in a fixed
 * order. The static write and read take a shared IdentityCollection, so an instance seen twice in
 * one pass is written once and then referred to by id. writeToParcel and CREATOR start a fresh
 * collection for each top-level call.
 */
package bh.gov.bahrainweather.models.weather;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AstronomyModel$$Parcelable
    implements Parcelable, ParcelWrapper<bh.gov.bahrainweather.models.weather.AstronomyModel>
{

    private bh.gov.bahrainweather.models.weather.AstronomyModel astronomyModel$$0;

    public AstronomyModel$$Parcelable(bh.gov.bahrainweather.models.weather.AstronomyModel astronomyModel$$2) {
        astronomyModel$$0 = astronomyModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection per call means the same model written into two separate parcels is
        // written out in full each time.
        write(astronomyModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(bh.gov.bahrainweather.models.weather.AstronomyModel astronomyModel$$2, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        int identity$$0 = identityCollection$$0 .getKey(astronomyModel$$2);
        // The instance was seen earlier in this pass, so only its id goes out, and read returns
        // the same object.
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityCollection$$0 .put(astronomyModel$$2));
            // Dates travel through Java serialization, and a null Date round-trips as null.
            // Moonset is written first, so read must also take moonset first even though the model
            // declares moonrise first.
            parcel$$1 .writeSerializable(astronomyModel$$2.moonset);
            parcel$$1 .writeSerializable(astronomyModel$$2.sunrise);
            parcel$$1 .writeSerializable(astronomyModel$$2.sunset);
            parcel$$1 .writeSerializable(astronomyModel$$2.moonrise);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public bh.gov.bahrainweather.models.weather.AstronomyModel getParcel() {
        return astronomyModel$$0;
    }

    /**
     * Android looks this field up by the exact name CREATOR, so it must stay public static final.
     */
    public static final Parcelable.Creator<bh.gov.bahrainweather.models.weather.AstronomyModel$$Parcelable> CREATOR = new Parcelable.Creator<bh.gov.bahrainweather.models.weather.AstronomyModel$$Parcelable>() {


        @Override
        public bh.gov.bahrainweather.models.weather.AstronomyModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new bh.gov.bahrainweather.models.weather.AstronomyModel$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public bh.gov.bahrainweather.models.weather.AstronomyModel$$Parcelable[] newArray(int size) {
            return new bh.gov.bahrainweather.models.weather.AstronomyModel$$Parcelable[size];
        }
    };

    public static bh.gov.bahrainweather.models.weather.AstronomyModel read(Parcel parcel$$5, IdentityCollection identityCollection$$4) {
        int identity$$1 = parcel$$5 .readInt();
        bh.gov.bahrainweather.models.weather.AstronomyModel astronomyModel$$1;
        if (identityCollection$$4 .containsKey(identity$$1)) {
            // A reserved slot with no finished instance cannot be returned, so reading stops with
            // an exception.
            if (identityCollection$$4 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            astronomyModel$$1 = identityCollection$$4 .get(identity$$1);
        } else {
            // The instance is registered before its Dates are read, which keeps the read-side ids
            // in step with the write-side ids.
            int reservation$$0 = identityCollection$$4 .reserve();
            astronomyModel$$1 = new bh.gov.bahrainweather.models.weather.AstronomyModel();
            identityCollection$$4 .put(reservation$$0, astronomyModel$$1);
            // Values are read in the write order moonset, sunrise, sunset, moonrise; swapping two
            // of these lines would not fail but would silently exchange values, since all four are
            // Dates.
            astronomyModel$$1.moonset = (java.util.Date) parcel$$5 .readSerializable();
            astronomyModel$$1.sunrise = (java.util.Date) parcel$$5 .readSerializable();
            astronomyModel$$1.sunset = (java.util.Date) parcel$$5 .readSerializable();
            astronomyModel$$1.moonrise = (java.util.Date) parcel$$5 .readSerializable();
            // Records the instance under the id read from the parcel, so a later bare id resolves
            // to it.
            identityCollection$$4 .put(identity$$1, astronomyModel$$1);
        }
        return astronomyModel$$1;
    }

}
