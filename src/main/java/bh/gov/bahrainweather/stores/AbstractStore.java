package bh.gov.bahrainweather.stores;

import bh.gov.bahrainweather.interfaces.IServiceProvider;
import bh.gov.bahrainweather.interfaces.IStore;

/**
 * Base class for all store classes, holds reference to service provider than can be used to acquire
 * any service needed for the store
 */

public class AbstractStore implements IStore {
    private IServiceProvider serviceProvider;

    @Override
    public IServiceProvider getServiceProvider() {
        return serviceProvider;
    }

    /**
     * Subclasses look up their network services through this provider.
     */
    public AbstractStore(IServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }
}
