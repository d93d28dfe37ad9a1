/*
 * Shares a snapshot of the sat/rad map from the menu. A share click takes a GoogleMap snapshot and
 * hands the bitmap, a file from the screenshot manager and that file's name to
 * triggerShareSnapshot. Below Android R it first asks for screenshot permissions if they were not
 * granted. onScreenshotFinished ignores the bitmap it is given and takes a new map snapshot, which
 * it shares under the given file and title.
 */
package bh.gov.bahrainweather.viewmodels.satrad;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.MenuItem;

import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.managers.AbstractMapManager;
import bh.gov.bahrainweather.utils.screenshot.ScreenshotManager;
import bh.gov.bahrainweather.viewmodels.MenuViewModel;

import com.google.android.gms.maps.GoogleMap;

import java.io.File;

public class SatRadMenuViewModel extends MenuViewModel {
    //region Fields
    private GoogleMap.SnapshotReadyCallback mCallback = new GoogleMap.SnapshotReadyCallback() {

        @Override
        public void onSnapshotReady(Bitmap snapshot) {
            File file = getAppManager().getScreenshotManager().getScreenshotFile();
            String title = file.getName();

            triggerShareSnapshot(snapshot, file, title);
        }
    };
    private AbstractMapManager mMap;
    //endregion

    //region Overrides
    public SatRadMenuViewModel(IStoreProvider storeProvider,
                               IAbstractView view,
                               AbstractMapManager map) {
        super(storeProvider, view);
        this.mMap = map;
    }


    @Override
    public void onShareClick(MenuItem item) {
        // Below Android 11 without granted permissions, the snapshot waits for the permission
        // result. If permission is denied, nothing is shared.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                && !getAppManager().getScreenshotManager().wasPermissionsGranted()) {
            getAppManager().getScreenshotManager().checkPermissions(new ScreenshotManager.OnPermissionsResultCallback() {
                @Override
                public void onPermissionsResult(boolean granted) {
                    if (granted) {
                        mMap.snapshot(mCallback, null);
                    }
                }
            });
        } else {
            mMap.snapshot(mCallback, null);
        }
    }

    @Override
    protected void onScreenshotFinished(Bitmap bitmap, File file, String title) {
        // The bitmap passed in is not used. The map's own snapshot is shared in its place, under
        // the same file and title.
        mMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap snapshot) {
                triggerShareSnapshot(snapshot, file, title);
            }
        }, null);
    }
    //endregion
}
