package bh.gov.bahrainweather.viewmodels.world;

import bh.gov.bahrainweather.viewmodels.home.InfoRendererViewModel;

/**
 * World forecast text card: today's description of the city, as on Home.
 */
public class WorldInfoRendererViewModel extends InfoRendererViewModel {
}
