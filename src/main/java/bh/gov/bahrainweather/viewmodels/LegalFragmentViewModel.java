package bh.gov.bahrainweather.viewmodels;

import bh.gov.bahrainweather.managers.ThemeManager;

/**
 * Background of the legal and privacy pages: the blurred image of the current theme.
 */
public class LegalFragmentViewModel extends AbstractViewModel {
    public LegalFragmentViewModel() {
        super();
        setParalaxBlurImagePath(ThemeManager.currentTheme.suppressedBackground);
    }
}
