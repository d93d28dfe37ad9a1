package bh.gov.bahrainweather.viewmodels.world;

import bh.gov.bahrainweather.viewmodels.home.ChanceOfRainRendererViewModel;

/**
 * World chance-of-rain card. WeatherKit data has a rain amount, so it is shown.
 */
public class WorldChanceOfRainRendererViewModel extends ChanceOfRainRendererViewModel {
}
