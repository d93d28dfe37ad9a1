/*
 * A map frame whose timestamp is passed in seconds and stored in milliseconds, and converted back
 * to seconds on request.
 */
package bh.gov.bahrainweather.models.maps;

import com.google.android.gms.maps.model.BitmapDescriptor;

public class RadarMapFrameModel extends MapFrameModel {

    public RadarMapFrameModel(int index, Long timestamp, String timezone,
                              BitmapDescriptor descriptor, String path) {
        // Scales seconds to milliseconds, so 60 is stored as 60000; a null timestamp would throw
        // on unboxing.
        super(index, timestamp*1000, timezone, descriptor, path);
    }

    /**
     * Integer division drops any sub-second remainder, so 60999 returns 60.
     */
    public long getRadarTimestamp() {
        return this.timestamp/1000;
    }
}
