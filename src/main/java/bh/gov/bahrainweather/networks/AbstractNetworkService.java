package bh.gov.bahrainweather.networks;

import bh.gov.bahrainweather.managers.ThemeManager;

import com.google.gson.Gson;

import retrofit.RestAdapter;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

/**
 * Base of the network services. Subclasses create their API from getAdapter() in their
 * constructor, so the application context must be set on ThemeManager before a service is made.
 */
public abstract class AbstractNetworkService {

    protected RestAdapter getAdapter() {
        return new RestAdapter.Builder()
                .setEndpoint(getEndpoint())
                .setConverter(getConverter())
                .build();
    }

    /**
     * Plain Gson unless a service registers its own type adapters.
     */
    protected Converter getConverter() {
        return new GsonConverter(new Gson());
    }

    /**
     * The base URL every request path is appended to.
     */
    protected abstract String getEndpoint();

    /**
     * Reads an endpoint from the string resources.
     */
    protected String getString(int resId) {
        return ThemeManager.getInstance().getContext().getString(resId);
    }
}
