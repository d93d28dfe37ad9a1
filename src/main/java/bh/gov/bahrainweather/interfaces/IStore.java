/*
 * A store that exposes the provider it gets network service instances from.
 */
package bh.gov.bahrainweather.interfaces;

public interface IStore {
    IServiceProvider getServiceProvider();
}
