/*
 * An ArrayAdapter that also keeps the IStoreProvider given at construction, so subclasses can pass
 * it to the view models they build for each row.
 */
package bh.gov.bahrainweather.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import bh.gov.bahrainweather.interfaces.IStoreProvider;

import java.util.List;

public class BasicListAdapter<T> extends ArrayAdapter<T> {
    private IStoreProvider storeProvider;

    public IStoreProvider getStoreProvider() {
        return storeProvider;
    }

    public BasicListAdapter(IStoreProvider storeProvider, Context context, int resource, List<T> objects) {
        super(context, resource, objects);
        this.storeProvider = storeProvider;
    }
}
