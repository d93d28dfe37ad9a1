package bh.gov.bahrainweather.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

/**
 * Builds the request for an image from the camera or from the device's documents.
 */
public class TakeImageUtil {

    public static class ImageRequest {
        public final Intent requestIntent;

        ImageRequest(Intent requestIntent) {
            this.requestIntent = requestIntent;
        }
    }

    public static boolean isCameraSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * A chooser that picks an image document, with the camera offered as a first choice. A camera
     * result carries its bitmap in the "data" extra; a document result carries its uri.
     */
    public static ImageRequest obtainImageFromCameraOrDocuments() {
        Intent documents = new Intent(Intent.ACTION_GET_CONTENT);
        documents.setType("image/*");
        documents.addCategory(Intent.CATEGORY_OPENABLE);

        Intent chooser = Intent.createChooser(documents, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        return new ImageRequest(chooser);
    }
}
