/*
 * Backs the settings screen; both constructors set the parallax blur background to the current
 * theme's suppressed background. The theme is read once, at construction, so a later theme change
 * does not update this view model.
 */
package bh.gov.bahrainweather.viewmodels;

import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.managers.ThemeManager;

public class SettingsFragmentViewModel extends AbstractViewModel {
    public SettingsFragmentViewModel() {
        super();
        setParalaxBlurImagePath(ThemeManager.currentTheme.suppressedBackground);
    }

    public SettingsFragmentViewModel(IStoreProvider storeProvider, IAbstractView view) {
        super(storeProvider, view);
        setParalaxBlurImagePath(ThemeManager.currentTheme.suppressedBackground);
    }
}
