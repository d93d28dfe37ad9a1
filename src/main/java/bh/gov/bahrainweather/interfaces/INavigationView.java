package bh.gov.bahrainweather.interfaces;

import android.os.Bundle;

import bh.gov.bahrainweather.models.NavigationModel;

public interface INavigationView extends IAbstractView {
    /**
     * Shows the screen of the model, passing the bundle (may be null) as its arguments.
     */
    void onNavigateNotify(NavigationModel model, Bundle bundle);
}
