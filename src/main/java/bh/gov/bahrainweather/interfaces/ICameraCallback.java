package bh.gov.bahrainweather.interfaces;

/**
 * Receiver of an image taken through TakeImageAction.
 */
public interface ICameraCallback {
}
