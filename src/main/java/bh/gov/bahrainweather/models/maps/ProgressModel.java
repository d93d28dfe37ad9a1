/*
 * Describes a playback point: a position among size frames, with the frame shown there and the one
 * after it.
 */
package bh.gov.bahrainweather.models.maps;

public class ProgressModel {

    public int size;
    public int position;

    public MapFrameModel frame;
    public MapFrameModel nextFrame;

    public ProgressModel(int size, int position, MapFrameModel frame, MapFrameModel nextFrame) {
        this.size = size;
        this.position = position;
        this.frame = frame;
        this.nextFrame = nextFrame;
    }

}
