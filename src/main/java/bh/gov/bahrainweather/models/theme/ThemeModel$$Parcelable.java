/*
 * Wraps a ThemeModel so Android can pass it through a Parcel. writeToParcel and the CREATOR each
 * start a fresh IdentityCollection and hand off to the static write and read. Those two must
 * mirror each other: the same six fields, in the same order, with the same types. The collection
 * gives each instance an int key, so an instance met again within one write is stored as its key
 * alone and is read back as the same object.
 */
package bh.gov.bahrainweather.models.theme;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ThemeModel$$Parcelable
        implements Parcelable, ParcelWrapper<ThemeModel>
{

    private ThemeModel themeModel$$0;
    public final static Parcelable.Creator<ThemeModel$$Parcelable> CREATOR = new Creator<ThemeModel$$Parcelable>()
    {


        @Override
        public ThemeModel$$Parcelable createFromParcel(Parcel parcel$$0)
        {
            // A new IdentityCollection per unparcel means keys never carry over between separate
            // parcels.
            return new ThemeModel$$Parcelable(ThemeModel$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }


        @Override
        public ThemeModel$$Parcelable[] newArray(int size)
        {
            return new ThemeModel$$Parcelable[size];
        }

    };

    public ThemeModel$$Parcelable(ThemeModel themeModel$$2)
    {
        themeModel$$0 = themeModel$$2;
    }


    @Override
    public void writeToParcel(Parcel parcel$$1, int flags)
    {
        write(themeModel$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * A key of -1 means the instance is not yet in this collection. Example: writing one model
     * twice with the same collection emits the key plus six fields the first time, and only the
     * key the second time.
     */
    public static void write(ThemeModel themeModel$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0)
    {
        int identity$$0 = identityMap$$0.getKey(themeModel$$1);
        if (identity$$0 != -1)
        {
            parcel$$2.writeInt(identity$$0);
        }
        else
        {
            parcel$$2.writeInt(identityMap$$0.put(themeModel$$1));
            // This order defines the layout in the parcel, and read consumes the fields in exactly
            // this order. Reordering one side alone misreads every later field.
            parcel$$2.writeInt(themeModel$$1.toolbarColor);
            parcel$$2.writeString(themeModel$$1.normalBackground);
            parcel$$2.writeInt(themeModel$$1.textColor);
            parcel$$2.writeString(themeModel$$1.suppressedBackground);
            parcel$$2.writeInt(themeModel$$1.gradientColor2);
            parcel$$2.writeInt(themeModel$$1.gradientColor1);
        }
    }

    @Override
    public ThemeModel getParcel()
    {
        return themeModel$$0;
    }

    public static ThemeModel read(Parcel parcel$$3, IdentityCollection identityMap$$1)
    {
        int identity$$1 = parcel$$3.readInt();
        // A known key is either a finished instance, which is returned as is, or one still being
        // built, which throws to stop an endless loop.
        if (identityMap$$1.containsKey(identity$$1))
        {
            if (identityMap$$1.isReserved(identity$$1))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return identityMap$$1.get(identity$$1);
        }
        // The slot is reserved before any field is read, so a key seen again mid-read is
        // recognized as in progress.
        int reservation = identityMap$$1.reserve();
        ThemeModel themeModel$$0 =
                new ThemeModel();

        identityMap$$1.put(reservation, themeModel$$0);

        // Fields are read in the same order they were written
        themeModel$$0.toolbarColor = parcel$$3.readInt();
        themeModel$$0.normalBackground = parcel$$3.readString();
        themeModel$$0.textColor = parcel$$3.readInt();
        themeModel$$0.suppressedBackground = parcel$$3.readString();
        themeModel$$0.gradientColor2 = parcel$$3.readInt();
        themeModel$$0.gradientColor1 = parcel$$3.readInt();
        // Registering under the key read from the parcel lets later back-references to that key
        // resolve to this object.
        identityMap$$1.put(identity$$1, themeModel$$0);
        return themeModel$$0;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}
