/*
 * An IAbstractView that also hands out its view model as an AbstractViewModel.
 */
package bh.gov.bahrainweather.interfaces;

import bh.gov.bahrainweather.viewmodels.AbstractViewModel;

public interface IWorldFragmentView extends IAbstractView {
    AbstractViewModel getViewModel();
}
