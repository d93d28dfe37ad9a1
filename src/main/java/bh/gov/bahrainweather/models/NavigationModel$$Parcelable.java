/*
 * Writes a NavigationModel into an Android Parcel and rebuilds it. Most NavigationModel fields are
 * private, so write and read reach them through InjectionUtil by field name; only badgeCount is
 * accessed directly. The two methods must agree on this order: identity, rewind, icon, fragment
 * class, title, badgeCount, selected, navigateViaBroadcast, stepBack. writeToParcel and CREATOR
 * each begin a fresh IdentityCollection, so identities are shared only within one parcel.
 */
package bh.gov.bahrainweather.models;

import android.os.Parcel;
import android.os.Parcelable;

import bh.gov.bahrainweather.views.fragments.AbstractFragment;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NavigationModel$$Parcelable implements Parcelable, ParcelWrapper<NavigationModel> {
    private NavigationModel navigationModel$$0;

    public NavigationModel$$Parcelable(NavigationModel navigationModel) {
        this.navigationModel$$0 = navigationModel;
    }

    public NavigationModel getParcel() {
        return this.navigationModel$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        NavigationModel$$Parcelable.write(this.navigationModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A model already written into this parcel costs a single int, its existing key. A new model
     * gets a key from put and then writes all eight fields.
     */
    public static void write(NavigationModel navigationModel, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(navigationModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(navigationModel));
            // Booleans travel as ints, 1 for true and 0 for false. read turns them back with == 1,
            // so any other int reads as false.
            parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, NavigationModel.class, navigationModel, "rewind").booleanValue() ? 1 : 0);
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, NavigationModel.class, navigationModel, "icon").intValue());
            // The fragment class goes through writeSerializable, since Class is Serializable. The
            // field-name strings here must match NavigationModel's declarations, or InjectionUtil
            // fails at runtime.
            parcel.writeSerializable(InjectionUtil.getField(new InjectionUtil.GenericType<Class<? extends AbstractFragment>>(), NavigationModel.class, navigationModel, "navigationFragmentClass"));
            parcel.writeString(InjectionUtil.getField(String.class, NavigationModel.class, navigationModel, "title"));
            parcel.writeInt(navigationModel.badgeCount);
            parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, NavigationModel.class, navigationModel, "selected").booleanValue() ? 1 : 0);
            parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, NavigationModel.class, navigationModel, "navigateViaBroadcast").booleanValue() ? 1 : 0);
            parcel.writeInt(InjectionUtil.getField(Boolean.TYPE, NavigationModel.class, navigationModel, "stepBack").booleanValue() ? 1 : 0);
        }
    }

    public static NavigationModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A still-reserved identity means this model is mid-construction further up the read.
            // That loop cannot be resolved, so reading stops with an exception.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return identityCollection.get(identity);
            }
        } else {
            // Reserving a slot before any field is read marks the model as in progress for the
            // loop check above.
            int reservation = identityCollection.reserve();
            NavigationModel navigationModel = new NavigationModel();
            identityCollection.put(reservation, navigationModel);
            InjectionUtil.setField(NavigationModel.class, navigationModel, "rewind", Boolean.valueOf(parcel.readInt() == 1));
            InjectionUtil.setField(NavigationModel.class, navigationModel, "icon", Integer.valueOf(parcel.readInt()));
            // readSerializable returns the Class object, which is stored back into
            // navigationFragmentClass by name.
            InjectionUtil.setField(NavigationModel.class, navigationModel, "navigationFragmentClass", parcel.readSerializable());
            InjectionUtil.setField(NavigationModel.class, navigationModel, "title", parcel.readString());
            navigationModel.badgeCount = parcel.readInt();
            InjectionUtil.setField(NavigationModel.class, navigationModel, "selected", Boolean.valueOf(parcel.readInt() == 1));
            InjectionUtil.setField(NavigationModel.class, navigationModel, "navigateViaBroadcast", Boolean.valueOf(parcel.readInt() == 1));
            InjectionUtil.setField(NavigationModel.class, navigationModel, "stepBack", Boolean.valueOf(parcel.readInt() == 1));
            // Records the model under the parcel's own identity, so later back-references in the
            // same parcel return this instance.
            identityCollection.put(identity, navigationModel);
            return navigationModel;
        }
    }

    /**
     * Each top-level unparcel starts its own IdentityCollection and wraps the rebuilt model.
     */
    public static final Creator<NavigationModel$$Parcelable> CREATOR = new Creator<NavigationModel$$Parcelable>() {
        public NavigationModel$$Parcelable createFromParcel(Parcel parcel) {
            return new NavigationModel$$Parcelable(NavigationModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public NavigationModel$$Parcelable[] newArray(int size) {
            return new NavigationModel$$Parcelable[size];
        }
    };
}
