/*
 * Client for the RainViewer radar service. The API is built once in the constructor, using the
 * base class's plain Gson converter and the endpoint from the string resources.
 */
package bh.gov.bahrainweather.networks;

import bh.gov.bahrainweather.R;

public class RainViewerNetworkService extends AbstractNetworkService {

    private IRainViewerApi api;

    public RainViewerNetworkService() {
        super();
        api = getAdapter().create(IRainViewerApi.class);
    }

    public IRainViewerApi getApi() {
        return api;
    }

    @Override
    protected String getEndpoint() {
        return getString(R.string.rainviewer_endpoint);
    }
}
