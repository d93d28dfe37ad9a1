package bh.gov.bahrainweather.viewmodels.world;

import bh.gov.bahrainweather.viewmodels.home.RelativeHumidityRendererViewModel;

/**
 * World humidity card: the current humidity only, as WeatherKit gives one daily value for the
 * highest and lowest.
 */
public class WorldRelativeHumidityRendererViewModel extends RelativeHumidityRendererViewModel {
}
