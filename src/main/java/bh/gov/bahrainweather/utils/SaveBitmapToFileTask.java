/*
 * Writes a Bitmap to a file as a PNG on a background thread, then reports success to an optional
 * listener on the main thread. execute takes the File first and the Bitmap second.
 */
package bh.gov.bahrainweather.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class SaveBitmapToFileTask  extends AsyncTask<Object, Void, Boolean> {
    private static final String TAG = "SaveBitmapToFileTask";

    public interface OnSaveBitmapFinishedListener {
        void onSaveBitmapFinished(boolean result);
    }

    private OnSaveBitmapFinishedListener listener;

    public SaveBitmapToFileTask(OnSaveBitmapFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Object... objects) {
        File file = objects != null && objects.length > 0 ? (File) objects[0] : null;
        Bitmap bitmap = objects != null && objects.length > 0 ? (Bitmap) objects[1] : null;

        // A missing file or bitmap reports false without touching the disk.
        if (file == null) return false;
        if (bitmap == null) return false;

        Exception exception = null;
        boolean compressed = false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            // compress returns false when the bitmap could not be written.
            compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

            Log.d(TAG, "Save bitmap sucessfully " + file.getName());

            out.flush();
            out.close();
        } catch (Exception ex) {
            exception = ex;
            Log.e(TAG, "Save bitmap failed " + file.getName());
            Log.e(TAG, exception.toString());
            exception.printStackTrace();
        }

        // True only when the bitmap was written and no exception was thrown while opening,
        // writing, flushing or closing the file.
        return exception == null && compressed;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The listener runs on the main thread with the result computed in doInBackground.
        if (listener != null) {
            listener.onSaveBitmapFinished(result);
        }
    }
}
