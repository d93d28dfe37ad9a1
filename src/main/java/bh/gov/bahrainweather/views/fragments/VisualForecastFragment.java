/*
 * Plays an animated rain, wind or temperature forecast over a Google MapView and provides
 * play/stop, seeking, a legend and a full-screen mode. The fragment observes the map manager,
 * which reports frame loading. Once frames arrive, they are given to both the control bar and a
 * MapLooper. The looper has the map manager and the control bar registered as its observers. Play,
 * stop, seeking and map-type changes all go through onStateChanged and the looper. The fragment
 * forwards its lifecycle callbacks to the MapView, which needs them to render.
 */
package bh.gov.bahrainweather.views.fragments;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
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
import bh.gov.bahrainweather.managers.ThemeManager;
import bh.gov.bahrainweather.managers.VisualForecastMapManager;
import bh.gov.bahrainweather.models.AlertModel;
import bh.gov.bahrainweather.models.cities.City;
import bh.gov.bahrainweather.models.maps.MapFrameModel;
import bh.gov.bahrainweather.models.maps.MapManagerObservationModel;
import bh.gov.bahrainweather.models.maps.ProgressModel;
import bh.gov.bahrainweather.utils.WindowUtils;
import bh.gov.bahrainweather.viewmodels.MenuViewModel;
import bh.gov.bahrainweather.viewmodels.satrad.SatRadMenuViewModel;
import bh.gov.bahrainweather.viewmodels.visualforecast.VisualForecastFragmentViewModel;
import bh.gov.bahrainweather.views.activities.AbstractAlertBroadcastReceiver;
import bh.gov.bahrainweather.views.satrad.ControlThumbView;
import bh.gov.bahrainweather.views.satrad.MapLooper;
import bh.gov.bahrainweather.views.satrad.SatRadControlBarView;
import bh.gov.bahrainweather.views.satrad.SatRadImageButton;
import bh.gov.bahrainweather.views.satrad.VisualForecastControlBarView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import io.realm.Realm;

import java.util.Observable;
import java.util.Observer;

/**
 * Serves as the observer of the map manager, the seek listener of the control bar, the map-ready
 * callback, the ISatRadView the view model reports to, and the control-state listener.
 */
public class VisualForecastFragment extends BahrainFragment implements Observer, SatRadControlBarView.OnSeekingUpdateListener, OnMapReadyCallback, ISatRadView, ControlThumbView.OnControlStateChangedListener {
    private MapView mapView;
    private VisualForecastMapManager mapManager;
    private SatRadImageButton playStopButton;
    private SatRadImageButton fullScreenButton;
    private SatRadImageButton legendButton;
    private ImageView legendImage;
    private ViewGroup loadingGroupView;
    private TextView loadingTextView;

    private VisualForecastFragmentViewModel viewModel;
    private MapLooper looper;
    private View mRoot;
    private VisualForecastControlBarView controlBarView;
    private City city;
    private ViewGroup legendImageGroup;
    /**
     * Holds the last bottom system-bar inset seen by the insets listener. onMapReady can then pad
     * the map even when the insets arrived before the map was ready.
     */
    private int bottomWindowInset = 0;
    private View satRadButtonBar;

    public VisualForecastMapManager getMapManager() {
        return mapManager;
    }

    public City getCity() {
        return city;
    }

    /**
     * Created lazily with this fragment as its view, so the view model's legend, full-screen and
     * map-type callbacks land in the ISatRadView methods below.
     */
    public VisualForecastFragmentViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new VisualForecastFragmentViewModel(getStoreProvider(), this);
        }

        return viewModel;
    }

    /**
     * Kept in step by hideOverlays and showOverlays themselves, so toggleOverlaysVisibility flips
     * from the real current state whichever path changed it last.
     */
    private boolean overlayVisibility = true;
    /**
     * Updated only in onConfigurationChanged. onFullScreenChanged reads it so that leaving full
     * screen while still in landscape keeps the system bars hidden.
     */
    private boolean isLandscape = false;

    @Override
    protected MenuViewModel instantiateMenuViewModel() {
        // The menu view model receives the same map manager instance that this fragment creates in
        // onCreateView and drives.
        return new SatRadMenuViewModel(getStoreProvider(), this, getMapManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        bindMenu(menu, inflater, R.menu.visual_forecast, getMenuViewModel());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Any rotation is allowed while this screen is shown; onStart repeats this, and onDetach
        // puts the activity back to portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        ThemeManager.getInstance().decideCurrentTheme("unknown", WeatherServiceType.WEATHER_KIT);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

        trackScreenView("Visual forecast");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The map manager outlives view recreation: it is created and observed once, and later
        // onCreateView calls reuse it.
        if (mapManager == null) {
            mapManager = new VisualForecastMapManager(getStoreProvider(), getContext());
            mapManager.addObserver(this);
        }

        // The root is cached, so inflation, view lookup and mapView.onCreate run only once; later
        // calls return the same root.
        if (mRoot == null) {
            View view = bindContentView(R.layout.visual_forecast_fragment_layout, getViewModel());

            playStopButton = view.findViewById(R.id.playStopImageButton);

            mapView = view.findViewById(R.id.mapView);
            mapView.onCreate(savedInstanceState);
            mapView.setEnabled(true);
            // Triggers onMapReady, which pads the map and initializes the map manager with the
            // view model's map type.
            mapView.getMapAsync(this);

            controlBarView = view.findViewById(R.id.controlBarView);
            controlBarView.setSeekingUpdateListener(this);

            fullScreenButton = view.findViewById(R.id.fullScreenButton);
            loadingGroupView = view.findViewById(R.id.loadingGroupView);
            loadingTextView = view.findViewById(R.id.loadingTextView);
            legendButton = view.findViewById(R.id.legendButton);
            legendImage = view.findViewById(R.id.legendImage);
            legendImageGroup = view.findViewById(R.id.legendImageGroup);
            satRadButtonBar = view.findViewById(R.id.satRadButtonBar);

            mRoot = view;
        }

        // city stays null when there is no "cityId" argument or no matching row, since findFirst
        // returns null then. A copy is kept, so the Realm can be closed.
        Realm realm = Realm.getInstance(((BahrainAppManager) getActivity().getApplication()).getCitiesRealmConfig());
        if (getArguments() != null && getArguments().containsKey("cityId")) {
            Integer cityId = getArguments().getInt("cityId");

            city = realm.where(City.class).equalTo("id", cityId).findFirst();
            if (city != null) city = realm.copyFromRealm(city);
        }
        realm.close();

        // This must come after the two blocks above, because both the map manager and the control
        // bar must already exist to be registered as looper observers.
        if (looper == null) {
            looper = new MapLooper();
            looper.addObserver(mapManager);
            looper.addObserver(controlBarView);
        }

        // Each insets pass records the bottom system-bar height and, when the map already exists,
        // re-pads it right away so the Google logo stays above the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(mapView, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            bottomWindowInset = insets.bottom;

            if (getMapManager().getMap() != null) {
                applyMapPadding(getMapManager().getMap(), insets.bottom);
            }

            // Return CONSUMED if you don't want the window insets to keep passing
            // down to descendant views.
            return windowInsets;
        });

        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();

        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        mapView.onPause();
    }

    /**
     * Leaving the screen halts playback and lets the map manager stop its own work.
     */
    @Override
    public void onStop() {
        super.onStop();

        looper.stop();
        mapManager.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        mapManager.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        mapView.onLowMemory();
    }

    /**
     * Bound to map taps while in full screen, so each tap fades the controls in or out.
     */
    protected void toggleOverlaysVisibility() {
        overlayVisibility = !overlayVisibility;

        if (overlayVisibility)
            showOverlays();
        else
            hideOverlays();
    }

    /**
     * Only alpha is animated, over 500 ms. The views keep their layout and visibility and can
     * still receive touches.
     */
    protected void hideOverlays() {
        overlayVisibility = false;

        fullScreenButton.animate().alpha(0f).setDuration(500).start();
        satRadButtonBar.animate().alpha(0f).setDuration(500).start();
        legendButton.animate().alpha(0f).setDuration(500).start();
        legendImageGroup.animate().alpha(0f).setDuration(500).start();
        playStopButton.animate().alpha(0f).setDuration(500).start();
        controlBarView.animate().alpha(0f).setDuration(500).start();
    }

    protected void showOverlays() {
        overlayVisibility = true;

        fullScreenButton.animate().alpha(1f).setDuration(500).start();
        satRadButtonBar.animate().alpha(1f).setDuration(500).start();
        legendButton.animate().alpha(1f).setDuration(500).start();
        legendImageGroup.animate().alpha(1f).setDuration(500).start();
        playStopButton.animate().alpha(1f).setDuration(500).start();
        controlBarView.animate().alpha(1f).setDuration(500).start();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // check for landscape
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            fullScreenButton.setVisibility(View.INVISIBLE);
            getViewModel().setFullScreen(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
            fullScreenButton.setVisibility(View.VISIBLE);
            getViewModel().setFullScreen(false);
        }

        // The map manager is told about every orientation change, whatever its value.
        if (getMapManager() != null) {
            getMapManager().screenOrientationChanged(newConfig.orientation);
        }
    }

    @Override
    public void onLegendVisibleChanged(boolean value) {
        if (legendButton != null) {
            legendButton.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLegendImageVisibleChanged(boolean value) {
        // The picture is chosen from the current map type: RAIN shows the clouds legend. Any other
        // type keeps whatever image was set before.
        if (legendImage != null) {
            legendImageGroup.setVisibility(value ? View.VISIBLE : View.GONE);

            switch (getViewModel().getMapType()) {
                case TEMPERATURE: {
                    legendImage.setImageResource(R.drawable.img_temp_legend);
                    break;
                }
                case WIND: {
                    legendImage.setImageResource(R.drawable.img_wind_legend);
                    break;
                }
                case RAIN: {
                    legendImage.setImageResource(R.drawable.img_clouds_legend);
                    break;
                }
            }
        }
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        // The icon shows the action the button will take: normal screen while in full screen, full
        // screen otherwise.
        @DrawableRes int btnDrawRes = isFullScreen ? R.drawable.ic_normal_screen : R.drawable.ic_full_screen;

        fullScreenButton.setImageResource(btnDrawRes);

        if (isFullScreen) {
            hideOverlays();
            WindowUtils.showFullscreen(getActivity());
            setNavigationLocked(true);

            // In full screen, a tap on the map toggles the overlays, since the button bar is faded
            // out. The listener is set once the map is ready.
            mapView.getMapAsync(map -> map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    toggleOverlaysVisibility();
                }
            }));
        } else {
            showOverlays();

            // in case we changed the orientation first
            if (!isLandscape) {
                setNavigationLocked(false);
                WindowUtils.hideFullscreen(getActivity());
            }

            // Clearing the listener stops map taps from toggling the overlays outside full screen.
            mapView.getMapAsync(map -> map.setOnMapClickListener(null));
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only map-manager notifications carry this model. Any other argument, including
        // notifications with other payloads, is ignored.
        if (arg instanceof MapManagerObservationModel) {
            MapManagerObservationModel model = (MapManagerObservationModel) arg;

            switch (model.state) {
                case START_OBTAINING_FRAMES: {
                    // While frames load, seeking is blocked and the percentage overlay is shown.
                    controlBarView.setSeekable(false);
                    controlBarView.setLoading(true);
                    loadingVisible(true);
                    break;
                }

                case OBTAIN_FRAME: {
                    loadingUpdate(model.progress);
                    break;
                }

                // Loading finishes in one of three ways. With no error and frames, the frames are
                // loaded into the bar and looper and playback starts at once. With no error and no
                // frames, everything is reset to a stopped, empty state. With an error, a
                // network-error alert is broadcast.
                case STOP_OBTAINING_FRAMES: {
                    controlBarView.setLoading(false);
                    loadingVisible(false);

                    if (model.error == null) {
                        if (model.frames != null) {
                            controlBarView.setSeekable(true);
                            controlBarView.initialize(model.frames);
                            looper.initialize(model.frames);
                            looper.start();
                        } else {
                            onStateChanged(SatRadControlBarState.STOP);

                            getViewModel().setPlaying(false);
                            controlBarView.clear();
                            looper.clear();
                        }
                    } else {
                        // The alert reaches the screen through a local broadcast to the alert
                        // receiver, built with a single OK button.
                        AlertModel alertModel = new AlertModel();

                        alertModel.type = AlertType.OK;
                        alertModel.title = getContext().getResources().getString(R.string.Global_Alert_Warning_Title);
                        alertModel.message = getContext().getResources().getString(R.string.Global_Alert_Network_Error_Body);

                        Intent intent = AbstractAlertBroadcastReceiver.createIntent(alertModel);
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    }
                    break;
                }

                // A single current frame replaces any playback: it is stopped, and the bar and
                // looper are loaded with the new frames. The bar is then moved to the first frame
                // with a position and size of zero.
                case CURRENT_FRAME_CHANGED: {
                    if (model.frames != null && model.frames.size() > 0) {
                        MapFrameModel frame = model.frames.get(0);

                        onStateChanged(SatRadControlBarState.STOP);

                        getViewModel().setPlaying(false);
                        controlBarView.setSeekable(true);
                        controlBarView.initialize(model.frames);

                        looper.initialize(model.frames);
                        controlBarView.update(null, new ProgressModel(0, 0, frame, null));
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onStateChanged(SatRadControlBarState newState) {
        // STOP halts the looper. If frames are still downloading, that download is stopped and the
        // map manager is asked only for the current frame. The play icon is then shown.
        if (newState == SatRadControlBarState.STOP) {
            looper.stop();

            if (getMapManager().isFramesObtaining()) {
                getMapManager().onStop();
                getMapManager().fetchCurrentFrame(false);
            }

            playStopButton.setImageResource(R.drawable.ic_play);
        } else if (newState == SatRadControlBarState.PLAY) {
            // PLAY starts at once when the looper already holds frames. Otherwise it asks the map
            // manager for frames, and the STOP_OBTAINING_FRAMES branch of update starts the looper
            // when they arrive.
            if (looper.isReadyToPlay()) {
                looper.start();
            } else {
                getMapManager().tryObtainingFrames();
            }

            playStopButton.setImageResource(R.drawable.ic_stop);
        }
    }

    private void loadingVisible(boolean visibility) {
        loadingGroupView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    private void loadingUpdate(ProgressModel model) {
        // Position is zero-based, so the last frame reads 100%. For example, position 4 of size 9
        // gives 4 / 8 * 100 = 50, shown as "50%". With size 1 and position 0 the float division is
        // 0/0 = NaN, which Math.round turns into 0.
        float progress = ((float) model.position / (model.size - 1)) * 100f;

        loadingTextView.setText(Math.round(progress) + "%");
    }

    @Override
    public void onSeekingUpdate(float percent) {
        getViewModel().setPlaying(false);
        onStateChanged(SatRadControlBarState.STOP);
        looper.seekTo(percent);
    }

    @Override
    public void onMapTypeChanged(MapType mapType) {
        // Old frames are dropped from the looper and bar before the manager switches type, so
        // frames of the previous type are not played again.
        if (looper != null) {
            looper.clear();
        }

        if (controlBarView != null) {
            controlBarView.clear();
        }

        getMapManager().setMapType(mapType);

        // The title follows the type. Any type other than these three keeps the current title.
        if (mapType == MapType.RAIN) {
            setActionBarTitle(getString(R.string.visual_weather_forecast));
        } else if (mapType == MapType.WIND) {
            setActionBarTitle(getString(R.string.visual_wind_forecast));
        } else if (mapType == MapType.TEMPERATURE) {
            setActionBarTitle(getString(R.string.visual_temperature_forecast));
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Uses the inset saved by the insets listener, since the listener may have run before the
        // map existed.
        applyMapPadding(map, bottomWindowInset);
        getMapManager().initialize(map, getViewModel().getMapType());
    }

    private void applyMapPadding(GoogleMap map, int bottomInset) {
        // The bottom padding is the logo padding dimension plus the system-bar inset. For example,
        // a 24 px dimension and a 48 px navigation bar give 72 px.
        map.setPadding(
                0,
                0,
                0,
                getResources().getDimensionPixelSize(R.dimen.visual_forecast_google_logo_bottom_padding) + bottomInset
        );
    }
}
