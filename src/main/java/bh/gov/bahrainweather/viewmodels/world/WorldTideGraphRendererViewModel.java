package bh.gov.bahrainweather.viewmodels.world;

import bh.gov.bahrainweather.models.weather.WeatherModel;
import bh.gov.bahrainweather.viewmodels.home.TideGraphRendererViewModel;

/**
 * World tide card. It is shown for a single tide too: with nothing to compare it to, that tide is
 * shown alone, without the graph.
 */
public class WorldTideGraphRendererViewModel extends TideGraphRendererViewModel {

    @Override
    protected void decideTypeOfGraph(WeatherModel data) {
        setVisible(data.tides.size() > 1);
        if (data.tides.size() > 1) {
            super.decideTypeOfGraph(data);
            return;
        }

        leftTide = data.tides.get(0);
        rightTide = null;
        setLeftTideLabel("Next tide:");
        setRightTideLabel(null);
    }
}
