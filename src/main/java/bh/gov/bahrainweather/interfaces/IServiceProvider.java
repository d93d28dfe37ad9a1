package bh.gov.bahrainweather.interfaces;

/**
 * Hands out the one instance of each network service.
 */
public interface IServiceProvider {
    <T> T getService(Class<T> serviceClass);
}
