/*
 * Caches weather data from the Bahrain service and wraps its Retrofit calls for current weather,
 * FCM token registration, map image listings and image downloads. Each request is asynchronous,
 * and its result goes to the caller's callback. Only fetchWeatherData and readFromPrefs change the
 * cached weatherData, which needNewData and isDataValid then judge by its age and dirty flag.
 * Image listings are cut down to today's files, and each download is paired with an ImageCallback
 * for a file in the given directory. isInArea tests a location against a fixed box around Bahrain.
 */
package bh.gov.bahrainweather.stores;

import android.content.SharedPreferences;
import android.location.Location;

import bh.gov.bahrainweather.enums.MapType;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.interfaces.IServiceProvider;
import bh.gov.bahrainweather.interfaces.OnWeatherDataCallback;
import bh.gov.bahrainweather.managers.MapFileManager;
import bh.gov.bahrainweather.models.FCMRegistrationResponseModel;
import bh.gov.bahrainweather.models.NginxFileEntry;
import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.networks.BahrainNetworkService;
import bh.gov.bahrainweather.networks.IBahrainApi;
import bh.gov.bahrainweather.networks.RainViewerNetworkService;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BahrainWeatherStore extends WeatherStore {
    /**
     * The southwest corner comes first, then the northeast, as LatLngBounds requires; a point at
     * latitude 26.0, longitude 50.55 lies inside, one at latitude 25.5 does not.
     */
    private static final LatLngBounds BOUNDS =
            new LatLngBounds(new LatLng(25.7091, 50.2966), new LatLng(26.3323, 50.8116));

    public static boolean isInArea(Location location) {
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());

        return BOUNDS.contains(point);
    }

    public BahrainWeatherStore(IServiceProvider serviceProvider) {
        super(serviceProvider);
    }

    /**
     * The model read from preferences is returned whatever its service type, but only a BAHRAIN
     * model replaces the cached data, so a saved model from another service never overwrites this
     * store's cache.
     */
    public WeatherModel readFromPrefs(SharedPreferences prefs) {
        WeatherModel weatherModel = WeatherModel.readFromPrefs(prefs);
        if (weatherModel != null && weatherModel.serviceType == WeatherServiceType.BAHRAIN) {
            this.weatherData = weatherModel;
        }
        return weatherModel;
    }

    public void fetchWeatherData(final OnWeatherDataCallback callback) {
        getServiceProvider()
                .getService(BahrainNetworkService.class)
                .getApi()
                .getData(new Callback<WeatherModel>() {
                    @Override
                    public void success(WeatherModel weatherModel, Response response) {
                        // Only a successful response updates the cache and clears the dirty flag.
                        // On failure both stay as they were, so needNewData keeps reporting that a
                        // refresh is due. With a null callback the cache is still updated.
                        weatherData = weatherModel;
                        mIsDataDirty = false;
                        if (callback != null) {
                            callback.success(weatherModel);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (callback != null) {
                            callback.error(error);
                        }
                    }
                });
    }

    public interface OnFCMRegistrationFinishedCallback {
        void onFCMRegistrationSuccess();

        void onFCMRegistrationError(Throwable error);
    }

    public void registerForFCM(String token, final OnFCMRegistrationFinishedCallback callback) {
        getServiceProvider()
                .getService(BahrainNetworkService.class)
                .getApi()
                .registerForFCM(token, new Callback<FCMRegistrationResponseModel>() {
                    @Override
                    public void success(FCMRegistrationResponseModel fcmRegistrationResponseModel,
                                        Response response) {
                        // An HTTP success whose body carries an error is still reported through
                        // onFCMRegistrationError, so success is signalled only when the response
                        // has no error.
                        if (fcmRegistrationResponseModel.error != null) {
                            if (callback != null) {
                                callback.onFCMRegistrationError(fcmRegistrationResponseModel.error);
                            }
                        } else if (callback != null) {
                            callback.onFCMRegistrationSuccess();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (callback != null) {
                            callback.onFCMRegistrationError(error);
                        }
                    }
                });
    }

    /**
     * Refresh when nothing is cached, the data was marked dirty, or it is older than MAX_DATA_AGE
     * (15 minutes).
     */
    public boolean needNewData() {
        // The null check comes first so weatherData.time is never read on an empty cache. Example:
        // data fetched 20 minutes ago and not dirty gives true, since 20 minutes exceeds the
        // 15-minute limit.
        return weatherData == null ||
                mIsDataDirty ||
                System.currentTimeMillis() - weatherData.time.getTime() > MAX_DATA_AGE;
    }

    /**
     * Data up to DATA_VALIDITY (4 hours) old stays valid. Between 15 minutes and 4 hours it is
     * both valid and due for a refresh.
     */
    public boolean isDataValid() {
        // An empty cache is never valid; data 3 hours old gives true, data 5 hours old gives
        // false.
        return weatherData == null ?
                false :
                System.currentTimeMillis() - weatherData.time.getTime() <= DATA_VALIDITY;
    }

    public interface OnDirectoryListingFinishedCallback {
        void onListingComplete(List<NginxFileEntry> listing, Exception error);
    }

    public void getImageListing(MapType mapType,
                                final OnDirectoryListingFinishedCallback callback) {
        Callback<List<NginxFileEntry>> listingCallback = new Callback<List<NginxFileEntry>>() {
            @Override
            public void success(List<NginxFileEntry> nginxFileEntries, Response response) {
                // Entries whose name yields a timestamp before the start of the current local day
                // are dropped: a file stamped 23:50 yesterday is left out, one stamped 00:10 today
                // is kept. A null list from the server yields an empty list, not null, along with
                // a null error.
                List<NginxFileEntry> filteredEntries = new ArrayList<>();
                if (nginxFileEntries != null) {
                    Calendar todayAtMidnight = Calendar.getInstance();
                    todayAtMidnight.set(Calendar.HOUR_OF_DAY, 0);
                    todayAtMidnight.set(Calendar.MINUTE, 0);
                    todayAtMidnight.set(Calendar.SECOND, 0);
                    todayAtMidnight.set(Calendar.MILLISECOND, 0);
                    long midnight = todayAtMidnight.getTime().getTime();
                    for (NginxFileEntry entry : nginxFileEntries) {
                        long date = MapFileManager.getTimestamp(entry.name);
                        if (date >= midnight) {
                            filteredEntries.add(entry);
                        }
                    }
                }
                if (callback != null) {
                    callback.onListingComplete(filteredEntries, null);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (callback != null) {
                    // Failure passes a null listing and the RetrofitError, so callers tell the two
                    // outcomes apart by which argument is non-null.
                    callback.onListingComplete(null, error);
                }
            }
        };

        IBahrainApi api =
                getServiceProvider().getService(BahrainNetworkService.class).getApi();

        // A map type that matches none of these branches sends no request, so the callback is
        // never called.
        if (mapType == MapType.RADAR) {
            api.getRadarImageListing(listingCallback);
        } else if (mapType == MapType.SATELLITE) {
            api.getSatelliteImageListing(listingCallback);
        } else if (mapType == MapType.RAIN) {
            api.getRainImageListing(listingCallback);
        } else if (mapType == MapType.WIND) {
            api.getWindImageListing(listingCallback);
        } else if (mapType == MapType.TEMPERATURE) {
            api.getTemperatureImageListing(listingCallback);
        }
    }

    public ImageCallback<Response> downloadImage(MapType mapType, String imageFileName,
                                                 File destinationDir,
                                                 OnImageDownloadedCallback callback) {
        // The file is named after imageFileName as given, even for types whose request uses the
        // parsed name.
        final File destinationFile = new File(destinationDir, imageFileName);

        final IBahrainApi api =
                getServiceProvider().getService(BahrainNetworkService.class).getApi();
        getServiceProvider().getService(RainViewerNetworkService.class).getApi();

        ImageCallback<Response> imageCallback = new ImageCallback<>(destinationFile, callback);

        if (mapType == MapType.SATELLITE) {
            api.getSatelliteImage(imageFileName, imageCallback);
        } else if (mapType == MapType.RADAR) {
            api.getRadarImage(imageFileName, imageCallback);
        } else {
            // Satellite and radar requests use the file name as listed, while wind, rain and
            // temperature requests first pass it through NginxFileEntry.parseName.
            final String parsedName = NginxFileEntry.parseName(imageFileName);
            if (mapType == MapType.WIND) {
                api.getWindImage(parsedName, imageCallback);
            } else if (mapType == MapType.RAIN) {
                api.getRainImage(parsedName, imageCallback);
            } else if (mapType == MapType.TEMPERATURE) {
                api.getTemperatureImage(parsedName, imageCallback);
            }
        }

        // The callback is returned even when no branch matched and no request was sent.
        return imageCallback;
    }
}
