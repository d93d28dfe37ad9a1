package bh.gov.bahrainweather.viewmodels.world;

import bh.gov.bahrainweather.viewmodels.home.WarningRendererViewModel;

/**
 * World warning card: one alert of the city's data, picked by the card's index as on Home.
 */
public class WorldWarningRendererViewModel extends WarningRendererViewModel {
}
