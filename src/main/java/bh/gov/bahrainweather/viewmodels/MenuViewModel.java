/*
 * Runs a screen's options menu. The share item checks storage permission below Android 11, then
 * draws the activity's window into a bitmap. It passes that bitmap to onScreenshotFinished, a hook
 * subclasses can override, whose default writes the PNG on a background task and opens a share
 * chooser. The change item broadcasts a navigation request for ChangeLocationFragment. setMenu
 * must be called before setShareVisible can have any effect.
 */
package bh.gov.bahrainweather.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.interfaces.IAbstractView;
import bh.gov.bahrainweather.interfaces.IStoreProvider;
import bh.gov.bahrainweather.models.NavigationModel;
import bh.gov.bahrainweather.utils.SaveBitmapToFileTask;
import bh.gov.bahrainweather.utils.screenshot.ScreenshotManager;
import bh.gov.bahrainweather.views.activities.AbstractNavigationBroadcastReceiver;
import bh.gov.bahrainweather.views.fragments.ChangeLocationFragment;

import java.io.File;

import org.parceler.Parcels;

/**
 * Options menu of a screen: share (a screenshot unless overridden) and Home's change-station item.
 */
public class MenuViewModel extends AbstractViewModel {
    /**
     * Null until setMenu is called.
     */
    private Menu menu;

    public MenuViewModel(IStoreProvider storeProvider, IAbstractView view) {
        super(storeProvider, view);
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    /**
     * True marks the item as handled. False lets other handlers see items not listed here.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share_action) {
            onShareClick(item);
            return true;
        }
        if (item.getItemId() == R.id.change_action) {
            Intent navigationIntent = AbstractNavigationBroadcastReceiver.createIntent();
            // The receiver finds the target screen under this key, wrapped with Parceler.
            navigationIntent.putExtra("NAVIGATION_MODEL_PARCELABLE_KEY", Parcels.wrap(new NavigationModel(ChangeLocationFragment.class)));
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(navigationIntent);
            return true;
        }

        return false;
    }

    /**
     * Below Android 11 (R), storage permission is asked first, and a denial shares nothing.
     */
    public void onShareClick(MenuItem item) {
        ScreenshotManager screenshotManager = getAppManager().getScreenshotManager();
        // From Android 11 on, this skips the permission step entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !screenshotManager.wasPermissionsGranted()) {
            screenshotManager.checkPermissions(granted -> {
                if (granted) {
                    takeScreenshot();
                }
            });
        } else {
            takeScreenshot();
        }
    }

    /**
     * Draws the whole window, toolbar included, of the fragment this menu belongs to.
     */
    private void takeScreenshot() {
        // The view must be a Fragment attached to an activity, or the cast and getActivity chain
        // fails.
        View window = ((Fragment) getView()).getActivity().getWindow().getDecorView();
        // The bitmap has the full window size. A 1080 × 2340 window at 4 bytes per pixel takes
        // 10,108,800 bytes.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));

        // The file's name becomes the chooser's title.
        File file = getAppManager().getScreenshotManager().getScreenshotFile();
        onScreenshotFinished(bitmap, file, file.getName());
    }

    /**
     * Subclasses can change what is shared by overriding this step.
     */
    protected void onScreenshotFinished(Bitmap bitmap, File file, String title) {
        triggerShareSnapshot(bitmap, file, title);
    }

    /**
     * Writes the PNG, then offers it to other apps through the file provider.
     */
    public void triggerShareSnapshot(Bitmap bitmap, File file, String title) {
        // The context is taken now, since the callback runs only after the file is written.
        final Context context = getContext();
        new SaveBitmapToFileTask(result -> {
            // A failed write shares nothing.
            if (result) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/png");
                // The authority is the package name plus ".fileprovider", which must match a
                // FileProvider declared for the app.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
                // This lets the receiving app read the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The fragment hands out the application context, so the chooser needs a task.
                context.startActivity(Intent.createChooser(shareIntent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }).execute(file, bitmap);
    }

    public void setShareVisible(boolean visible) {
        // This does nothing before setMenu, or when the menu has no share item.
        MenuItem shareItem = menu != null ? menu.findItem(R.id.share_action) : null;
        if (shareItem != null) {
            shareItem.setVisible(visible);
        }
    }
}
