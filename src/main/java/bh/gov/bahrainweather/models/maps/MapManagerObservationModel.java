/*
 * Bundles what the map manager reports to observers: its state, the frame list, playback progress
 * and any error. Its fields are public and may be null; the two-argument constructor leaves
 * progress and error unset.
 */
package bh.gov.bahrainweather.models.maps;

import bh.gov.bahrainweather.enums.MapManagerState;

import java.util.List;

public class MapManagerObservationModel {

    public MapManagerState state;
    public List<MapFrameModel> frames;
    public ProgressModel       progress;
    public Object              error;

    public MapManagerObservationModel() {
    }

    public MapManagerObservationModel(MapManagerState state, List<MapFrameModel> frames) {
        this.state = state;
        this.frames = frames;
    }
}
