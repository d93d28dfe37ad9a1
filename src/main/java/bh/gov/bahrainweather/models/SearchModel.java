/*
 * Wraps a search keyword so it can be passed in a Bundle.
 */
package bh.gov.bahrainweather.models;

import android.os.Bundle;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
public class SearchModel {
    public static final String PARCELABLE_KEY = "search_model_parcelable_key";

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public SearchModel() {
    }

    public SearchModel(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Puts this model, wrapped by Parcels.wrap, under PARCELABLE_KEY in a new Bundle.
     */
    public Bundle makeBundle() {
        Bundle bundle = new Bundle();

        bundle.putParcelable(PARCELABLE_KEY, Parcels.wrap(this));

        return bundle;
    }
    /**
     * Two SearchModels are equal when their keywords are equal. Any other type falls back to
     * Object.equals, which compares identity.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof SearchModel) {
            return keyword.equals(((SearchModel)object).getKeyword());
        }

        return super.equals(object);
    }
}
