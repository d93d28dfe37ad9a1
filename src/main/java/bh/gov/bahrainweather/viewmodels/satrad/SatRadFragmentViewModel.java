/*
 * Holds the state of the satellite/radar map screen: the chosen layer, full-screen mode, and
 * whether the legend button or the legend image shows. Setters that see an unchanged value return
 * at once. Otherwise they store the value, notify bindings where the property is bindable, and
 * call the view back when it implements ISatRadView. The click handlers select one layer and clear
 * the other, and selecting radar also shows the legend button. After construction the state is
 * radar, not full screen, legend button shown and legend image hidden.
 */
package bh.gov.bahrainweather.viewmodels.satrad;

import android.view.View;

import androidx.databinding.Bindable;

import bh.gov.bahrainweather.BR;
import bh.gov.bahrainweather.enums.MapType;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.ISatRadView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.viewmodels.AbstractViewModel;

public class SatRadFragmentViewModel extends AbstractViewModel {

    //region Fields
    private MapType mapType;
    private boolean fullScreen;
    private boolean satSelected;
    private boolean radSelected;
    private boolean legendButtonVisible;
    private boolean legendImageVisible;
    //endregion

    //region Properties
    public MapType getMapType() {
        return mapType;
    }

    public void setMapType(MapType mapType) {
        this.mapType = mapType;
        if (getSatRadView() != null) {
            getSatRadView().onMapTypeChanged(mapType);
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        // An unchanged value sends no callback, so the constructor's setFullScreen(false) has no
        // effect on a new object.
        if (this.fullScreen == fullScreen) return;
        this.fullScreen = fullScreen;
        if (getSatRadView() != null) {
            getSatRadView().onFullScreenChanged(fullScreen);
        }
    }

    @Bindable()
    public boolean isSatSelected() {
        return satSelected;
    }

    public void setSatSelected(boolean satSelected) {
        if (this.satSelected == satSelected) return;
        this.satSelected = satSelected;
        notifyPropertyChanged(BR.satSelected);
        // Only selecting satellite changes the map type. Clearing it leaves the map type alone.
        if (this.satSelected) {
            setMapType(MapType.SATELLITE);
        }
    }

    @Bindable()
    public boolean isRadSelected() {
        return radSelected;
    }

    public void setRadSelected(boolean radSelected) {
        if (this.radSelected == radSelected) return;
        this.radSelected = radSelected;
        notifyPropertyChanged(BR.radSelected);
        if (this.radSelected) {
            setMapType(MapType.RADAR);
        }
        // The button setter runs first. Once it has made the button visible, the image setter's
        // guard skips the image, so selecting radar shows the button and not the image.
        setLegendButtonVisible(this.radSelected);
        setLegendImageVisible(this.radSelected);

    }
    //endregion


    private ISatRadView getSatRadView() {
        // If the view is missing or does not implement ISatRadView, the state is still stored but
        // no callback is made.
        return getView() instanceof ISatRadView ?
                (ISatRadView) getView() : null;
    }

    public SatRadFragmentViewModel(IStoreProvider storeProvider,
                                   IAbstractView view) {
        super(storeProvider, view);
        // setSatSelected(false) matches the default and does nothing. setRadSelected(true) sets
        // RADAR and shows the legend button.
        setSatSelected(false);
        setRadSelected(true);
        setFullScreen(false);
    }

    //region OnClick
    public void fullscreenClickEvent(View v) {
        setFullScreen(!isFullScreen());
    }

    public void setLegendButtonVisible(boolean visible) {
        // The button state only changes while the legend image is hidden. Otherwise the call is
        // ignored.
        if (!this.legendImageVisible) {
            this.legendButtonVisible = visible;

            if (getSatRadView() != null) {
                getSatRadView().onLegendVisibleChanged(this.legendButtonVisible);
            }
        }
    }

    public void setLegendImageVisible(boolean visible) {
        // The image state only changes while the legend button is hidden.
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

    public void satClickEvent(View v) {
        // Satellite is selected first, so setSatSelected sets SATELLITE. Clearing radar then hides
        // the legend: the image setter passes its guard because the button is hidden by then.
        setSatSelected(true);
        setRadSelected(false);
    }

    public void radClickEvent(View v) {
        setRadSelected(true);
        setSatSelected(false);
    }

    //endregion
}
