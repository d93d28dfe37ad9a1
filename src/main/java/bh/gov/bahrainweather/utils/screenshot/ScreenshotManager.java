package bh.gov.bahrainweather.utils.screenshot;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where shared screenshots are written, and the storage permission needed for it below Android 11
 * (R). The permission is asked from the started activity under request code 102.
 */
public class ScreenshotManager {
    private static final int STORAGE_PERMISSIONS_REQUEST = 102;

    private final Context context;
    private Activity activity;
    private OnPermissionsResultCallback pendingCallback;

    public ScreenshotManager(Context context) {
        this.context = context;
    }

    /**
     * The activity that asks for the permission: set when one starts, null when it stops.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * A new file in the app's pictures folder, named after the current time, e.g.
     * "weather_20240501_090000.png".
     */
    public File getScreenshotFile() {
        String name = "weather_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".png";
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
    }

    public boolean wasPermissionsGranted() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Answers at once when granted, or when there is no activity to ask from (denied); otherwise
     * asks, and answers from onRequestPermissionsResult.
     */
    public void checkPermissions(OnPermissionsResultCallback callback) {
        if (wasPermissionsGranted() || activity == null) {
            callback.onPermissionsResult(wasPermissionsGranted());
            return;
        }

        pendingCallback = callback;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != STORAGE_PERMISSIONS_REQUEST || pendingCallback == null) return;

        OnPermissionsResultCallback callback = pendingCallback;
        pendingCallback = null;
        callback.onPermissionsResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    public interface OnPermissionsResultCallback {
        void onPermissionsResult(boolean granted);
    }
}
