/*
 * Shows animated satellite and radar frames over a Google map, with a control bar for play, stop
 * and seeking, and a time bar for the frame shown. MapManager fetches frames and reports each
 * stage to update(), which drives both bars and hands a finished frame list to MapLooper. The
 * looper in turn feeds the map manager and both bars, which observe it. Play and stop from the
 * control bar arrive in onStateChanged, and seeks in onSeekingUpdate. Full-screen mode is tied to
 * landscape orientation; it fades the overlays and lets map taps toggle them.
 */
package bh.gov.bahrainweather.views.fragments;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.enums.AlertType;
import bh.gov.bahrainweather.enums.MapType;
import bh.gov.bahrainweather.enums.SatRadControlBarState;
import bh.gov.bahrainweather.enums.WeatherServiceType;
import bh.gov.bahrainweather.interfaces.ISatRadView;
import bh.gov.bahrainweather.managers.BahrainAppManager;
import bh.gov.bahrainweather.managers.MapManager;
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.models.AlertModel;
import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.models.maps.MapFrameModel;
import bh.gov.bahrainweather.models.maps.MapManagerObservationModel;
import bh.gov.bahrainweather.models.maps.ProgressModel;
import bh.gov.bahrainweather.utils.WindowUtils;
import bh.gov.bahrainweather.viewmodels.MenuViewModel;
import bh.gov.bahrainweather.viewmodels.satrad.SatRadFragmentViewModel;
import bh.gov.bahrainweather.viewmodels.satrad.SatRadMenuViewModel;
import bh.gov.bahrainweather.views.activities.AbstractAlertBroadcastReceiver;
import bh.gov.bahrainweather.views.satrad.ControlThumbView;
import bh.gov.bahrainweather.views.satrad.MapLooper;
import bh.gov.bahrainweather.views.satrad.SatRadControlBarView;
import bh.gov.bahrainweather.views.satrad.SatRadImageButton;
import bh.gov.bahrainweather.views.satrad.SatRadTimeBarView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import io.realm.Realm;

import java.util.Observable;
import java.util.Observer;

public class SatRadFragment extends BahrainFragment implements
        Observer,
        SatRadControlBarView.OnSeekingUpdateListener,
        OnMapReadyCallback,
        ISatRadView,
        ControlThumbView.OnControlStateChangedListener
{

    ////// Members //////
    private View mRoot;

    private MapView mapView;
    private SatRadFragmentViewModel viewModel;
    private SatRadControlBarView controlBarView;
    private SatRadTimeBarView timeBarView;

    private SatRadImageButton fullScreenButton;
    private SatRadImageButton legendButton;
    private ImageView legendImage;

    private View satRadButtonBar;

    /**
     * Built once in onCreateView and kept for the life of the fragment. This fragment observes it,
     * and it observes the looper.
     */
    private MapManager mapManager;
    /**
     * Built only after mapManager and both bars exist, since it registers all three as observers.
     * It is cleared whenever the loaded frames become invalid.
     */
    private MapLooper looper;
    private City city;

    /**
     * Last bottom system-bar inset, in pixels. It is kept so onMapReady can pad a map that was not
     * ready when the insets arrived. It stays 0 until the first inset pass.
     */
    private int bottomWindowInset = 0;

    /**
     * Starts true, matching overlays that have not been faded. toggleOverlaysVisibility reads it
     * to choose the next state.
     */
    private boolean overlayVisibility = true; // false = hidden , true = visible

    /**
     * Set by onConfigurationChanged. While true, leaving full screen keeps navigation locked and
     * the system bars hidden.
     */
    private boolean isLandscape = false;

    public MapManager getMapManager() {
        return mapManager;
    }

    public City getCity() {
        return city;
    }

    ////// Constructors //////
    public SatRadFragment() {
        super();
    }

    /**
     * Created on first use and reused afterwards, so calls made before onCreateView still get the
     * same instance.
     */
    public SatRadFragmentViewModel getViewModel() {
        if (viewModel == null) { viewModel = new SatRadFragmentViewModel(getStoreProvider(), this); }
        return viewModel;
    }

    @Override
    protected MenuViewModel instantiateMenuViewModel() {
        // Receives mapManager as it stands at call time; that field is only set in onCreateView.
        return new SatRadMenuViewModel(getStoreProvider(), this, getMapManager());
    }

    ////// Override Methods //////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        bindMenu(menu, inflater, R.menu.sat_rad, getMenuViewModel() );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets the screen rotate freely while this fragment is shown; onDetach puts portrait back.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        ThemeManager.getInstance().decideCurrentTheme("unknown", WeatherServiceType.WEATHER_KIT);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null) {
            // Re-applied on every start, so rotation stays free whenever the fragment becomes
            // visible.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
        setActionBarTitle("Satellite/Radar");
        trackScreenView("Satellite / Radar");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() != null) {
            // Puts the activity back to portrait once this fragment leaves it.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        // The manager is kept across view recreation, so it is built and observed once per
        // fragment instance.
        if (mapManager == null) {
            mapManager = new MapManager(getStoreProvider(), getContext());
            mapManager.addObserver(this);
        }

        // The view hierarchy is cached. A later onCreateView returns the same root, map view and
        // bars, and mapView.onCreate does not run again.
        if (mRoot == null) {
            mRoot = bindContentView(R.layout.sat_rad_fragment_layout, getViewModel());

            mapView = mRoot.findViewById(R.id.mapView);
            mapView.onCreate(savedInstanceState);
            mapView.setEnabled(true);
            // Map setup continues in onMapReady once the map has loaded.
            mapView.getMapAsync(this);

            controlBarView = mRoot.findViewById(R.id.controlBarView);
            controlBarView.setToolTip(mRoot.findViewById(R.id.toolTipView));
            controlBarView.setControlStateChangedListener(this);
            controlBarView.setSeekingUpdateListener(this);

            timeBarView = mRoot.findViewById(R.id.timeBarView);

            fullScreenButton = mRoot.findViewById(R.id.fullScreenButton);
            legendButton = mRoot.findViewById(R.id.legendButton);
            legendImage = mRoot.findViewById(R.id.legendImage);

            satRadButtonBar = mRoot.findViewById(R.id.satRadButtonBar);
        }

        // The city is looked up on every onCreateView; it stays at its previous value when there
        // is no "cityId" argument, and findFirst gives null for an unknown id. A copy is kept, so
        // the Realm can be closed.
        Realm citiesRealm = Realm.getInstance(((BahrainAppManager) getActivity().getApplication()).getCitiesRealmConfig());
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("cityId")) {
            Integer cityId = getArguments().getInt("cityId");
            city = citiesRealm.where(City.class).equalTo("id", cityId).findFirst();
            if (city != null) city = citiesRealm.copyFromRealm(city);
        }
        citiesRealm.close();

        // Created after the views are found, because it registers the control bar and the time bar
        // as observers.
        if (looper == null) {
            looper = new MapLooper();
            looper.addObserver(mapManager);
            looper.addObserver(controlBarView);
            looper.addObserver(timeBarView);
        }

        // Insets can arrive before or after the map is ready. The inset is stored either way, and
        // padding is applied here only when the map exists; otherwise onMapReady applies it. The
        // insets are returned unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mapView, (v, windowInsets) -> {
            Insets barsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            bottomWindowInset = barsInsets.bottom;
            if (getMapManager().getMap() == null) {
                return windowInsets;
            }
            applyMapPadding(getMapManager().getMap(), barsInsets.bottom);
            return windowInsets;
        });

        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the host's lifecycle calls forwarded to it; resume, pause, destroy and
        // low-memory are passed on in these methods.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the animation and the map manager's work once the fragment is no longer visible.
        looper.stop();
        getMapManager().onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        getMapManager().onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    protected void toggleOverlaysVisibility () {
        // Only flips the flag here. showOverlays and hideOverlays set it again to the same value,
        // so they can also be called directly.
        overlayVisibility = !overlayVisibility; //Toggle the boolean
        if (overlayVisibility) { // Show the overlays
            showOverlays();
        } else { // Hide the overlays
            hideOverlays();
        }
    }

    /**
     * Fades the same six overlay views to transparent over 500 ms. Only alpha changes; their
     * visibility and layout stay as they are.
     */
    protected void hideOverlays() {
        overlayVisibility = false;

        fullScreenButton.animate().alpha(0.0f).setDuration(500).start();
        legendButton.animate().alpha(0.0f).setDuration(500).start();
        legendImage.animate().alpha(0.0f).setDuration(500).start();
        satRadButtonBar.animate().alpha(0.0f).setDuration(500).start();
        timeBarView.animate().alpha(0.0f).setDuration(500).start();
        controlBarView.animate().alpha(0.0f).setDuration(500).start();
    }

    /**
     * The reverse of hideOverlays: fades the same six views back to full opacity over 500 ms.
     */
    protected void showOverlays() {
        overlayVisibility = true;

        fullScreenButton.animate().alpha(1.0f).setDuration(500).start();
        legendButton.animate().alpha(1.0f).setDuration(500).start();
        legendImage.animate().alpha(1.0f).setDuration(500).start();
        satRadButtonBar.animate().alpha(1.0f).setDuration(500).start();
        timeBarView.animate().alpha(1.0f).setDuration(500).start();
        controlBarView.animate().alpha(1.0f).setDuration(500).start();
    }

    ///// Public Methods //////

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape always means full screen, with the full-screen button hidden; portrait leaves
        // full screen. Any other orientation value changes neither flag, but the map manager is
        // still told.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            isLandscape = true;
            fullScreenButton.setVisibility(View.INVISIBLE);
            getViewModel().setFullScreen(true);
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
            fullScreenButton.setVisibility(View.VISIBLE);
            getViewModel().setFullScreen(false);
        }
        if (getMapManager() != null) {
            getMapManager().screenOrientationChanged(newConfig.orientation);
        }
    }

    @Override
    public void onLegendVisibleChanged(boolean isVisible) {
        // The null check covers calls from the view model made before onCreateView has found the
        // views.
        if (legendButton != null) {
            legendButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLegendImageVisibleChanged(boolean isVisible) {
        if (legendImage != null) {
            legendImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The map click listener is set once the map is ready, which may be after this call.
     */
    @Override
    public void onFullScreenChanged(boolean fullEnabled) {

        // The icon shows what a tap will do: the normal-screen icon while in full screen, the
        // full-screen icon otherwise.
        int resID = fullEnabled ? R.drawable.ic_normal_screen : R.drawable.ic_full_screen;
        fullScreenButton.setImageResource(resID);
        controlBarView.setFullscreen(fullEnabled);

        if (fullEnabled) {
            hideOverlays();
            WindowUtils.showFullscreen(getActivity());


            controlBarView.setBackgroundResource(R.drawable.sat_rad_control_bar_full_screen_background);
            timeBarView.setBackgroundResource(R.drawable.sat_rad_time_bar_full_screen_background);

            // Navigation stays locked for as long as full screen lasts.
            setNavigationLocked(true);
            mapView.getMapAsync(map -> map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    toggleOverlaysVisibility();
                }
            }));

        } else {
            showOverlays();

            // In landscape, full screen and locked navigation are kept. Only a switch to portrait,
            // through onConfigurationChanged, runs this branch fully.
            if (!isLandscape) {
                setNavigationLocked(false);
                WindowUtils.hideFullscreen(getActivity());
            }

            controlBarView.setBackgroundResource(R.drawable.sat_rad_control_bar_normal_screen_background);
            timeBarView.setBackgroundResource(R.drawable.sat_rad_time_bar_normal_screen_background);

            // Removes the tap listener, so taps in normal mode no longer hide the overlays.
            mapView.getMapAsync(map -> map.setOnMapClickListener(null));
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only MapManagerObservationModel payloads are handled; a null or any other argument type
        // is ignored.
        if (arg == null) { return; }

        if (arg instanceof MapManagerObservationModel) {

            MapManagerObservationModel model = (MapManagerObservationModel) arg;

            switch (model.state) {
                // Both bars show loading, and seeking stays disabled until STOP_OBTAINING_FRAMES
                // arrives.
                case START_OBTAINING_FRAMES:
                    controlBarView.setSeekable(false);
                    controlBarView.setLoading(true);
                    timeBarView.setLoading(true);
                    break;

                case OBTAIN_FRAME:
                    // Each fetched frame's progress goes to both bars, with the map manager itself
                    // passed as the Observable.
                    controlBarView.update(o, model.progress);
                    timeBarView.getViewModel().update(model.progress);
                    break;

                case STOP_OBTAINING_FRAMES:
                    timeBarView.setLoading(false);
                    controlBarView.setLoading(false);
                    // An error comes first: loading ends and a network-error alert is broadcast,
                    // while seeking stays disabled and the looper is untouched. Otherwise a frame
                    // list starts playback at once, and a null list clears both the bar and the
                    // looper.
                    if (model.error != null) {
                        final AlertModel alertModel = new AlertModel();
                        alertModel.type = AlertType.OK;
                        alertModel.title = getContext().getResources().getString(R.string.Global_Alert_Warning_Title);
                        alertModel.message =  getContext().getResources().getString(R.string.Global_Alert_Network_Error_Body);

                        LocalBroadcastManager.getInstance(getContext())
                                .sendBroadcast(AbstractAlertBroadcastReceiver.createIntent(alertModel));

                    } else if (model.frames != null) {
                        controlBarView.setSeekable(true);
                        looper.initialize(model.frames);
                        looper.start();
                    } else {
                        controlBarView.clear();
                        looper.clear();
                    }
                    break;

                // A bounds change drops the loaded frames from both the control bar and the
                // looper.
                case BOUNDS_CHANGED:
                    controlBarView.clear();
                    looper.clear();
                    break;

                case CURRENT_FRAME_CHANGED:
                    // Only the first frame is shown in the time bar, wrapped as a ProgressModel
                    // with both numeric values 0. A null or empty list changes nothing.
                    if (model.frames != null && model.frames.size() > 0) {
                        MapFrameModel frameModel = model.frames.get(0);
                        ProgressModel progressModel = new ProgressModel(0, 0, frameModel, null);
                        timeBarView.getViewModel().update(progressModel);
                    }
                    break;
            }
        }
    }

    @Override
    public void onStateChanged(SatRadControlBarState state) {
        // Stopping halts the looper. If a fetch is running, it is cancelled through onStop and
        // followed by fetchCurrentFrame.
        if (state == SatRadControlBarState.STOP) {
            looper.stop();

            if (getMapManager().isFramesObtaining()) {
                getMapManager().onStop();
                getMapManager().fetchCurrentFrame(false, false);
            }

            return;
        }

        if (state == SatRadControlBarState.PLAY) {
            // With frames already loaded, playback restarts. Otherwise a fetch begins, and
            // update() starts the looper when STOP_OBTAINING_FRAMES brings frames. Other states
            // are ignored.
            if (looper.isReadyToPlay()) {
                looper.start();
            } else {
                getMapManager().tryObtainingFrames();
            }
            return;
        }
    }

    @Override
    public void onSeekingUpdate(float progress) {
        // Forwards the control bar's seek position to the looper unchanged.
        looper.seekTo(progress);
    }

    @Override
    public void onMapTypeChanged(MapType mapType) {
        // Frames loaded for the old map type are dropped from the looper and the bar before the
        // manager switches. The null checks cover calls made before onCreateView.
        if (looper != null) {
            looper.clear();
        }
        if (controlBarView != null) {
            controlBarView.clear();
        }
        getMapManager().setMapType(mapType);
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        // Uses the stored inset, which is still 0 if no inset pass has happened; the inset
        // listener pads again later.
        applyMapPadding(googleMap, bottomWindowInset);

        // Without a city the manager gets a null location. Otherwise the Location's provider name
        // is the city name.
        Location location = null;
        if (getCity() != null) {
            location = new Location(getCity().getName());
            location.setLongitude(getCity().getLongitude());
            location.setLatitude(getCity().getLatitude());
        }
        getMapManager().initialize(googleMap,getViewModel().getMapType(), location);
    }

    /**
     * Only the bottom padding is set, to the logo padding dimension plus the system-bar inset. For
     * example, 24 px plus a 48 px inset gives 72 px.
     */
    private void applyMapPadding(GoogleMap googleMap, int bottomWindowInset) {
        googleMap.setPadding(
                0,
                0,
                0,
                getResources().getDimensionPixelSize(R.dimen.sat_rad_google_logo_bottom_padding) + bottomWindowInset
        );
    }

}
