package bh.gov.bahrainweather.interfaces;

/**
 * Hands out the one instance of each store.
 */
public interface IStoreProvider {
    <T> T getStore(Class<T> storeClass);
}
