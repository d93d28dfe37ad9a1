/*
 * Drives a weather overlay on a Google map. Each camera change either skips, when the view still
 * lies inside the last fetched bounds at a similar zoom, or re-decides the service type and stores
 * enlarged bounds. For the Bahrain service it then fetches the image listing, downloads or reuses
 * the newest image, and decodes the part covering those bounds in a background task before showing
 * it as a ground overlay. tryObtainingFrames then loads older images one by one, from cache or by
 * download, with each step started from the previous one's callback, and it reports progress.
 * Observers receive every state change through posts to a Handler. initialize must run before any
 * camera event, because it creates the frame list that the rest of the class reads.
 */
package bh.gov.bahrainweather.managers;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import bh.gov.bahrainweather.enums.MapManagerState;
import bh.gov.bahrainweather.enums.MapType;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.interfaces.OnMapFrameCallback;
import bh.gov.bahrainweather.models.NginxFileEntry;
import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.models.maps.MapFrameModel;
import bh.gov.bahrainweather.models.maps.MapManagerObservationModel;
import bh.gov.bahrainweather.models.maps.ProgressModel;
import bh.gov.bahrainweather.models.maps.RadarMapFrameModel;
import bh.gov.bahrainweather.radar.RainTileProvider;
import bh.gov.bahrainweather.stores.BahrainWeatherStore;
import bh.gov.bahrainweather.stores.LocationStore;
import bh.gov.bahrainweather.stores.RainViewerStore;
import bh.gov.bahrainweather.stores.WeatherStore;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import retrofit.client.Response;

/**
 * Each time map position changed new <WeatherServiceType> applied. If service type changed we invalidate/update ground
 * overlay or setup new one by using last frame returned from weather service.
 *
 * @see AbstractMapManager
 */
public class MapManager extends AbstractMapManager implements Observer, GoogleMap.OnCameraChangeListener {
    private static final String TAG = "MapManager";

    /**
     * Fraction of the visible span that makeBounds adds on each side; for a view 10 degrees wide
     * it adds 2.5 degrees at each edge, so the stored bounds span 15 degrees.
     */
    private static final float BOUNDS_OFFSET = 0.25f;

    /**
     * Area used for every map type except SATELLITE (UNKNOWN included): latitudes 15 to 32,
     * longitudes 36 to 62. It is the clamp in makeBounds, and it is also the geographic extent of
     * the whole image when mapping to pixels.
     */
    private static final LatLngBounds RADAR_BOUNDS = new LatLngBounds(new LatLng(15, 36), new LatLng(32, 62));

    /**
     * Area used for SATELLITE: latitudes -15 to 70, longitudes -30 to 105, in the same two roles
     * as RADAR_BOUNDS.
     */
    private static final LatLngBounds SATELLITE_BOUNDS = new LatLngBounds(new LatLng(-15, -30), new LatLng(70, 105));

    private static final float INIT_MAP_ZOOM = 5f;
    /**
     * Zoom used by addLocationMarker; it lies inside the allowed 3 to 10 range, so onCameraChange
     * does not clamp it.
     */
    private static final float SEARCH_MAP_ZOOM = 8f;

    /**
     * onCameraChange animates any zoom outside this range back to the nearest limit, for example
     * 12 to 10 and 1.5 to 3.
     */
    private static final float MIN_ZOOM_LEVEL = 3f;
    private static final float MAX_ZOOM_LEVEL = 10f;

    // when difference between last camera and current is less the value, not update map
    private static final float MAX_ZOOM_DELTA = 0.5f;

    /**
     * Transparency 0 makes the ground overlay fully opaque.
     */
    private static final float OVERLAY_TRANSPARENCY = 0.0f;

    /**
     * The enlarged, clamped bounds from makeBounds, not the raw visible region; null until the
     * first camera change that leads to a fetch. These are the bounds where the overlay is placed
     * and the bounds that decoding cuts out.
     */
    private LatLngBounds lastBounds = null;
    /**
     * Zoom at the last fetch; null means none yet, which zoomInRange treats as out of range, so
     * the next camera change is never skipped.
     */
    private Float lastZoom = null;

    /**
     * Directory listing of images; the newest entry is taken from the end, and older frames are
     * counted back from it. decideForUseWeatherServiceType discards it every time it returns
     * BAHRAIN.
     */
    private List<NginxFileEntry> bahrainImageList;
    /**
     * True while a listing request is in flight; fetchCurrentFrame starts no second request unless
     * the service changed, and the frame loop stops while it is set.
     */
    private boolean bahrainImageListIsDownloading;

    // radar using tiles
    private List<String> radarTilesNames;
    private List<String> radarCurrentTilesNames;
    private List<Long> radarTimestamps;
    /**
     * Non-null means createRadarOverlays has run: this provider backs the visible tile overlay and
     * nextRadarTileProvider backs a hidden one.
     */
    private RainTileProvider currentRadarTileProvider;
    private RainTileProvider nextRadarTileProvider;
    private boolean radarTimestampsIsDownloading;

    // the frames list
    private List<MapFrameModel> frames;

    // position of the next older frame to load; counts down to 0
    private int frameCounter = 0;
    /**
     * True from tryObtainingFrames until dispatchStopObtainingFrames; each loop step checks it, so
     * clearing it ends the chain at the next step.
     */
    private boolean framesObtaining;
    private boolean needRadarOverlaySwap = false;

    /**
     * Set only through decideForUseWeatherServiceType; while UNKNOWN, fetchCurrentFrame returns at
     * once.
     */
    private WeatherServiceType serviceType = WeatherServiceType.UNKNOWN; // service type which currently used or will be used
    private Context context;
    private MapType mapType;// map type which currently used

    private int screenOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Ground overlay which shows the current frame.
     */
    private GroundOverlay lastOverlay;

    private IStoreProvider storeProvider;
    private MapFileManager fileManager;
    /**
     * Handle of the download in flight, kept so it can be cancelled; cleared when its callback
     * runs or by dispatchStopObtainingFrames.
     */
    private WeatherStore.ImageCallback<Response> currentImageDownloadCallback;
    /**
     * Last bitmap decoded for the current frame; the decode task reuses it as inBitmap when the
     * region has the same size.
     */
    private Bitmap overlayReusableBitmap;

    /**
     * At most one decode is tracked; a new decode cancels the old one, and the field is cleared
     * only inside a completion callback.
     */
    private DecodeBahrainRegionTask bahrainRegionTask;

    /**
     * Filled once in the constructor; the decode task compares its width with the region width to
     * choose a sample size.
     */
    private DisplayMetrics displayMetrics;

    // puts the obtained current frame on the map
    private OnMapFrameCallback currentFrameCallback = new OnMapFrameCallback() {
        @Override
        public void success(MapFrameModel mapFrameModel, LatLngBounds bounds) {
            // The list is reduced to this single frame, so it holds only the current frame until
            // an animation appends older ones.
            getFrames().clear();
            getFrames().add(mapFrameModel);

            // The previous ground overlay is removed first; without this, each fetch would stack
            // another overlay on the map.
            if (lastOverlay != null) {
                lastOverlay.remove();
            }

            if (mapFrameModel instanceof RadarMapFrameModel) {
                if (!areRadarOverlays()) {
                    createRadarOverlays();
                }

                currentRadarTileProvider.invalidate(((RadarMapFrameModel)mapFrameModel).getRadarTimestamp());
            } else {
                // The bounds come from the decode callback's getLastBounds(), the same region the
                // bitmap was cut for, so the image lines up with the map.
                GroundOverlayOptions overlayOptions = new GroundOverlayOptions().image(mapFrameModel.descriptor)
                        .positionFromBounds(bounds).transparency(OVERLAY_TRANSPARENCY);

                lastOverlay = getMap().addGroundOverlay(overlayOptions);
            }

            // Observers hear of the change only after the overlay is on the map.
            dispatchCurrentFrameChanged();
        }

        @Override
        public void error(Exception e) {
            e.printStackTrace();
            // Passing no frames together with the exception tells observers that loading failed,
            // and it also cancels any download in progress.
            dispatchStopObtainingFrames(null, e);
        }
    };

    /**
     * The display metrics are read once here; a later rotation does not refresh them.
     */
    public MapManager(IStoreProvider storeProvider, Context context) {
        this.storeProvider = storeProvider;
        this.context = context;
        this.fileManager = new MapFileManager(context);
        this.displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }

    private MapFileManager getFileManager() {
        return fileManager;
    }

    public boolean isFramesObtaining() {
        return framesObtaining;
    }

    /**
     * Re-runs the camera logic, because the same camera position covers a different screen region
     * after rotation. Before the map is ready its first camera change will do it.
     */
    public void screenOrientationChanged(int currentOrientation) {
        // An unchanged orientation needs no refetch.
        if (this.screenOrientation == currentOrientation) {
            return;
        }

        this.screenOrientation = currentOrientation;

        // Before initialize has set a map there is nothing to refresh.
        if (getMap() != null) {
            onCameraChange(getMap().getCameraPosition());
        }
    }

    private List<MapFrameModel> getFrames() {
        return frames;
    }

    public WeatherServiceType getServiceType() {
        return serviceType;
    }

    protected void setServiceType(WeatherServiceType value) {
        serviceType = value;
    }

    private MapType getMapType() {
        return mapType;
    }

    public void setMapType(MapType value) {
        // A change of map type swaps the fixed area, so the service is decided again from
        // lastBounds. The change flag is passed as serviceChanged, which forces a new listing
        // request even if one is in flight. Before the first camera change lastBounds is null, the
        // service becomes UNKNOWN and the fetch does nothing.
        boolean changed = mapType != value;

        mapType = value;

        if (changed) {
            WeatherServiceType newServiceType = decideForUseWeatherServiceType(lastBounds);
            // The serviceType must be set before start fetching.
            setServiceType(newServiceType);
            fetchCurrentFrame(false, changed);
        }
    }

    private void setLastBounds(LatLngBounds value) {
        lastBounds = value;
    }

    private LatLngBounds getLastBounds() {
        return lastBounds;
    }

    public Context getContext() {
        return context;
    }

    public IStoreProvider getStoreProvider() {
        return storeProvider;
    }

    public void initialize(GoogleMap target, MapType type, Location desiredLocation) {
        // The frame list is created here, and every later method that calls getFrames or reads
        // frames depends on it.
        frames = new ArrayList<>();

        setMap(target);
        mapType = type;

        // Clearing the last bounds and zoom makes sure the first camera change always fetches.
        lastBounds = null;
        lastZoom = null;

        getMap().setOnCameraChangeListener(this);

        // Without a given location, the selected world city is requested asynchronously and the
        // camera moves to it when the city is not null; otherwise the camera stays where it is.
        if (desiredLocation != null) {
            addLocationMarker(desiredLocation);
        } else {
            LocationStore locationStore = getStoreProvider().getStore(LocationStore.class);
            locationStore.getSelectedWorldCity(new LocationStore.OnWorldCityAvailableCallback() {
                @Override
                public void onWorldCityAvailable(City city) {
                    if (city != null) {
                        Location location = new Location("city");
                        location.setLatitude(city.getLatitude());
                        location.setLongitude(city.getLongitude());
                        addLocationMarker(location);
                    }
                }
            });
        }
    }

    public void onStop() {
        // if frames in progress do cancel to avoid restoring to in progress state
        if (isFramesObtaining()) {
            // Without this, observers could restore a loading state that will never finish.
            dispatchStopObtainingFrames(null, null);
        }
    }

    /**
     * Only animates the camera to the location at zoom 8; no marker is added. The resulting camera
     * change starts the fetch.
     */
    private void addLocationMarker(Location location) {
        LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, SEARCH_MAP_ZOOM));
    }

    /**
     * Clamps to the fixed area for the Bahrain service and to the whole world otherwise. It reads
     * the serviceType field, so onCameraChange sets that field first. The maximum longitude is
     * 179.9 because LatLng wraps 180 to -180.
     */
    private LatLngBounds makeBounds(VisibleRegion region) {
        LatLng minBound;
        if (serviceType == WeatherServiceType.BAHRAIN) {
            minBound = getBoundsByMapType(getMapType()).southwest;
        } else {
            minBound = new LatLng(-90, -180);
        }

        LatLng maxBound;
        if (serviceType == WeatherServiceType.BAHRAIN) {
            maxBound = getBoundsByMapType(getMapType()).northeast;
        } else {
            maxBound = new LatLng(90, 179.9);
        }

        // calculate bounds with offset 25%. It is necessary to predict user moving map.
        double longitudeDelta = (region.latLngBounds.northeast.longitude - region.latLngBounds.southwest.longitude) * BOUNDS_OFFSET;
        double latitudeDelta = (region.latLngBounds.northeast.latitude - region.latLngBounds.southwest.latitude) * BOUNDS_OFFSET;

        // Example with RADAR bounds: a view of latitudes 24 to 28 and longitudes 48 to 54 gives
        // deltas of 1 and 1.5, so the bounds become 23 to 29 and 46.5 to 55.5. A view reaching
        // longitude 61 would give 62.5 on that side, which is clamped to 62.
        double southwestLatitude = Math.max(region.latLngBounds.southwest.latitude - latitudeDelta, minBound.latitude);
        double southwestLongitude = Math.max(region.latLngBounds.southwest.longitude - longitudeDelta, minBound.longitude);

        LatLng southWest = new LatLng(southwestLatitude, southwestLongitude);

        double northeastLatitude = Math.min(region.latLngBounds.northeast.latitude + latitudeDelta, maxBound.latitude);
        double northeastLongitude = Math.min(region.latLngBounds.northeast.longitude + longitudeDelta, maxBound.longitude);

        LatLng northEast = new LatLng(northeastLatitude, northeastLongitude);

        return new LatLngBounds(southWest, northEast);
    }

    private LatLngBounds getBoundsByMapType(MapType mapType) {
        // Every type other than SATELLITE, UNKNOWN included, gets RADAR_BOUNDS.
        if (mapType == MapType.SATELLITE) {
            return SATELLITE_BOUNDS;
        }

        return RADAR_BOUNDS;
    }

    /**
     * Keeps the zoom inside the allowed range and fetches the current frame when the visible region leaves the last
     * fetched bounds or the zoom changes noticeably.
     */
    @Override
    public void onCameraChange(CameraPosition position) {
        // if user try zoom the map out of the allowed range, restore to the nearest available level
        if (position.zoom > MAX_ZOOM_LEVEL || position.zoom < MIN_ZOOM_LEVEL) {
            // For example, a zoom of 11.2 becomes 10. The animation fires another camera change,
            // which then passes this check and fetches.
            float clampedZoom = Math.min(MAX_ZOOM_LEVEL, Math.max(position.zoom, MIN_ZOOM_LEVEL));

            getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(position.target, clampedZoom));
            return;
        }

        // The projection gives the region actually on screen, which depends on the view size and
        // orientation and not only on the camera target.
        VisibleRegion region = getMap().getProjection().getVisibleRegion();

        LatLngBounds bounds = region.latLngBounds;
        // The stored bounds are 25% larger on each side than the screen, so small pans stay inside
        // them and skip the fetch unless the zoom moved by 0.5 or more.
        LatLngBounds oldBounds = getLastBounds();

        // skip fetch data if current visible region always inside old region and zoom change is not significant
        if (oldBounds != null && (oldBounds.contains(bounds.southwest) && oldBounds.contains(bounds.northeast)
                && zoomInRange(position.zoom, lastZoom))) {

            Log.d(TAG, "Skip fetch data because current bounds is in last bounds " + position.zoom);
            return;
        }

        // The service is decided from the raw visible region; only the stored bounds are enlarged.
        // Inside the fixed area this call also drops the cached listing, so the fetch below
        // requests a new one.
        WeatherServiceType newServiceType = decideForUseWeatherServiceType(bounds);
        boolean serviceChanged = serviceType != newServiceType;
        setServiceType(newServiceType);

        // notify observers before fetching the new frame
        dispatchBoundsChanged();

        LatLngBounds newBounds = makeBounds(region);
        // The bounds and zoom are stored before the fetch, because fetchCurrentFrame and its
        // callbacks read them back.
        setLastBounds(newBounds);
        lastZoom = position.zoom;

        fetchCurrentFrame(true, serviceChanged);
    }

    public void fetchCurrentFrame(boolean update, boolean serviceChanged) {
        WeatherServiceType serviceType = getServiceType();
        MapType mapType = getMapType();
        LatLngBounds bounds = getLastBounds();

        // An unknown service, an unknown map type or missing bounds each make the call a no-op.
        if (serviceType == WeatherServiceType.UNKNOWN) {
            return;
        }

        if (mapType == MapType.UNKNOWN) {
            return;
        }

        if (bounds == null) {
            return;
        }

        // With a listing still held for the same service, only the newest frame, the last entry in
        // frames, is decoded again for the new bounds.
        if (!serviceChanged && bahrainImageList != null && bahrainImageList.size() > 0) {
            // decode
            decodeCurrentBahrainRegionAsync(bounds, currentFrameCallback);
        } else if (serviceChanged || !bahrainImageListIsDownloading) {
            // The flag is cleared in the callback whether or not the response is still wanted.
            bahrainImageListIsDownloading = true;

            BahrainWeatherStore bahrainStore = getStoreProvider().getStore(BahrainWeatherStore.class);
            bahrainStore.getImageListing(mapType, new BahrainWeatherStore.OnDirectoryListingFinishedCallback() {
                @Override
                public void onListingComplete(List<NginxFileEntry> entries, Exception e) {
                    bahrainImageListIsDownloading = false;

                    // The service and map type captured at request time are compared with the
                    // current ones, and a stale listing is dropped without being stored.
                    if (serviceType != getServiceType() || mapType != getMapType()) {
                        // mapType or service type changed meanwhile, skip
                        return;
                    }

                    if (e != null) {
                        Log.e(TAG, "Error getting image listing from Bahrain server", e);

                        if (currentFrameCallback != null) {
                            currentFrameCallback.error(e);
                        }
                        return;
                    }

                    bahrainImageList = entries;

                    // The bounds are read again now, because the camera may have moved while the
                    // listing was downloading.
                    obtainCurrentFrame(serviceType, getLastBounds(), mapType, currentFrameCallback);
                }
            });
        }
    }

    private void obtainFileAsync(WeatherServiceType serviceType, LatLngBounds bounds, MapType mapType, int index,
            WeatherStore.OnImageDownloadedCallback callback) {
        File imageDir = fileManager.getDir(serviceType, mapType);

        if (bahrainImageList == null || bahrainImageList.size() == 0) {
            callback.onImageDownloaded(null, new Exception(
                    "Bahrain image directory listing is missing, unable to know which file to download."));
            return;
        }

        // The index counts back from the newest entry: with 10 entries, index 0 selects entry 9
        // and index 3 selects entry 6.
        int targetIndex = bahrainImageList.size() - 1 - index;
        NginxFileEntry entry = bahrainImageList.get(targetIndex);

        currentImageDownloadCallback = getStoreProvider().getStore(BahrainWeatherStore.class).downloadImage(mapType,
                entry.name, imageDir, callback);
    }

    /**
     * Decodes the latest Bahrain frame for the given bounds, downloading its image first if it isn't cached yet.
     */
    private void obtainCurrentFrame(WeatherServiceType serviceType, LatLngBounds bounds, MapType mapType,
            OnMapFrameCallback callback) {
        // need to prevent download more than once
        if (currentImageDownloadCallback != null) {
            // Cancels an earlier download so two responses cannot both continue the chain.
            currentImageDownloadCallback.cancel();
        }

        // cancel previous one if any
        if (bahrainRegionTask != null) {
            if (bahrainRegionTask.options != null) {
                // mCancel asks a decode already running inside BitmapFactory to stop; cancel(true)
                // interrupts the task and keeps onPostExecute from running.
                bahrainRegionTask.options.mCancel = true;
            }
            bahrainRegionTask.cancel(true);
            bahrainRegionTask = null;
        }

        // Only the Bahrain service is handled here; for any other type the callback is never
        // called.
        if (serviceType == WeatherServiceType.BAHRAIN) {
            if (bahrainImageList == null || bahrainImageList.size() == 0) {
                callback.error(new Exception("No directory listing for Bahrain map files, cannot download."));
                return;
            }

            int targetIndex = bahrainImageList.size() - 1;
            NginxFileEntry entry = bahrainImageList.get(targetIndex);

            File file = fileManager.createFile(serviceType, mapType, entry.name);

            long timestamp = MapFileManager.getTimestamp(file);

            // A single frame at index 0 is put in place, because decodeCurrentBahrainRegionAsync
            // decodes the path of the last frame in the list.
            getFrames().clear();
            getFrames().add(new MapFrameModel(0, timestamp, "UTC", null, file.getAbsolutePath()));

            if (file.exists()) {
                decodeCurrentBahrainRegionAsync(bounds, callback);
            } else {
                obtainFileAsync(serviceType, bounds, mapType, 0, new WeatherStore.OnImageDownloadedCallback() {
                    @Override
                    public void onImageDownloaded(File file, Exception e) {
                        // The download exception is not checked; if no readable file exists at the
                        // path, the decode returns null and the callback gets an error instead.
                        Log.d(TAG, "Image from Bahrain service downloaded");

                        currentImageDownloadCallback = null;

                        decodeCurrentBahrainRegionAsync(bounds, callback);
                    }
                });
            }

            return;
        }
    }

    private void decodeCurrentBahrainRegionAsync(LatLngBounds bounds, final OnMapFrameCallback callback) {
        // The list must not be empty here, which the callers ensure by adding the current frame
        // first.
        final MapFrameModel frame = frames.get(frames.size() - 1);

        if (bahrainRegionTask != null) {
            if (bahrainRegionTask.options != null) {
                bahrainRegionTask.options.mCancel = true;
            }
            bahrainRegionTask.cancel(true);
            // don't set to null here, only in the callback
        }

        // decode bitmap to fit into bounds
        Point visMin = getMap().getProjection().toScreenLocation(getBoundsByMapType(getMapType()).southwest);
        Point visMax = getMap().getProjection().toScreenLocation(getBoundsByMapType(getMapType()).northeast);

        Point fixedMin = getMap().getProjection().toScreenLocation(bounds.southwest);
        Point fixedMax = getMap().getProjection().toScreenLocation(bounds.northeast);

        // Screen y grows downward, so the northeast corner gives the top edge and the southwest
        // corner gives the bottom: Rect(left, top, right, bottom) is (sw.x, ne.y, ne.x, sw.y).
        Rect visRect = new Rect(visMin.x, visMax.y, visMax.x, visMin.y);

        Rect fixedRect = new Rect(fixedMin.x, fixedMax.y, fixedMax.x, fixedMin.y);

        // Both rectangles are shifted so the fixed area's top-left corner is 0,0. If the area
        // projects to x 100..1100 and y 50..650, and the bounds to x 300..700 and y 150..450, the
        // results are 0,0,1000,600 and 200,100,600,400.
        visRect.offset(-visMin.x, -visMax.y);
        fixedRect.offset(-visMin.x, -visMax.y);

        bahrainRegionTask = new DecodeBahrainRegionTask(fixedRect, visRect, displayMetrics, overlayReusableBitmap);
        bahrainRegionTask.execute(frame.path, new OnDecodeRegionCallback() {
            @Override
            public void onDecodeRegionComplete(Bitmap bitmap) {
                bahrainRegionTask = null;
                if (bitmap != null) {
                    // The bitmap is kept so the next decode of a region with the same size can
                    // write into it.
                    overlayReusableBitmap = bitmap;
                    frame.descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);

                    if (callback != null) {
                        // The bounds are read when the decode finishes, so the overlay goes where
                        // the latest bounds are.
                        callback.success(frame, getLastBounds());
                    }
                } else {
                    if (callback != null) {
                        callback.error(new Exception("Couldn't decode bitmap region."));
                    }
                }
            }
        });
    }

    /**
     * Function will calculate what (what service obtaining data) type of weather service must be used.
     */
    private WeatherServiceType decideForUseWeatherServiceType(LatLngBounds bounds) {
        // In the shown code the result is only ever UNKNOWN or BAHRAIN.
        if (bounds == null) {
            return WeatherServiceType.UNKNOWN;
        }

        WeatherServiceType result = WeatherServiceType.UNKNOWN;

        if (boundsIntersect(getBoundsByMapType(getMapType()), bounds)) {
            // Every result of BAHRAIN throws away the cached listing and the reusable bitmap, so
            // the next fetch downloads a fresh listing.
            if (bahrainImageList != null) {
                bahrainImageList.clear();
                bahrainImageList = null;
            }

            if (overlayReusableBitmap != null) {
                overlayReusableBitmap = null;
            }

            result = WeatherServiceType.BAHRAIN;
        }

        return result;
    }

    private void obtainNextFrame() {
        obtainFrameIfNeeded();
    }

    private void obtainFrameIfNeeded() {
        if (!framesObtaining) {
            return;
        }

        WeatherServiceType serviceType = getServiceType();
        MapType mapType = getMapType();

        // Get the images in a loop
        if (frameCounter > 0) {
            // If the listing is missing or being downloaded again, there is nothing to index into,
            // so loading stops with no frames and no error.
            if (bahrainImageListIsDownloading || bahrainImageList == null) {
                dispatchStopObtainingFrames(null, null);
                return;
            }

            // Counts back from the newest entry: with 20 entries and a counter of 5, entry 14 is
            // used.
            NginxFileEntry entry = bahrainImageList.get(bahrainImageList.size() - 1 - frameCounter);
            if (entry.timestamp == null) {
                // Parses the timestamp from the file name once and keeps it on the entry for later
                // frames.
                entry.timestamp = MapFileManager.parseNameToTimestamp(entry.name);
            }

            File file = getFileManager().createFile(serviceType, mapType, entry.name);
            // use the cached file if it was already downloaded
            if (file.exists()) {
                // The frame index equals the counter, so older frames carry larger indexes and the
                // current frame keeps index 0.
                MapFrameModel frameModel = new MapFrameModel(frameCounter, entry.timestamp, "UTC", BitmapDescriptorFactory.fromPath(file.getAbsolutePath()), file.getAbsolutePath());

                getFrames().add(frameModel);
                frameCounter--;

                if (framesObtaining) {
                    dispatchLoadingProgress(frameModel.index, getFramesCount(getServiceType(), getMapType()), frameModel);
                }

                // Cached frames continue the chain at once, without waiting for a callback.
                obtainNextFrame();
            } else {
                // Not cached: the download callback in obtainFrame continues the chain.
                obtainFrame();
            }
        } else {
            // The counter has reached 0: frames with larger indexes are placed before smaller
            // ones, so the order runs from oldest toward the current frame.
            Collections.sort(frames, new Comparator<MapFrameModel>() {
                @Override
                public int compare(MapFrameModel lhs, MapFrameModel rhs) {
                    if (lhs.index > rhs.index) {
                        return -1;
                    }

                    return 0;
                }
            });

            MapFrameModel frameModel = getFrames().get(getFrames().size() - 1);
            // After sorting, the last frame is reported as the final progress step.
            dispatchLoadingProgress(frameModel.index, getFramesCount(getServiceType(), getMapType()), frameModel);

            getFileManager().cleanCache(serviceType, mapType, false);

            // A non-null frame list with no error is how observers recognise a completed load, as
            // opposed to a stop or a failure.
            dispatchStopObtainingFrames(getFrames(), null);
        }
    }

    private void obtainFrame() {
        // Downloads the entry at the current counter; the callback appends the frame and moves on
        // to the next older one.
        obtainFileAsync(serviceType, getLastBounds(), mapType, frameCounter, new WeatherStore.OnImageDownloadedCallback() {
            @Override
            public void onImageDownloaded(File file, Exception e) {
                currentImageDownloadCallback = null;
                if (e != null) {
                    // A failed download discards the frames collected so far and reports the
                    // exception to observers.
                    getFrames().clear();

                    dispatchStopObtainingFrames(null, e);
                    return;
                }

                MapFrameModel frame = new MapFrameModel(frameCounter, MapFileManager.getTimestamp(file), "UTC",
                        BitmapDescriptorFactory.fromPath(file.getAbsolutePath()), file.getAbsolutePath());

                getFrames().add(frame);
                frameCounter--;

                if (framesObtaining) {
                    dispatchLoadingProgress(frame.index, getFramesCount(getServiceType(), getMapType()), frame);
                }

                obtainNextFrame();
            }
        });
    }

    private List<String> getTilesNames() {
        // The zoom is cut down to an integer because tiles exist only at whole zoom levels.
        int zoom = (int)getMap().getCameraPosition().zoom;

        VisibleRegion visibleRegion = getMap().getProjection().getVisibleRegion();
        LatLng farLeft = visibleRegion.farLeft;
        LatLng nearRight = visibleRegion.nearRight;

        // farLeft is the top-left corner and nearRight the bottom-right, so they give the smallest
        // and largest tile x and y. radarTimestamps must already be filled.
        Point minXY = getTileCoordinate(farLeft, zoom);
        Point maxXY = getTileCoordinate(nearRight, zoom);

        Log.d("RADAR", "<< RADAR >>");
        Log.d("RADAR", "ZOOM = " + zoom);
        Log.d("RADAR", "FAR-LEFT = " + farLeft.toString());
        Log.d("RADAR", "NEAR-RIGHT = " + nearRight.toString());
        Log.d("RADAR", "MIN-XY = " + minXY.toString());
        Log.d("RADAR", "MAX-XY = " + maxXY.toString());
        Log.d("RADAR", " ");

        // One name for each timestamp and each tile in the covering range: 2 timestamps over x
        // 20..21 and y 13..14 give 8 names.
        List<String> newRadarTilesNames = new ArrayList<>();

        // tile names as timestamp.zoom.x.y
        for (long timestamp : radarTimestamps) {
            for (int x = minXY.x; x <= maxXY.x; x++) {
                for (int y = minXY.y; y <= maxXY.y; y++) {
                    String name = timestamp + "." + zoom + "." + x + "." + y;
                    newRadarTilesNames.add(name);

                    Log.d("RADAR", "Calculate tile = " + name);
                }
            }
        }

        Log.d("RADAR", " ");

        return newRadarTilesNames;
    }

    // Web Mercator tile containing the given point at the given zoom
    private Point getTileCoordinate(LatLng latitudeLongitude, int zoom) {
        // The sine of the latitude is clamped to plus or minus 0.9999 so the logarithm below stays
        // finite near the poles.
        double latitude = Math.min(Math.max(Math.sin(latitudeLongitude.latitude * Math.PI / 180), -0.9999), 0.9999);

        double x = latitudeLongitude.longitude / 360 + 0.5;
        double y = 0.5 - Math.log((1 + latitude) / (1 - latitude)) / (4 * Math.PI);

        // Example at zoom 5 (32 tiles per side): longitude 50.5 gives x = 0.6403, times 32 is
        // 20.49, so tile 20. Latitude 26 gives y = 0.4252, times 32 is 13.6, so tile 13.
        double power = 1 << zoom;
        return new Point((int)(x * power), (int)(y * power));
    }

    private int getFramesCount(WeatherServiceType serviceType, MapType mapType) {
        if (serviceType == WeatherServiceType.BAHRAIN) {
            // check how much images available inside directory listing
            if (bahrainImageList != null) {
               // For Bahrain the count is the listing size, capped at 13. With no listing it is
               // -1, so tryObtainingFrames computes -2 and does not start.
               return Math.min(bahrainImageList.size(), 13);
            }

            return -1;
        } else {
            // Any other service gets a fixed count; the loop it starts then stops at its first
            // step if no listing is held.
            return mapType == MapType.SATELLITE ? 8 : 6;
        }
    }

    private boolean zoomInRange(Float thisZoom, Float previousZoom) {
        if (thisZoom == null || previousZoom == null) {
            return false;
        }

        // Example: 5.2 and 5.6 differ by 0.4, which is in range; 5.0 and 5.5 differ by exactly
        // 0.5, which is not.
        float delta = Math.abs(thisZoom - previousZoom);

        return delta < MAX_ZOOM_DELTA;
    }

    public void tryObtainingFrames() {
        // A load already running is not restarted.
        if (isFramesObtaining()) {
            return;
        }

        // one less than the frames count
        frameCounter = getFramesCount(getServiceType(), getMapType()) - 1;

        if (frameCounter > 0) {
            framesObtaining = true;
            dispatchStartObtainingFrames();
            obtainFrameIfNeeded();
        }
    }

    private void dispatch(final MapManagerObservationModel model) {
        // A Handler created with no arguments posts to the calling thread's Looper, so observers
        // run after the current call returns, in the order of posting.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Observable.notifyObservers does nothing unless setChanged has been called first.
                setChanged();
                notifyObservers(model);
            }
        });
    }

    private void dispatchLoadingProgress(int index, int count, MapFrameModel frame) {
        MapManagerObservationModel dispatchModel = new MapManagerObservationModel(MapManagerState.OBTAIN_FRAME,
                getFrames());
        // The progress model carries the total count and the current index, so observers can show
        // how far loading has gone.
        dispatchModel.progress = new ProgressModel(count, index, frame, null);

        dispatch(dispatchModel);
    }

    private void dispatchCurrentFrameChanged() {
        MapManagerObservationModel dispatchModel = new MapManagerObservationModel(MapManagerState.CURRENT_FRAME_CHANGED,
                getFrames());

        dispatch(dispatchModel);
    }

    private void dispatchBoundsChanged() {
        // Bounds changing during a load ends that load first, so observers see the stop before
        // BOUNDS_CHANGED.
        if (isFramesObtaining()) {
            dispatchStopObtainingFrames(null, null);
        }

        MapManagerObservationModel dispatchModel = new MapManagerObservationModel(MapManagerState.BOUNDS_CHANGED,
                null);

        dispatch(dispatchModel);
    }

    private void dispatchStartObtainingFrames() {
        MapManagerObservationModel dispatchModel = new MapManagerObservationModel(
                MapManagerState.START_OBTAINING_FRAMES, null);

        dispatch(dispatchModel);
    }

    private void dispatchStopObtainingFrames(List<MapFrameModel> frames, Object exception) {
        // The flags are reset and the download is cancelled before the stop is posted, so no
        // callback can extend the chain afterwards.
        framesObtaining = false;
        needRadarOverlaySwap = false;
        if (currentImageDownloadCallback != null) {
            currentImageDownloadCallback.cancel();
            currentImageDownloadCallback = null;
        }

        MapManagerObservationModel dispatchModel = new MapManagerObservationModel(MapManagerState.STOP_OBTAINING_FRAMES, frames);

        dispatchModel.error = exception;

        dispatch(dispatchModel);
    }

    private boolean boundsIntersect(LatLngBounds r1, LatLngBounds r2) {
        // Edges count as overlap. Example: RADAR bounds against a view of latitudes 30 to 40 and
        // longitudes 60 to 70 gives 15<=40, 32>=30, 36<=70 and 62>=60, so they intersect.
        return r1.southwest.latitude <= r2.northeast.latitude && r1.northeast.latitude >= r2.southwest.latitude
                && r1.southwest.longitude <= r2.northeast.longitude && r1.northeast.longitude >= r2.southwest.longitude;
    }

    @Override
    public void onDestroy() {
        // Releases both tile providers when they exist; they are null if no radar overlay was ever
        // created.
        if (currentRadarTileProvider != null) {
            currentRadarTileProvider.onDestroy();
        }

        if (nextRadarTileProvider != null) {
            nextRadarTileProvider.onDestroy();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Reacts only to progress carrying a frame with a descriptor, and only while a ground
        // overlay exists. It cuts that frame's file to the last bounds and swaps the image into
        // the existing overlay without moving the overlay.
        if (arg instanceof ProgressModel) {
            ProgressModel progressModel = (ProgressModel)arg;

            if (lastOverlay != null && progressModel.frame != null && progressModel.frame.descriptor != null) {
                if (bahrainRegionTask != null) {
                    if (bahrainRegionTask.options != null) {
                        bahrainRegionTask.options.mCancel = true;
                    }
                    bahrainRegionTask.cancel(true);
                    // don't set to null here, only in the callback
                }

                // decode bitmap to fit into bounds
                Point visMin = getMap().getProjection().toScreenLocation(getBoundsByMapType(getMapType()).southwest);
                Point visMax = getMap().getProjection().toScreenLocation(getBoundsByMapType(getMapType()).northeast);

                Point fixedMin = getMap().getProjection().toScreenLocation(getLastBounds().southwest);
                Point fixedMax = getMap().getProjection().toScreenLocation(getLastBounds().northeast);

                Rect visRect = new Rect(visMin.x, visMax.y, visMax.x, visMin.y);

                Rect fixedRect = new Rect(fixedMin.x, fixedMax.y, fixedMax.x, fixedMin.y);

                // The same pixel mapping as in decodeCurrentBahrainRegionAsync: both rectangles
                // are measured from the fixed area's top-left corner.
                visRect.offset(-visMin.x, -visMax.y);
                fixedRect.offset(-visMin.x, -visMax.y);

                bahrainRegionTask = new DecodeBahrainRegionTask(fixedRect, visRect, displayMetrics, overlayReusableBitmap);
                bahrainRegionTask.execute(progressModel.frame.path, new OnDecodeRegionCallback() {
                    @Override
                    public void onDecodeRegionComplete(Bitmap bitmap) {
                        bahrainRegionTask = null;

                        // If the overlay reference is null by the time the decode ends, the bitmap
                        // has no use and its memory is freed at once.
                        if (lastOverlay == null) {
                            Log.i(TAG, "Subregion image not needed after decode, returning");
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            return;
                        }

                        if (bitmap != null) {
                            // This bitmap is not stored in overlayReusableBitmap, so animation
                            // frames do not feed the reuse check.
                            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                            lastOverlay.setImage(descriptor);
                        } else {
                            Log.w(TAG, "Error decoding subregion for image: " + progressModel.frame.path);
                        }
                    }
                });
            }
        }
    }

    private void clearRadarOverlays() {
        if (currentRadarTileProvider != null) {
            currentRadarTileProvider.clear();
            currentRadarTileProvider = null;
        }

        if (nextRadarTileProvider != null) {
            nextRadarTileProvider.clear();
            nextRadarTileProvider = null;
        }
    }

    private void createRadarOverlays() {
        // Two tile overlays are created: the current one is visible and the next one starts
        // hidden. Fade-in is turned off on both so tiles appear at once.
        currentRadarTileProvider = new RainTileProvider(getStoreProvider().getStore(RainViewerStore.class));

        TileOverlayOptions tileOverlay = new TileOverlayOptions();
        tileOverlay.fadeIn(false);
        tileOverlay.tileProvider(currentRadarTileProvider);

        currentRadarTileProvider.setTileOverlay(getMap().addTileOverlay(tileOverlay));

        nextRadarTileProvider = new RainTileProvider(getStoreProvider().getStore(RainViewerStore.class));

        TileOverlayOptions nextTileOverlay = new TileOverlayOptions();
        nextTileOverlay.fadeIn(false);
        nextTileOverlay.tileProvider(nextRadarTileProvider);
        nextTileOverlay.visible(false);

        nextRadarTileProvider.setTileOverlay(getMap().addTileOverlay(nextTileOverlay));
    }

    private boolean areRadarOverlays() {
        // Only the current provider is checked, because createRadarOverlays always creates both
        // providers together.
        return currentRadarTileProvider != null;
    }

    /**
     * One decode run; an AsyncTask can be executed only once, so every decode builds a new task.
     * bounds is the region to cut out and bahrainBounds is the whole image's extent, both in the
     * same shifted screen pixels.
     */
    private static class DecodeBahrainRegionTask extends AsyncTask<Object, Void, Bitmap> {
        private Rect bounds;
        private Rect bahrainBounds;
        private BitmapFactory.Options options;
        private DisplayMetrics metrics;
        private OnDecodeRegionCallback callback;
        private Bitmap reusableBitmap;
        private DecodeBahrainRegionTask(Rect bounds, Rect bahrainBounds, DisplayMetrics metrics, Bitmap reusable) {
            this.bounds = bounds;
            this.bahrainBounds = bahrainBounds;
            this.metrics = metrics;
            this.reusableBitmap = reusable;
        }

        @Override
        protected Bitmap doInBackground(Object... params) {
            String path = (String)params[0];
            // The callback arrives as the second parameter and is stored here, in the background,
            // to be read by onPostExecute on the main thread.
            callback = (OnDecodeRegionCallback)params[1];

            options = new BitmapFactory.Options();
            // A mutable result can later be passed back as inBitmap, which requires a mutable
            // bitmap.
            options.inMutable = true;

            if (isCancelled()) {
                return null;
            }

            BitmapRegionDecoder decoder = null;
            try {
                // newInstance throws if the file is missing or cannot be decoded; the catch below
                // turns that into a null result.
                decoder = BitmapRegionDecoder.newInstance(path, false);
                int width = decoder.getWidth();
                int height = decoder.getHeight();

                // Maps screen pixels to image pixels: a 2000 by 1200 image over a 1000 by 600 area
                // gives a scale of 2, so the region 200,100,600,400 becomes 400,200,1200,800.
                float xScale = (float)width / (float)bahrainBounds.width();
                float yScale = (float)height / (float)bahrainBounds.height();

                int left = Math.round(bounds.left * xScale);
                int top = Math.round(bounds.top * yScale);
                int right = Math.round(bounds.right * xScale);
                int bottom = Math.round(bounds.bottom * yScale);

                Rect regionRect = new Rect(left, top, right, bottom);

                // Regions wider than the screen are subsampled: a region 2400 wide on a screen
                // 1080 wide gives round(2.22) = 2; a region 800 wide is decoded at full size.
                if (metrics != null && metrics.widthPixels < regionRect.width()) {
                    options.inSampleSize = Math.round((float)regionRect.width() / (float)metrics.widthPixels);
                }

                // A previous bitmap is reused only when it is still alive and matches the region
                // size exactly.
                if (reusableBitmap != null && !reusableBitmap.isRecycled() && reusableBitmap.getWidth() == regionRect.width() && reusableBitmap.getHeight() == regionRect.height()) {
                    options.inBitmap = reusableBitmap;
                }

                if (isCancelled()) {
                    return null;
                }

                // decodeRegion throws if the rectangle lies outside the image, for example when
                // the bounds reach past the fixed area; that also ends in null.
                return decoder.decodeRegion(regionRect, options);
            } catch (Exception e) {
                return null;
            } finally {
                if (decoder != null) {
                    // The decoder is released on every path, including failures.
                    decoder.recycle();
                }
            }
        }

        @Override
        protected void onPostExecute(final Bitmap bitmap) {
            // A null bitmap is passed on as well, so the owner can report a decode failure.
            if (callback != null) {
                callback.onDecodeRegionComplete(bitmap);
            }
            callback = null;
            bounds = null;
        }

        @Override
        protected void onCancelled() {
            // A cancelled task drops its callback without calling it, which is why the owner
            // clears its task reference only inside the callback.
            callback = null;
            bounds = null;
            super.onCancelled();
        }
    }

    /**
     * Called on the main thread with the decoded region, or with null when decoding failed.
     */
    interface OnDecodeRegionCallback {
        void onDecodeRegionComplete(Bitmap bitmap);
    }
}
