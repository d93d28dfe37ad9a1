/*
 * Static helpers for notifications and permissions. One picks PendingIntent flags by SDK level.
 * The other asks an activity for coarse location and, on Android 13 and later, notification
 * permission in a single request.
 */
package bh.gov.bahrainweather.messaging;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class NotificationHelper {
    /**
     * Passed to requestPermissions so the activity's result callback can tell which request
     * replied.
     */
    public static int POST_NOTIFICATION_PERMISSION_REQUEST_CODE = 10001;

    public static int getDefaultPendingIntentFlagsCompat(){
        int flags;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists only from API 23. FLAG_CANCEL_CURRENT is used on every level,
            // so a new pending intent replaces the old one.
            flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
        } else {
            flags = PendingIntent.FLAG_CANCEL_CURRENT;
        }
        return flags;
    }

    public static void handleStartupPermissions(Activity activity)
    {
        ArrayList<String> permissionsList = new ArrayList<>();
        // Requested only when the permission is denied and no rationale is due. That holds before
        // the first request and after the user has chosen not to be asked again.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED
                &&  !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION))
        {
            permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED
                &&  !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS))
        {
            permissionsList.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        // Nothing is requested when both permissions are granted or need a rationale.
        if(permissionsList.size() > 0){
            ActivityCompat.requestPermissions(activity,
                    permissionsList.toArray(new String[permissionsList.size()]),
                    POST_NOTIFICATION_PERMISSION_REQUEST_CODE);
        }
    }
}
