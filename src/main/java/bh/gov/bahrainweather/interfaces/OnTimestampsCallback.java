package bh.gov.bahrainweather.interfaces;

import java.util.List;

public interface OnTimestampsCallback {
    /**
     * @param timestamps Unix seconds, one for each available frame.
     */
    void success(List<Long> timestamps);

    void error(Exception error);
}
