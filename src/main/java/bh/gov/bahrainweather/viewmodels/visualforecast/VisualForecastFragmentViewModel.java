package bh.gov.bahrainweather.viewmodels.visualforecast;

import android.view.View;

import androidx.databinding.Bindable;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.enums.MapType;
import bh.gov.bahrainweather.enums.SatRadControlBarState;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.ISatRadView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.viewmodels.AbstractViewModel;
import bh.gov.bahrainweather.views.satrad.ControlThumbView;

/**
 * Visual forecast screen: the map type chosen by the rain, wind and temperature buttons, full
 * screen, the legend and the play/stop button. Each map type has a legend.
 */
public class VisualForecastFragmentViewModel extends AbstractViewModel {

    //region Fields
    private MapType mapType;
    private boolean fullScreen;
    private boolean legendButtonVisible;
    private boolean legendImageVisible;
    private boolean playing;
    //endregion

    //region Properties
    public MapType getMapType() {
        return mapType;
    }

    /**
     * An unchanged type tells nobody. An open legend image is redrawn for the new type.
     */
    public void setMapType(MapType mapType) {
        if (this.mapType == mapType) return;
        this.mapType = mapType;
        notifyPropertyChanged(BR.rainSelected);
        notifyPropertyChanged(BR.windSelected);
        notifyPropertyChanged(BR.pressureSelected);
        if (getSatRadView() != null) {
            getSatRadView().onMapTypeChanged(mapType);
            if (legendImageVisible) {
                getSatRadView().onLegendImageVisibleChanged(true);
            }
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        if (this.fullScreen == fullScreen) return;
        this.fullScreen = fullScreen;
        if (getSatRadView() != null) {
            getSatRadView().onFullScreenChanged(fullScreen);
        }
    }

    @Bindable
    public boolean isRainSelected() {
        return mapType == MapType.RAIN;
    }

    @Bindable
    public boolean isWindSelected() {
        return mapType == MapType.WIND;
    }

    /**
     * The temperature button's state (the binding id keeps the name "pressureSelected").
     */
    @Bindable
    public boolean isPressureSelected() {
        return mapType == MapType.TEMPERATURE;
    }

    /**
     * Only records the state: the screen has already acted on it.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
    //endregion

    private ISatRadView getSatRadView() {
        return getView() instanceof ISatRadView ? (ISatRadView) getView() : null;
    }

    public VisualForecastFragmentViewModel(IStoreProvider storeProvider,
                                           IAbstractView view) {
        super(storeProvider, view);
        // Only the map type and the legend button are announced here: the legend image callback
        // reads this view model back from the screen, which is still building it.
        setMapType(MapType.RAIN);
        setLegendButtonVisible(true);
    }

    //region OnClick
    public void fullscreenClickEvent(View v) {
        setFullScreen(!isFullScreen());
    }

    /**
     * As on the satellite/radar screen, the button and the image are never shown together.
     */
    public void setLegendButtonVisible(boolean visible) {
        if (!this.legendImageVisible) {
            this.legendButtonVisible = visible;

            if (getSatRadView() != null) {
                getSatRadView().onLegendVisibleChanged(this.legendButtonVisible);
            }
        }
    }

    public void setLegendImageVisible(boolean visible) {
        if (!this.legendButtonVisible) {
            this.legendImageVisible = visible;

            if (getSatRadView() != null) {
                getSatRadView().onLegendImageVisibleChanged(this.legendImageVisible);
            }
        }
    }

    public void legendClickEvent(View v) {
        // the field is toggled before the setter's guard is checked
        setLegendButtonVisible(legendButtonVisible = !legendButtonVisible);
        setLegendImageVisible(!legendImageVisible);
    }

    public void legendImageClickEvent(View v) {
        // the field is toggled before the setter's guard is checked
        setLegendImageVisible(legendImageVisible = !legendImageVisible);
        setLegendButtonVisible(!legendImageVisible);
    }

    public void rainClickEvent(View v) {
        setMapType(MapType.RAIN);
    }

    public void windClickEvent(View v) {
        setMapType(MapType.WIND);
    }

    public void temperatureClickEvent(View v) {
        setMapType(MapType.TEMPERATURE);
    }

    /**
     * Toggles playing and tells the screen, which plays or stops the frames.
     */
    public void playClickEvent(View v) {
        setPlaying(!playing);
        if (getView() instanceof ControlThumbView.OnControlStateChangedListener) {
            ((ControlThumbView.OnControlStateChangedListener) getView())
                    .onStateChanged(playing ? SatRadControlBarState.PLAY : SatRadControlBarState.STOP);
        }
    }
    //endregion
}
