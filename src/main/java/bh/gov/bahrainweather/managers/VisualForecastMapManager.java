package bh.gov.bahrainweather.managers;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import bh.gov.bahrainweather.enums.MapManagerState;
import bh.gov.bahrainweather.enums.MapType;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.interfaces.OnMapFrameCallback;
import bh.gov.bahrainweather.models.NginxFileEntry;
import bh.gov.bahrainweather.models.maps.MapFrameModel;
import bh.gov.bahrainweather.models.maps.MapManagerObservationModel;
import bh.gov.bahrainweather.models.maps.ProgressModel;
import bh.gov.bahrainweather.stores.BahrainWeatherStore;
import bh.gov.bahrainweather.stores.WeatherStore;
import bh.gov.bahrainweather.utils.DeleteFilesTask;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import retrofit.client.Response;

public class VisualForecastMapManager extends AbstractMapManager implements Observer, GoogleMap.OnCameraChangeListener {

    private static final String TAG = "VisualMapManager";

    /**
     * Southwest corner (0, 20), northeast corner (40, 80). This area both limits the camera target
     * and positions every overlay.
     */
    public static final LatLngBounds BOUNDS = new LatLngBounds(new LatLng(0,20), new LatLng(40, 80));

    private static final float MIN_ZOOM_LEVEL = 5;
    private static final float MAX_ZOOM_LEVEL = 8;
    private static final float MAX_ZOOM_DELTA = 0.5f;
    /**
     * Zero transparency draws the overlay fully opaque.
     */
    private static final float OVERLAY_TRANSPARENCY = 0f;
    private static final int MAX_FRAMES_COUNT = 100;

    private Context context;
    private IStoreProvider storeProvider;
    private MapFileManager fileManager;
    private GoogleMap map;
    private MapType mapType;
    private List<MapFrameModel> frames;

    //We keep track of last overlay so when the bounds change we can remove it.
    private GroundOverlay lastOverlay;
    private DisplayMetrics displayMetrics;

    private boolean framesObtaining;

    private boolean bahrainImageListIsDownloading;
    private List<NginxFileEntry> bahrainImageList;
    private int frameCounter = 0;
    private int screenOrientation = Configuration.ORIENTATION_PORTRAIT;
    private Bitmap overlayReusableBitmap;

    public VisualForecastMapManager(IStoreProvider storeProvider, Context context) {
        this.storeProvider = storeProvider;
        this.context = context;
        this.fileManager = new MapFileManager(context);
        this.displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
    }

    private MapFileManager getFileManager() {
        return fileManager;
    }

    public boolean isFramesObtaining() {
        return framesObtaining;
    }

    public void screenOrientationChanged(int newOrientation) {
        // Repeated reports of the same orientation are ignored, and so is the camera before the
        // map is ready.
        if (this.screenOrientation == newOrientation) return;
        this.screenOrientation = newOrientation;
        if (getMap() != null) onCameraChange(getMap().getCameraPosition());
    }

    private List<MapFrameModel> getFrames() {
        return this.frames;
    }

    @Override
    public GoogleMap getMap() {
        return this.map;
    }

    private MapType getMapType() {
        return this.mapType;
    }

    public void setMapType(MapType mapType) {
        // MapType is an enum, so reference comparison detects a change.
        boolean typeChanged = this.mapType != mapType;
        this.mapType = mapType;

        if(typeChanged) {
            //We reset the last overlay.
            if(this.lastOverlay != null) {
                this.lastOverlay.remove();
                this.lastOverlay = null;
            }
            //If the map is initialized and the type changed then we fetch new data.
            if (this.map != null) {
                this.fetchCurrentFrame(typeChanged);
            }
        }
    }

    private LatLngBounds getLastBounds() {
        return BOUNDS;
    }

    public Context getContext() {
        return this.context;
    }

    public IStoreProvider getStoreProvider() {
        return this.storeProvider;
    }

    public void initialize(GoogleMap map, MapType mapType) {

        this.frames = new ArrayList<MapFrameModel>();
        this.map = map;
        this.mapType = mapType;

        this.getMap().setOnCameraChangeListener(this);

        this.map.setMaxZoomPreference(MAX_ZOOM_LEVEL);
        this.map.setMinZoomPreference(MIN_ZOOM_LEVEL);
        this.map.setLatLngBoundsForCameraTarget(VisualForecastMapManager.BOUNDS);

        //Move camera to position;
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(22.73, 41.43), new LatLng(24.2, 56.55)), 0);
        this.getMap().animateCamera(cameraUpdate);

        // Forced, so the listing is always fetched on initialization.
        this.fetchCurrentFrame(true);

    }

    @Override
    public void snapshot(GoogleMap.SnapshotReadyCallback callback, Bitmap reusableBitmap) {
        this.getMap().snapshot(callback, reusableBitmap);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onDestroy() {
    }

    public void onStop() {
        if (this.isFramesObtaining()) {
            // Stopping reports no frames and no error.
            dispatchStopObtainingFrames(null, null);
        }
    }

    @Override
    public void update(Observable observable, Object data)
    {
        // Any tracked download is cancelled before the selected frame is shown, whichever process
        // started it.
        if(!(data instanceof ProgressModel)) return;
        final ProgressModel model = (ProgressModel) data;

        //We cancel the download image task.
        if(this.currentImageDownloadCallback != null)
        {
            this.currentImageDownloadCallback.cancel();
        }

        //Set the bitmap on the last overlay.
        if(this.lastOverlay != null && model.frame != null) {
            if (model.frame.descriptor != null) {
                this.updateLastOverlay(model.frame, this.getLastBounds());
            } else {
                // The descriptor is loaded lazily and stored on the frame, so the next selection
                // of the same frame skips the download.
                this.obtainFileAsync(WeatherServiceType.BAHRAIN, this.mapType, model.frame.index, (file, exception) ->
                {
                    this.currentImageDownloadCallback = null;
                    if (exception == null) {
                        model.frame.descriptor = BitmapDescriptorFactory.fromPath(file.getAbsolutePath());
                        this.updateLastOverlay(model.frame, this.getLastBounds());
                    }
                });
            }
        }

    }

    private void updateLastOverlay(MapFrameModel model, LatLngBounds bounds) {

        // The frame list is updated first so observers see the same descriptor that is drawn.
        this.updateFrame(model);
        if(this.lastOverlay  != null) {
            this.lastOverlay.remove();
        }

        if(model.descriptor != null) {
            // The image is always stretched over BOUNDS, whatever bounds are passed in.
            GroundOverlayOptions options = new GroundOverlayOptions()
                    .image(model.descriptor)
                    .positionFromBounds(BOUNDS)
                    .transparency(OVERLAY_TRANSPARENCY);
            this.lastOverlay = this.getMap().addGroundOverlay(options);
        }
    }

    public void tryObtainingFrames() {
        // A second call while frames are being obtained is ignored.
        if (this.isFramesObtaining()) return;

        frameCounter = this.getFramesCount();
        if(frameCounter > 0) {
            this.framesObtaining = true;
            this.dispatchStartObtainingFrames();
            this.obtainFrameIfNeeded();
        }
    }

    private void obtainNextFrame() {
        this.obtainFrameIfNeeded();
    }

    private void obtainFrameIfNeeded() {

        //If frames stopped obtaining then we return.
        if(!this.framesObtaining) return;

        MapType mapType = this.getMapType();

        //While frames remain we obtain the next one.
        if(frameCounter > 0) {

            // While the listing is being downloaded there is nothing to walk, so obtaining stops.
            if(this.bahrainImageListIsDownloading 
                    || this.bahrainImageList == null) {
                dispatchStopObtainingFrames(null, null);
                return;
            }

            // The counter starts at getFramesCount() and goes down, so this walks the last entries
            // of the listing in order. For example, with 120 entries and a count of 100, the
            // indexes run from 20 to 119; with 40 entries, they run from 0 to 39.
            int index = this.bahrainImageList.size() - frameCounter;
            NginxFileEntry fileEntry = this.bahrainImageList.get(index);
            if(fileEntry.timestamp == null) {
                // The timestamp is parsed once and stored on the entry for later passes.
                fileEntry.timestamp = MapFileManager.parseNameToTimestamp(fileEntry.name);
            }
            File file = fileManager.createFile(WeatherServiceType.BAHRAIN, mapType, fileEntry.getComplexName());
            if(file.exists())   {
                MapFrameModel model = new MapFrameModel(index, fileEntry.timestamp, "UTC", BitmapDescriptorFactory.fromPath(file.getAbsolutePath()), file.getAbsolutePath());
                this.updateFrame(model);

                //Decrease frame counter.
                frameCounter--;
                // Progress is only reported while obtaining has not been stopped.
                if(this.framesObtaining)
                {
                    //Inform that a frame has been obtained.
                    dispatchLoadingProgress(model.index, this.getFramesCount(), model);
                }
                //If there is still frames to process then we continue.
                this.obtainNextFrame();
            }
            else
            {
                this.obtainFrame(index);
            }

        } else {
            //Stopping the process. This is the last frame.
            MapFrameModel model = this.getFrames().get(this.getFrames().size() - 1);
            //Inform that a frame has been obtained.
            dispatchLoadingProgress(model.index, this.getFramesCount(), model);

            //Inform that the process has been finished.
            dispatchStopObtainingFrames(this.getFrames(), null);
        }

    }

    private void removeFilesNotInListing(final List<NginxFileEntry> fileEntryList, final DeleteFilesTask.OnDeleteFilesFinishedListener callback) {

        //Files currently stored in the bahrain folder.
        List<File> files = new LinkedList<File>(this.getFileManager().getFiles(WeatherServiceType.BAHRAIN, this.mapType));

        List<NginxFileEntry> filesToDownload = new ArrayList<NginxFileEntry>(fileEntryList);
        while(!filesToDownload.isEmpty()) {

            NginxFileEntry entry = filesToDownload.remove(0);
            String entryName = entry.name;
            long entryTimestamp = NginxFileEntry.getMTime(entry.mtime);
            //Files matching an entry by name and modification time are kept.
            for(File file : files) {
                try {
                    String fileName = NginxFileEntry.parseName(file.getName());
                    long fileTimestamp = NginxFileEntry.parseMTime(file.getName());
                    if(TextUtils.equals(entryName, fileName) && entryTimestamp == fileTimestamp) {
                        // Removing from the list being iterated is only done right before the
                        // break, so the loop never advances over the changed list.
                        files.remove(file);
                        break;
                    }
                } catch (Exception e) {
                    // A file name that cannot be parsed ends the search for this entry only; that
                    // file stays in the delete list unless a later entry matches it.
                    break;
                }
            }
        }

        //Remove files that are not available in the file list.
        if(!files.isEmpty()) {
            //Remove all unused files.
            new DeleteFilesTask(callback).execute(files);
        }
        else {
            // Called synchronously when nothing needs deleting; otherwise DeleteFilesTask reports
            // when it finishes.
            callback.onDeleteFilesFinished(true);
        }
    }

    private void updateFrame(MapFrameModel model) {
        // Frames are null until initialize runs.
        if(this.getFrames() == null) return;
        for(int i=0; i<this.getFrames().size(); i++)
        {
            // Only the first frame equal to the model is updated.
            if(this.getFrames().get(i).equals(model))
            {
                this.getFrames().get(i).update(model);
                break;
            }
        }
    }

    private void obtainFrame(int index) {

        //Download the frame and report the progress.
        this.obtainFileAsync(WeatherServiceType.BAHRAIN, this.mapType, index, (file, exception) ->{
            // One failed download clears every frame and stops the whole obtaining process,
            // reporting the exception.
            this.currentImageDownloadCallback = null;
            if(exception != null) {
                //In case of exception the complete process is cancelled.
                this.getFrames().clear();
                dispatchStopObtainingFrames(null, exception);
            }
            else
            {
                MapFrameModel model = new MapFrameModel(index, MapFileManager.getTimestamp(file), "UTC", BitmapDescriptorFactory.fromPath(file.getAbsolutePath()), file.getAbsolutePath());
                this.updateFrame(model);

                //Decrease frame counter.
                frameCounter--;
                if(this.framesObtaining)
                {
                    //Inform that a frame has been obtained.
                    dispatchLoadingProgress(model.index, this.getFramesCount(), model);
                }

                this.obtainNextFrame();
            }
        });
    }

    private WeatherStore.ImageCallback<Response> currentImageDownloadCallback;

    public void fetchCurrentFrame(boolean forceRefresh) {

        final MapType mapType = this.getMapType();
        final LatLngBounds lastBounds = this.getLastBounds();

        //If the map type is UNKNOWN.
        if(mapType == MapType.UNKNOWN)
            return;

        // Without a forced refresh, an existing listing reuses the first frame instead of fetching
        // again; frames cleared by a failed download are rebuilt from a new listing.
        if (!forceRefresh && this.bahrainImageList != null && this.bahrainImageList.size() > 0 && !this.frames.isEmpty()) {
            this.currentFrameCallback.success(this.frames.get(0), lastBounds);
            return;
        }

        // A forced refresh starts a new listing request even while one is still in flight. The
        // older response is only discarded if the map type changed in between.
        if (forceRefresh || !this.bahrainImageListIsDownloading) {
            this.bahrainImageListIsDownloading = true;
            BahrainWeatherStore store = this.getStoreProvider().getStore(BahrainWeatherStore.class);
            store.getImageListing(mapType, (fileEntryList, exception) ->
            {

                // The flag is cleared before the type check, so a response for an outdated type
                // still allows the next listing request.
                this.bahrainImageListIsDownloading = false;
                //In case the map type has changed, then we cancel the action.
                if(mapType != VisualForecastMapManager.this.getMapType())
                    return;

                if (exception != null) {
                    Log.e(TAG, "Error getting image listing from Bahrain server", exception);
                    if (this.currentFrameCallback != null) this.currentFrameCallback.error(exception);
                } else {
                    this.bahrainImageList = filterImageList(mapType, fileEntryList);
                    //Delete all files from bahrain files that are not in the listing.
                    this.removeFilesNotInListing(this.bahrainImageList, new DeleteFilesTask.OnDeleteFilesFinishedListener() {
                        @Override
                        public void onDeleteFilesFinished(boolean success) {
                            // Runs only after stale files are gone, so files found on disk belong
                            // to the current listing.
                            obtainCurrentFrame(lastBounds, mapType, VisualForecastMapManager.this.currentFrameCallback);
                        }
                    });
                }
            });

        }
    }

    private List<NginxFileEntry> filterImageList(MapType mapType, List<NginxFileEntry> fileEntryList) {

        List<NginxFileEntry> filteredList = new ArrayList<NginxFileEntry>();
        long currentDate = System.currentTimeMillis();
        for(NginxFileEntry entry : fileEntryList) {

            //If the target date for this entry is older than current date then it's obsolete, we skip.
            long targetDate = MapFileManager.getTimestamp(entry.name);
            // Entries whose target time has already passed are dropped, so the list holds only
            // present and future images.
            if(targetDate < currentDate) continue;

            //Test if the hour for this image file is %6
            int hour = MapFileManager.parseHourFromName(entry.name);
            // Only hours 0, 6, 12 and 18 pass; for example, hour 15 is skipped.
            if(hour % 6 != 0) continue;

            //If nothing is wrong then it's a valid option.
            filteredList.add(entry);
        }
        return filteredList;
    }

    private void obtainFileAsync(WeatherServiceType weatherServiceType, MapType mapType, int filesIndex, WeatherStore.OnImageDownloadedCallback callback) {
        File directory = this.fileManager.getDir(weatherServiceType, mapType);
        NginxFileEntry entry = null;
        // With no listing, the callback gets the exception synchronously and no download starts.
        if (this.bahrainImageList == null || this.bahrainImageList.size() == 0) {
            //Don't know which file I am downloading from Bahrain server.
            callback.onImageDownloaded(null, new Exception("Bahrain image directory listing is missing, unable to know which file to download."));
            return;
        } else {
            entry = this.bahrainImageList.get(filesIndex);
        }

        BahrainWeatherStore store = this.getStoreProvider().getStore(BahrainWeatherStore.class);
        //Fetching image from Bahrain weather service.
        this.currentImageDownloadCallback = store.downloadImage(mapType, entry.getComplexName(), directory, callback);
    }

    /**
     * Rebuilds the frame list from the Bahrain image listing and obtains the first frame,
     * from the filesystem if present or from the Bahrain web service otherwise.
     */
    private void obtainCurrentFrame(LatLngBounds latLngBounds, MapType mapType, OnMapFrameCallback callback) {

        //If download current frame is running then we cancel it.
        if(this.currentImageDownloadCallback != null) {
            this.currentImageDownloadCallback.cancel();
        }

        //Without a listing we can't know which files to use.
        if(bahrainImageList == null || bahrainImageList.size() == 0) {
            callback.error(new Exception("No directory listing for Bahrain map files, cannot download."));
            return;
        }

        // The rebuild gives every listed entry a frame; only the first frame gets a descriptor
        // here.
        this.getFrames().clear();
        File firstFile = null;
        int firstIndex = 0;
        for(int index=0; index<this.bahrainImageList.size(); index++) {
            NginxFileEntry entry = this.bahrainImageList.get(index);
            File file = fileManager.createFile(WeatherServiceType.BAHRAIN, mapType, entry.getComplexName());
            // The listing is non-empty here, so firstFile is always the first entry's file and
            // firstIndex is 0, matching frames.get(0).
            if(firstFile == null) {
                firstFile = file;
                firstIndex = index;
            }

            long timestamp = MapFileManager.getTimestamp(file);
            MapFrameModel model = new MapFrameModel(index, timestamp, "UTC", null, file.getAbsolutePath());
            this.getFrames().add(model);
        }

        //Obtain first frame and dispatch current frame changed - asynchronously.
        //If the file exists we don't download it, we just get it from the filesystem.
        if(firstFile.exists()) {
            frames.get(0).descriptor = BitmapDescriptorFactory.fromPath(firstFile.getAbsolutePath());
            callback.success(frames.get(0), getLastBounds());
        } else {
            //The image exists on the image list of Bahrain.
            //It doesn't exist on the filesystem as filename. We download the file from the bahrain url.
            obtainFileAsync(WeatherServiceType.BAHRAIN, mapType, firstIndex, (file, exception) ->
            {
                Log.d(TAG, "Image from Bahrain service downloaded");
                this.currentImageDownloadCallback = null;
                if(exception != null) {
                    callback.error(exception);
                } else {
                    frames.get(0).descriptor = BitmapDescriptorFactory.fromPath(file.getAbsolutePath());
                    callback.success(frames.get(0), getLastBounds());
                }
            });
        }
    }

    /**
     * The listing size capped at MAX_FRAMES_COUNT: 250 entries give 100 and 40 give 40. Without a
     * listing the count is -1, so tryObtainingFrames neither starts nor dispatches.
     */
    private int getFramesCount() {
        if(this.bahrainImageList != null)
        {
            return Math.min(this.bahrainImageList.size(), MAX_FRAMES_COUNT);
        }
        else
        {
            return -1;
        }
    }

    private void dispatch(final MapManagerObservationModel observationModel)
    {
        // A Handler created this way binds to the calling thread's Looper, so callers must run on
        // a Looper thread. Posting also delivers observers after the current call has returned.
        new Handler().post(() -> {
            // Observable.notifyObservers does nothing unless setChanged was called first.
            setChanged();
            notifyObservers(observationModel);
        } );
    }

    private void dispatchLoadingProgress(int progress, int max, MapFrameModel model) {
        final MapManagerObservationModel managerModel = new MapManagerObservationModel(MapManagerState.OBTAIN_FRAME, this.getFrames());
        managerModel.progress = new ProgressModel(max, progress, model, null);
        dispatch(managerModel);
    }

    private void dispatchCurrentFrameChanged()
    {
        dispatch(new MapManagerObservationModel(MapManagerState.CURRENT_FRAME_CHANGED, this.getFrames()));
    }

    private void dispatchBoundsChanged() {
        if(this.isFramesObtaining())
        {
            this.dispatchStopObtainingFrames(null, null);
        }
        dispatch(new MapManagerObservationModel(MapManagerState.BOUNDS_CHANGED, null));
    }

    private void dispatchStartObtainingFrames() {
        dispatch(new MapManagerObservationModel(MapManagerState.START_OBTAINING_FRAMES, null));
    }

    private void dispatchStopObtainingFrames(List<MapFrameModel> frames, Object error) {

        // The flag is cleared and the pending download cancelled before observers are told, so no
        // late download callback keeps the chain going.
        this.framesObtaining = false;
        if(this.currentImageDownloadCallback != null)
        {
            this.currentImageDownloadCallback.cancel();
            this.currentImageDownloadCallback = null;
        }
        MapManagerObservationModel model = new MapManagerObservationModel(MapManagerState.STOP_OBTAINING_FRAMES, frames);
        model.error = error;
        dispatch(model);
    }

    private OnMapFrameCallback currentFrameCallback = new OnMapFrameCallback() {

        @Override
        public void success(MapFrameModel mapFrame, LatLngBounds bounds) {
            // The overlay is replaced before observers learn that the current frame changed.
            updateLastOverlay(mapFrame, bounds);
            dispatchCurrentFrameChanged();
        }

        @Override
        public void error(Exception error) {
            error.printStackTrace();
            dispatchStopObtainingFrames(null, error);
        }

    };

}
