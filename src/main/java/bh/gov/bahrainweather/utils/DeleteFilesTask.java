/*
 * Deletes, on a background thread, every file in the first list given to execute, logs each
 * outcome, and tells the listener on the main thread whether all of them were deleted.
 */
package bh.gov.bahrainweather.utils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.util.List;

public class DeleteFilesTask  extends AsyncTask<List<File>, Void, Boolean> {
    private static final String TAG = "DeleteFilesTask";

    public interface OnDeleteFilesFinishedListener {
        void onDeleteFilesFinished(boolean result);
    }

    private OnDeleteFilesFinishedListener listener;

    public DeleteFilesTask(OnDeleteFilesFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(List<File>[] filesList) {
        List<File> files = filesList[0];

        // An empty list reports false; otherwise true only when every file was deleted.
        boolean result = !files.isEmpty();

        for (File file : files) {
            boolean deleted = file.delete();
            // The non-short-circuit &= keeps the loop going after a failed delete, so every file
            // is still tried.
            result &= deleted;
            Log.d(TAG, "Delete file (" + deleted + ") " + file.getName());
        }

        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The listener is optional. It runs on the main thread after the work has finished.
        if (listener != null) {
            listener.onDeleteFilesFinished(result);
        }
    }
}
