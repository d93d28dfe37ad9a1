package bh.gov.bahrainweather.viewmodels;

import bh.gov.bahrainweather.managers.ThemeManager;

/**
 * Background of the about-us page: the blurred image of the current theme.
 */
public class AboutUsFragmentViewModel extends AbstractViewModel {
    public AboutUsFragmentViewModel() {
        super();
        setParalaxBlurImagePath(ThemeManager.currentTheme.suppressedBackground);
    }
}
