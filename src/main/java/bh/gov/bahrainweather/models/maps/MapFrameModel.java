/*
 * Mutable holder for one frame of a map animation: its position index, a timestamp, a timezone,
 * the bitmap to draw and a path. Frames are compared by index alone, so lists of frames find and
 * match entries by position.
 */
package bh.gov.bahrainweather.models.maps;

import com.google.android.gms.maps.model.BitmapDescriptor;

public class MapFrameModel {

    public MapFrameModel(int index, Long timestamp, String timezone,
                         BitmapDescriptor descriptor, String path) {
        this.index = index;
        this.timestamp = timestamp;
        this.timezone = timezone;
        this.descriptor = descriptor;
        this.path = path;
    }

    public int              index;
    public Long             timestamp;
    public String           timezone;
    public BitmapDescriptor descriptor;
    public String           path;

    /**
     * Copies every field in place, so code holding this instance sees the new frame without
     * swapping references.
     */
    public void update(MapFrameModel frame) {
        this.index = frame.index;
        this.timestamp = frame.timestamp;
        this.timezone = frame.timezone;
        this.descriptor = frame.descriptor;
        this.path = frame.path;
    }

    /**
     * Frames with the same index are equal even if their timestamps or bitmaps differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof MapFrameModel) {
            return ((MapFrameModel) o).index == this.index;
        }
        // Object.equals compares identity, and o is not a frame here, so this returns false.
        return super.equals(o);
    }

}
