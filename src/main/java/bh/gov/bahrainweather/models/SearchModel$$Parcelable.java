/*
 * Carries a SearchModel through an Android Parcel. write sends an identity int and then the
 * private keyword, which it reaches through InjectionUtil by field name. read takes them back in
 * that order. The identity lets one model reached twice in a parcel be written once and shared on
 * reading.
 */
package bh.gov.bahrainweather.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SearchModel$$Parcelable implements Parcelable, ParcelWrapper<SearchModel> {
    private SearchModel searchModel$$0;

    public SearchModel$$Parcelable(SearchModel searchModel) {
        this.searchModel$$0 = searchModel;
    }

    public SearchModel getParcel() {
        return this.searchModel$$0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        SearchModel$$Parcelable.write(this.searchModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * For a model already seen, only its key is written. For a new model, put assigns a key, which
     * is written before the keyword.
     */
    public static void write(SearchModel searchModel, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(searchModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(searchModel));
            parcel.writeString(InjectionUtil.getField(String.class, SearchModel.class, searchModel, "keyword"));
        }
    }

    public static SearchModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known identity is either a finished model, which is returned as is, or one still being
        // built. The second case means a loop and raises ParcelerRuntimeException.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return identityCollection.get(identity);
            }
        } else {
            // Reserving before reading marks the model as in progress. The final put then maps the
            // parcel's identity to it.
            int reservation = identityCollection.reserve();
            SearchModel searchModel = new SearchModel();
            identityCollection.put(reservation, searchModel);
            InjectionUtil.setField(SearchModel.class, searchModel, "keyword", parcel.readString());
            identityCollection.put(identity, searchModel);
            return searchModel;
        }
    }

    /**
     * CREATOR unwraps each parcel with a fresh IdentityCollection.
     */
    public static final Creator<SearchModel$$Parcelable> CREATOR = new Creator<SearchModel$$Parcelable>() {
        public SearchModel$$Parcelable createFromParcel(Parcel parcel) {
            return new SearchModel$$Parcelable(SearchModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SearchModel$$Parcelable[] newArray(int size) {
            return new SearchModel$$Parcelable[size];
        }
    };
}
