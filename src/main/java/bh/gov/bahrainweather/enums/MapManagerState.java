package bh.gov.bahrainweather.enums;

/**
 * What a map manager tells its observers.
 */
public enum MapManagerState {
    START_OBTAINING_FRAMES, OBTAIN_FRAME, STOP_OBTAINING_FRAMES, BOUNDS_CHANGED, CURRENT_FRAME_CHANGED
}
