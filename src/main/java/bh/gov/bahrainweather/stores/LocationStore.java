package bh.gov.bahrainweather.stores;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import bh.gov.bahrainweather.interfaces.IServiceProvider;
import bh.gov.bahrainweather.managers.BahrainAppManager;
import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.models.weather.CurrentObservationModel;
import bh.gov.bahrainweather.models.weather.LocationModel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class provides a higher class for dealing with a fused location provider.
 *
 */

public class LocationStore extends AbstractStore {

    /**
     * The shared preferences is used to store location information.
     */
    public static final String PREFERENCES_KEY = "_location_preferences_key";

    /**
     * The request code used to request location services permission from the user.
     */
    public static final int LOCATION_PERMISSIONS_REQUEST = 101;

    /**
     * The request code used to request location settings.
     */
    public static final int LOCATION_SETTINGS_REQUEST = 102;

    /**
     * The storage key used to store the id of the selected world city.
     */
    private static final String SELECTED_WORLD_CITY_KEY = "selected_world_city_key";

    /**
     * The storage key used to define whether we should follow nearest bahrain station or not.
     */
    private static final String FOLLOW_BH_STATION_KEY = "follow_bh_station_key";

    /**
     * The storage key used to define whether we should follow nearest world city or not.
     */
    private static final String FOLLOW_WORLD_CITY_KEY = "follow_world_city_key";

    /**
     * The storage key will be used to store the selected bahrain station key.
     */
    private static final String SELECTED_BAHRAIN_STATION_KEY = "selected_bahrain_station_key";

    /**
     * The default station to use in case we are unable to get current location.
     */
    public static final String DEFAULT_BAHRAIN_STATION_KEY = "bahrain:Manama";

    /**
     * The shared preferences.
     */
    private SharedPreferences mLocationPreferences;

    /**
     * The Google API client object.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * PROPERTY ACTIVATED: This flag will be set after activating the store
     */
    private boolean mActivated = false;

    /**
     * PROPERTY CONNECTED: This flag will be set after connecting to google client API.
     */
    private boolean mConnected = false;

    /**
     * PROPERTY LOCATION PERMISSION: This flag will be set if the location permission is denied.
     */
    private boolean mLocationPermissionDenied = false;

    /**
     * The context object.
     */
    private Context mCurrentContext;

    /**
     * The activity object.
     */
    private Activity mCurrentActivity;

    /**
     * The callbacks used to run after user choices location permission.
     */
    private List<OnLocationAvailableCallback> mPendingLocationCallbacks;

    /**
     * The callbacks used to run after user enable location services.
     */
    private List<OnLocationSettingsCallback> mPendingLocationSettingsCallbacks;

    /**
     * The Location request object used to watch on location changes.
     */
    private LocationRequest mLocationRequest;

    /**
     * The timeout handler.
     */
    private Handler mLocationRequestTimeoutHandler;

    /**
     * Stores the user selected city.
     */
    private City mSelectedWorldCity;

    /**
     * Stores whether we should follow current location or not.
     */
    private boolean mFollowNearestWorldCity;

    /**
     * Stores whether we should follow nearest BH station or not.
     */
    private boolean mFollowNearestBahrainStation;

    /**
     * Stores the user selected Bahrain station key.
     */
    private String mSelectedBahrainStationKey;

    /**
     * The realm configuration object to obtain cities database.
     */
    private RealmConfiguration mCitiesRealmConfig;

    /**
     * The realm object used to perform query on realm database world cities.
     */
    private Realm mCitiesRealm;

    /**
     * The runnable object used to remove the observer after a time limit.
     */
    private Runnable mLocationRequestRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other queued copy of this timeout so it fires at most once for the current
            // request.
            mLocationRequestTimeoutHandler.removeCallbacks(this);
            // Removing updates needs a connected client; after a disconnect there is nothing to
            // remove.
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mLocationListener);
            // Clearing the request lets the next observeLocationChange start a new live request.
            mLocationRequest = null;
            // When no fix arrived within the window, every waiting caller gets null.
            notifyPendingLocationCallbacks(null);
        }
    };

    /**
     * The first non-null fix clears the request and answers all waiting callers. Updates keep
     * arriving until the timeout runnable removes them.
     */
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if(location != null){
                mLocationRequest = null;
                notifyPendingLocationCallbacks(location);
            }
        }
    };

    /**
     * The Google API client connection callback.
     */
    private GoogleApiClient.ConnectionCallbacks mGoogleApiClientConnectionCallback = new GoogleApiClient.ConnectionCallbacks() {

        @Override
        public void onConnected(@Nullable Bundle bundle) {
            // Callbacks queued while the client was still connecting are resumed here.
            mConnected = true;
            runPendingLocationCallbacks();
        }

        @Override
        public void onConnectionSuspended(int i) {
            mConnected = false;
        }
    };

    /**
     * The Google API client failed connection listener.
     */
    private GoogleApiClient.OnConnectionFailedListener mGoogleApiClientConnectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {

        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            // The client is dropped after a failed connect. From then on getLastLocationAsync and
            // getLocationSettingsAsync answer null or false at once.
            mGoogleApiClient.unregisterConnectionCallbacks(mGoogleApiClientConnectionCallback);
            mGoogleApiClient.unregisterConnectionFailedListener(mGoogleApiClientConnectionFailedListener);
            mGoogleApiClient = null;
            Log.e("LocationStore", "Google API client connection failed!!");
            // Waiting callers are released with null so none of them waits forever.
            notifyPendingLocationCallbacks(null);
        }
    };

    /**
     * The constructor of the class.
     *
     * @param services The service provider to use.
     */
    public LocationStore(IServiceProvider services) {
        super(services);
    }

    /**
     * Gets the selected world city by user.
     *
     * @return The the selected city by user.
     */
    public City getSelectedWorldCity() {
        return mSelectedWorldCity;
    }

    /**
     * Sets the selected world city.
     * Note that this will set opponent property 'follow nearest world city', to false.
     * This can be changed later by setting the field: followNearestWorldCity.
     *
     * @param selectedWorldCity The city to by set as selected city.
     */
    public void setSelectedWorldCity(City selectedWorldCity) {
        // Picking a city explicitly turns off following the nearest city.
        mFollowNearestWorldCity = false;
        mSelectedWorldCity = selectedWorldCity;
    }

    /**
     * Gets the selected station Key from user or actual location.
     *
     * @return The selected station key by user, or nearest station to current location.
     */
    public String getSelectedBahrainStationKey() {
        return mSelectedBahrainStationKey;
    }

    /**
     * Sets the selected Bahrain station Key.
     *
     * @param selectedBahrainStationKey The selected bahrain station key to use.
     */
    public void setSelectedBahrainStationKey(String selectedBahrainStationKey) {
        mSelectedBahrainStationKey = selectedBahrainStationKey;
    }

    /**
     * Gets whether we should follow nearest Bahrain station.
     *
     * @return Returns true if we should follow nearest bahrain station to current location.
     */
    public boolean getFollowNearestBahrainStation() {
        return mFollowNearestBahrainStation;
    }

    /**
     * Sets whether we should follow nearest Bahrain station to current location
     *
     * @param followNearestBahrainStation Sets whether to follow nearest bahrain station or not.
     */
    public void setFollowNearestBahrainStation(boolean followNearestBahrainStation) {
        mFollowNearestBahrainStation = followNearestBahrainStation;
    }

    /**
     * Gets whether we should follow current location to get the current nearest world city.
     *
     * @return True if we will keep following the location of the user to get the nearest city..
     */
    public boolean getFollowNearestWorldCity() {
        return mFollowNearestWorldCity;
    }

    /**
     * Sets whether we should follow the user location to get the nearest world city.
     *
     * @param followNearestWorldCity If true, we will always update the current nearest city to the user location.
     */
    public void setFollowNearestWorldCity(boolean followNearestWorldCity) {
        mFollowNearestWorldCity = followNearestWorldCity;
    }

    /**
     * The method which should be called to activate this store.
     * @param activity The current activity running.
     * @param context The current activity, or application context to use during execution.
     * @return This store object with building pattern.
     */
    public LocationStore activate(Activity activity, Context context) {
        // These are refreshed on every call, even when already active, so the identity check in
        // deactivate compares against the most recent activity.
        mCurrentActivity = activity;
        mCurrentContext = context;
        if (mActivated) return this;
        mActivated = true;
        mLocationPermissionDenied = false;
        if (mGoogleApiClient == null)
            mGoogleApiClient = new GoogleApiClient.Builder(mCurrentContext)
                    .addConnectionCallbacks(mGoogleApiClientConnectionCallback)
                    .addOnConnectionFailedListener(mGoogleApiClientConnectionFailedListener)
                    .addApi(LocationServices.API)
                    .build();
        // Connecting is asynchronous; mConnected only becomes true in onConnected.
        mGoogleApiClient.connect();

        // Initialize data (follow...)
        mCitiesRealmConfig = ((BahrainAppManager) getServiceProvider()).getCitiesRealmConfig();
        mCitiesRealm = Realm.getInstance(mCitiesRealmConfig);
        mLocationPreferences = mCurrentContext.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE);
        // Both follow flags default to true when nothing has been saved yet.
        mFollowNearestBahrainStation = mLocationPreferences.getBoolean(FOLLOW_BH_STATION_KEY, true);
        mFollowNearestWorldCity = mLocationPreferences.getBoolean(FOLLOW_WORLD_CITY_KEY, true);

        // Initialize user selected objects.
        int selectedWorldCityId = mLocationPreferences.getInt(SELECTED_WORLD_CITY_KEY, -1);
        // The stored default of -1 means no city; only positive ids are looked up.
        if (selectedWorldCityId > 0)
            mSelectedWorldCity = mCitiesRealm.where(City.class).equalTo("id", selectedWorldCityId).findFirst();
        else
            mSelectedWorldCity = null;

        // Get the selected bahrain station key if any.
        mSelectedBahrainStationKey = mLocationPreferences.getString(SELECTED_BAHRAIN_STATION_KEY, DEFAULT_BAHRAIN_STATION_KEY);

        return this;
    }

    /**
     * The method which should be called to de-activate this store.
     */
    public void deactivate(Activity activity){
        // Only the activity that last called activate can deactivate. A call from an older
        // activity after a newer one activated is ignored.
        if (mCurrentActivity != activity) return;
        if (!mActivated) return;
        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();
        // The next activate connects again, and the client is not used until onConnected.
        mConnected = false;

        // Save the selected objects.
        SharedPreferences.Editor editor = mLocationPreferences.edit();
        // Persists the current choices so the next activate restores them.
        editor.putBoolean(FOLLOW_BH_STATION_KEY, mFollowNearestBahrainStation)
                .putBoolean(FOLLOW_WORLD_CITY_KEY, mFollowNearestWorldCity)
                .putString(SELECTED_BAHRAIN_STATION_KEY, mSelectedBahrainStationKey);
        // With no selected city the stored id is left as it is.
        if (mSelectedWorldCity != null)
            editor.putInt(SELECTED_WORLD_CITY_KEY, mSelectedWorldCity.getId());
        // commit writes synchronously, so the values are on disk before the preferences reference
        // is dropped.
        editor.commit();
        mLocationPreferences = null;

        // Close the realm database.
        mCitiesRealm.close(); // Closing realm object regardless it was closed or not.
        mCitiesRealm = null;

        // Mark as de-activated.
        mActivated = false;
    }

    /**
     * Obtains the last location from the fused location provider.
     *
     * @return The last detected location, or null if no location is available.
     * @throws SecurityException Will be thrown if the application did not have the ACCESS_COARSE_LOCATION permisssion
     *                           or the user refused to give the control over location service!!
     */
    @Nullable
    public Location getLastLocation() throws SecurityException {
        // Returns null rather than throwing while the client is not connected yet.
        if (!mConnected) return null;
        if (ContextCompat.checkSelfPermission(mCurrentContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED)
            throw new SecurityException("Application does not have the COURSE_LOCATION permission granted.");
        return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
    }

    /**
     * Invoked to notify the app about the last location available. This will imply all the scenarios
     * to make this location available to the caller, including even asking for permission and turning location services on.
     *
     * @param callback The callback which will run once the location is available for usage, or
     *                 application failed to provide the location due to settings, permission, or any other issue.
     *                 This value can be null in case someone just want to ensure that location services are available.
     */
    public void getLastLocationAsync(OnLocationAvailableCallback callback) {
        Log.w("LOCATION", "GoogleApiClient =  "+mGoogleApiClient);
        // Without a client (never built, or dropped after a failed connect) the caller gets null
        // immediately.
        if(mGoogleApiClient == null){
            if (callback != null) callback.onLocationAvailable(null);
            return;
        }
        if (mPendingLocationCallbacks == null) mPendingLocationCallbacks = new ArrayList<>();

        // Until onConnected runs, callbacks wait in the pending list and
        // runPendingLocationCallbacks resumes them.
        if (!mConnected && callback != null) {
            Log.w("LOCATION", "NOT connected, waiting");
            mPendingLocationCallbacks.add(callback);
            return;
        }

        if (ContextCompat.checkSelfPermission(mCurrentContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            Log.w("LOCATION", "Permission denied");
            // The user is asked at most once per activation. The denied flag is cleared only by
            // activate or by a granted result.
            if (mLocationPermissionDenied || mCurrentActivity == null) {
                if (callback != null) callback.onLocationAvailable(null);
                return;
            }
            // The queued callback is answered from onRequestPermissionsResult, which the activity
            // must forward. A null callback is not queued.
            if (callback != null) mPendingLocationCallbacks.add(callback);
            ActivityCompat.requestPermissions(mCurrentActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSIONS_REQUEST);
        } else {
            Location location = null;
            try {
                location = getLastLocation();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            Log.w("LOCATION", "Location is = "+location);
            // No cached fix is available. A live fix is requested only if settings are already on;
            // no settings dialog is shown on this path.
            if (location == null) {
                // The callback is answered later by the location listener, the timeout runnable,
                // or the disabled branch below. A null callback is not queued.
                if (callback != null) mPendingLocationCallbacks.add(callback);
                getLocationSettingsAsync(false, new OnLocationSettingsCallback() {
                    @Override
                    public void onLocationSettingsEnabled(boolean enabled) {
                        Log.w("LOCATION", "Location settings enabled = "+enabled);
                        if(!enabled) {
                            notifyPendingLocationCallbacks(null);
                            return;
                        }
                        // Only one live request runs at a time; later callers just join the
                        // pending list.
                        if (mLocationRequest == null)
                            observeLocationChange();
                    }
                });
            }else{
                if(callback != null) callback.onLocationAvailable(location);
            }
        }
    }

    /**
     * Invoked to obtain the location services. If the services are off, the user
     * will be asked to enable location services.
     *
     * @param callback The callback which will be called in case the location settings is enabled or not.
     *                 If the location is enabled, we must assume the availability of last location,
     *                 but there is no guarantee that a location is already available.
     */
    public void getLocationSettingsAsync(OnLocationSettingsCallback callback) {
        getLocationSettingsAsync(true, callback);
    }

    /**
     * Invoked to obtain the location services. If the services are off, and the forceShowUserDialog is
     * set to true, the user will be asked to enable location services.
     *
     * @param forceUserUiDialog If set to true, and location services are not enabled, the user will be
     *                          asked to activate locations services.
     * @param callback The callback which will be called in case the location settings is enabled or not.
     *                 If the location is enabled, we must assume the availability of last location,
     *                 but there is no guarantee that a location is already available.
     */
    public void getLocationSettingsAsync(boolean forceUserUiDialog, OnLocationSettingsCallback callback) {
        if (mGoogleApiClient == null) {
            if(callback != null) callback.onLocationSettingsEnabled(false);
            return;
        }

        // This request only describes the needs for the settings check (10000 ms interval, 5000 ms
        // fastest, balanced power). No updates are started with it.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                locationSettingsResult.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        if (callback != null) callback.onLocationSettingsEnabled(true);
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Without permission to show UI, settings that need a resolution count as
                        // disabled.
                        if (!forceUserUiDialog) {
                            if(callback != null) callback.onLocationSettingsEnabled(false);
                            return;
                        }
                        if (mPendingLocationSettingsCallbacks == null)
                            mPendingLocationSettingsCallbacks = new ArrayList<>();
                        try {
                            // The callback is queued only once the dialog has started. If starting
                            // it throws, for example with no activity, the callback is answered
                            // false instead.
                            status.startResolutionForResult(mCurrentActivity, LOCATION_SETTINGS_REQUEST);
                            // Answered from onRequestLocationSettingsResult, which the activity
                            // must forward.
                            mPendingLocationSettingsCallbacks.add(callback);
                        } catch (Exception e) {
                            if(callback != null) callback.onLocationSettingsEnabled(false);
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        if (callback != null) callback.onLocationSettingsEnabled(false);
                        break;
                }
            }
        });
    }

    /**
     * Notifies the store about giving access for location services.
     * This method is usually called in onActivityResult method in the activity.
     *
     * @param requestCode Must be equivalent to LocationStore.LOCATION_SETTINGS_REQUEST
     * @param resultCode Must passed through long intent, this value can be either Activity.RESULT_OK or other value.
     */
    public void onRequestLocationSettingsResult(int requestCode, int resultCode) {
        if (requestCode != LOCATION_SETTINGS_REQUEST) return;
        // Only RESULT_OK counts as enabled; cancelling the dialog reports false.
        notifyPendingLocationSettingsCallbacks(resultCode == Activity.RESULT_OK);
    }

    /**
     * Notify the location store about the user decision regarding location permission.
     * This method is usually called in onRequestPermissionResult method in the activity.
     *
     * @param requestCode Must be equivalent to LocationStore.LOCATION_PERMISSIONS_REQUEST
     * @param permissions The permission name array.
     * @param grantResults The grant results array.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != LOCATION_PERMISSIONS_REQUEST) return;
        Location location = null;
        // An empty result array, as when the request is interrupted, is treated as a denial. Only
        // the first entry is read because a single permission is requested.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Blocks further permission prompts until the next activate.
            mLocationPermissionDenied = true;
        } else {
            mLocationPermissionDenied = false;
            try {
                location = getLastLocation();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        // Both branches release the waiting callers, with null on denial or when no cached fix
        // exists.
        notifyPendingLocationCallbacks(location);
    }

    /**
     * Obtains the city which should be used by application as specified by the user.
     *
     * @param callback The callback which will run once the city is available.
     *                 This value can be null in case we are only interested using evaluate multiple methods in dependency tree.
     */
    public void getSelectedWorldCity(OnWorldCityAvailableCallback callback) {
        // While following, the resolved city replaces the stored selection and is saved on
        // deactivate.
        if (mFollowNearestWorldCity) {
            getCurrentWorldCity(new OnWorldCityAvailableCallback() {
                @Override
                public void onWorldCityAvailable(City city) {
                    mSelectedWorldCity = city;
                    if (callback != null) callback.onWorldCityAvailable(city);
                }
            });
            return;
        }
        if (callback != null) callback.onWorldCityAvailable(mSelectedWorldCity);
    }

    /**
     * Gets the current world city to the user (At the moment he opened the app).
     *
     * @param callback The callback which will be executed on nearest city is available.
     *                 This value can only be null in case another method which can initiate application depending on this method only, and will need to have this method called anyway.
     */
    public void getCurrentWorldCity(final OnWorldCityAvailableCallback callback) {
        getLastLocationAsync(new OnLocationAvailableCallback() {
            @Override
            public void onLocationAvailable(Location location) {
                // A null location yields a null city, which is passed on to the caller.
                City city = getNearestWorldCityByLocation(location);
                if (callback != null) callback.onWorldCityAvailable(city);
            }
        });
    }

    /**
     * Queries the offline database to determine the nearest world city in the specified location.
     *
     * @param location The location to query database with.
     * @return The city object, or null if no location is given.
     */
    @Nullable
    public City getNearestWorldCityByLocation(Location location) {
        // Null location gives null without touching the database.
        if (location == null) return null;

        City city = null;
        // A separate Realm instance is opened per call and closed before returning, independent of
        // mCitiesRealm.
        Realm realm = Realm.getInstance(mCitiesRealmConfig);

        // Half-width of the search box in degrees. It grows by 2 per pass: 0.5, 2.5, 4.5 and so
        // on. At latitude 10.0 the first box spans 9.5 to 10.5, the second 7.5 to 12.5.
        double incrementValue = 0.5;
        // Walk through the entire world looking for a potential city which is closer to this point.
        while (city == null) {
            Double minLat = location.getLatitude() - incrementValue;
            Double maxLat = location.getLatitude() + incrementValue;
            Double minLong = location.getLongitude() - incrementValue;
            Double maxLong = location.getLongitude() + incrementValue;

            RealmResults<City> cityResults = realm.where(City.class)
                    .between("latitude", minLat.floatValue(), maxLat.floatValue())
                    .between("longitude", minLong.floatValue(), maxLong.floatValue())
                    .findAll();

            // Define the nearest city among the results, if any.
            Location cityLocationHolder = new Location("");
            // Starting at Float.MAX_VALUE makes the first city in the box win until a closer one
            // is found.
            float minCalculatedDistance = Float.MAX_VALUE;
            for (City candidate : cityResults) {
                cityLocationHolder.setLatitude(candidate.getLatitude());
                cityLocationHolder.setLongitude(candidate.getLongitude());
                float distance = location.distanceTo(cityLocationHolder);
                // The nearest is chosen only among cities inside the current box.
                if (distance < minCalculatedDistance) {
                    city = candidate;
                    minCalculatedDistance = distance;
                }
            }
            incrementValue += 2;
        }
        // The result is copied out of Realm so it stays readable after this instance is closed.
        city = realm.copyFromRealm(city);
        realm.close();
        return city;
    }

    /**
     * Gets current station to the user (At the moment he opened the app).
     * This method will check for user selection in case 'follow nearest station' was set to false.
     *
     * @param callback The callback which will be executed on nearest station is available.
     *                 This value can only be null in case another method which can initiate application depending on this method only, and will need to have this method called anyway.
     */
    public void getSelectedBahrainStationKey(final HashMap<String, CurrentObservationModel> observations, final OnBahrainStationAvailableCallback callback) {
        if (mFollowNearestBahrainStation) {
            getCurrentBahrainStationKey(observations, new OnBahrainStationAvailableCallback() {
                @Override
                public void onBahrainStationAvailable(String stationKey) {
                    // While following, the resolved key replaces the stored selection and is saved
                    // on deactivate.
                    mSelectedBahrainStationKey = stationKey;
                    if (callback != null) callback.onBahrainStationAvailable(stationKey);
                }
            });
        } else {
            if (callback != null) callback.onBahrainStationAvailable(mSelectedBahrainStationKey);
        }
    }

    /**
     * Gets current station nearest to the user (At the moment he opened the app).
     *
     * @param callback The callback which will be executed on nearest station is available.
     *                 This value can only be null in case another method which can initiate application depending on this method only, and will need to have this method called anyway.
     */
    public void getCurrentBahrainStationKey(final HashMap<String, CurrentObservationModel> observations, final OnBahrainStationAvailableCallback callback) {
        getLastLocationAsync(new OnLocationAvailableCallback() {
            @Override
            public void onLocationAvailable(Location location) {
                // A null location resolves to the default station key.
                String stationKey = getNearestStationByLocation(observations, location);
                if (callback != null) callback.onBahrainStationAvailable(stationKey);
            }
        });
    }

    /**
     * Register a location observer.
     * This method will keep observing location for specific period of time.
     */
    protected void observeLocationChange() {
        // Guards against stacking a second live request on top of a running one.
        if (mLocationRequest != null) return;
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Short intervals are used because the request lives only 2000 ms; at 200 ms about ten
        // fixes fit in that window.
        mLocationRequest.setInterval(200);
        mLocationRequest.setFastestInterval(100);
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, mLocationListener);
            // The Handler binds to the looper of the thread that first gets here, so that thread
            // must have one.
            if (mLocationRequestTimeoutHandler == null)
                mLocationRequestTimeoutHandler = new Handler();
            // The runnable ends the request and releases waiting callers with null if no fix
            // arrives within 2000 ms.
            mLocationRequestTimeoutHandler.postDelayed(mLocationRequestRunnable, 2000);
        } catch (SecurityException e) {
            mLocationRequest = null;
            e.printStackTrace();
            notifyPendingLocationCallbacks(null);
        }
    }

    /**
     * Obtains the nearest station by a location.
     *
     * @param observations The observation value of each station.
     * @param location The given location.
     * @return The station key of the nearest station to the location, or default station key if no location provided.
     */
    private String getNearestStationByLocation(HashMap<String, CurrentObservationModel> observations, Location location) {
        // Without a location the default station is used. With an empty map the result is null.
        if (location == null) return DEFAULT_BAHRAIN_STATION_KEY;
        float minDistance = Float.MAX_VALUE;
        String stationKey = null;
        Location locationHolder = new Location("");
        for (Map.Entry<String, CurrentObservationModel> observation : observations.entrySet()) {
            LocationModel stationLocation = observation.getValue().location;
            // Coordinates are narrowed to float before measuring, which limits their precision.
            locationHolder.setLongitude(stationLocation.longitude.floatValue());
            locationHolder.setLatitude(stationLocation.latitude.floatValue());
            float distance = location.distanceTo(locationHolder);
            // The strictly smallest distance wins, so on a tie the entry iterated first is kept.
            if (distance < minDistance) {
                stationKey = observation.getKey();
                minDistance = distance;
            }
        }
        return stationKey;
    }

    /**
     * This method will execute all the pending location callbacks, by requesting access to the location services.
     */
    private void runPendingLocationCallbacks() {
        // Nothing queued means nothing to resume.
        if(mPendingLocationCallbacks == null) return;
        if (ContextCompat.checkSelfPermission(mCurrentContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            // Without an activity no prompt can be shown. A denial is simulated instead, which
            // sets the denied flag and releases callers with null.
            if (mCurrentActivity == null)
                onRequestPermissionsResult(LOCATION_PERMISSIONS_REQUEST, null, new int[]{PackageManager.PERMISSION_DENIED});
            else
                ActivityCompat.requestPermissions(mCurrentActivity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSIONS_REQUEST);
        } else {
            Location location = null;
            try {
                location = getLastLocation();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            // Releases the callers queued before connecting, with null when no cached fix exists.
            notifyPendingLocationCallbacks(location);
        }
    }

    /**
     * Notifies all pending {@link OnLocationSettingsCallback} callbacks with the given value.
     * Any pending location settings callback which are not notified will not get notified additional times.
     *
     * @param enabled if set to true, it means that the location services is on.
     */
    private void notifyPendingLocationSettingsCallbacks(boolean enabled) {
        if (mPendingLocationSettingsCallbacks == null) return;
        // The list is copied and cleared before notifying. Callbacks that queue new requests then
        // land in the emptied list, and the loop never iterates a list being modified.
        List<OnLocationSettingsCallback> pendingCallbacks = new ArrayList<>(mPendingLocationSettingsCallbacks);
        mPendingLocationSettingsCallbacks.clear();
        for (OnLocationSettingsCallback callback : pendingCallbacks) {
            callback.onLocationSettingsEnabled(enabled);
        }
        pendingCallbacks.clear();
    }

    /**
     * Notifies all pending {@link OnLocationAvailableCallback} callbacks with the given value.
     * Any pending location callback which are not notified will not get notified additional times.
     */
    private void notifyPendingLocationCallbacks(Location location) {
        if (mPendingLocationCallbacks == null) return;
        // The list is copied and cleared before notifying. Callbacks that queue new requests then
        // land in the emptied list, and the loop never iterates a list being modified.
        List<OnLocationAvailableCallback> pendingCallbacks = new ArrayList<>(mPendingLocationCallbacks);
        mPendingLocationCallbacks.clear();
        for (OnLocationAvailableCallback callback : pendingCallbacks) {
            callback.onLocationAvailable(location);
        }
        pendingCallbacks.clear();
    }

    /**
     * The callback which will be used to notify when the location is available or not available.
     * For more information about whether we have permission or services is on or not, check the other location callback methods.
     */
    public interface OnLocationAvailableCallback {
        /**
         * The callback method which is called once the location is detected or could not be detected for some reason.
         *
         * @param location The location of the user or null in case no access to location services.
         */
        void onLocationAvailable(Location location);
    }

    /**
     * The callback which will be executed once the location settings is enabled or disabled.
     * If the location is enabled, we must assume the availability of last location,
     * but there is no guarantee that a location is already available.
     */
    public interface OnLocationSettingsCallback {
        /**
         * The callback method which will notify the status of the locations services.
         *
         * @param enabled Will be set to true if location services are enabled.
         *                This will not guarantee there is a last known location.
         */
        void onLocationSettingsEnabled(boolean enabled);
    }

    /**
     * The callback which will be called once a world city is selected.
     */
    public interface OnWorldCityAvailableCallback {
        /**
         * The callback method which will notify the application city.
         *
         * @param city The city to use in this application or null is no city could be found.
         */
        void onWorldCityAvailable(City city);
    }

    /**
     * The callback which will be called once a Bahrain station key is selected.
     */
    public interface OnBahrainStationAvailableCallback {
        /**
         * The callback method which will notify the station key to be used by application.
         * The nearest station will be detected and returned, but it is up to the callback to check with the station observation whether the station is currently having a report or not.
         *
         * @param stationKey The station key to use in this application or null is no key could be found.
         */
        void onBahrainStationAvailable(String stationKey);
    }
}
