/*
 * Uses the same endpoint and API proxy as its parent, but response bodies go through
 * ImageConverter instead of the Gson deserializers.
 */
package bh.gov.bahrainweather.networks;

import retrofit.converter.Converter;

public class WundergroundMapNetworkService extends WUndergroundNetworkService {

    public WundergroundMapNetworkService() {
        super();
    }

    @Override
    protected Converter getConverter() {
        return new ImageConverter();
    }
}
