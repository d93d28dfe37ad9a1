/*
 * Holds the latest weather model and a dirty flag for subclasses, with the age limits they check
 * it against, and copies a Retrofit response body into a file off the main thread. An
 * ImageCallback is passed to a Retrofit call. On success it starts a WriteFileTask with the
 * response and the target file, and the task reports the file, or null and the error, to an
 * OnImageDownloadedCallback on the main thread. cancel() stops a pending or running copy, and a
 * cancelled copy is never reported.
 */
package bh.gov.bahrainweather.stores;

import android.os.AsyncTask;

import bh.gov.bahrainweather.interfaces.IServiceProvider;
import bh.gov.bahrainweather.models.weather.WeatherModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Base store for the weather data used by the app.
 */
public class WeatherStore extends AbstractStore {
    /**
     * Both limits are in milliseconds and are compared with the age of the model's time: 15
     * minutes is 900,000 and 4 hours is 14,400,000, well inside int range.
     */
    protected static final int MAX_DATA_AGE = 1000 * 60 * 15; // Data older than 15 minutes requires a refetch
    protected static final int DATA_VALIDITY = 1000 * 60 * 60 * 4; // Data is valid for up to 4 hours

    /**
     * Holds the weather data
     */
    protected WeatherModel weatherData;

    /**
     * While true, needNewData forces a refetch. The stores clear it after a successful fetch.
     */
    protected boolean mIsDataDirty;

    /**
     * @return The data stored.
     */
    public WeatherModel getWeatherData() {
        return weatherData;
    }

    public boolean isDataDirty() {
        return mIsDataDirty;
    }

    public void setDataDirty(boolean value) {
        mIsDataDirty = value;
    }

    public WeatherStore(IServiceProvider serviceProvider) {
        super(serviceProvider);
    }

    /**
     * execute must get the Retrofit Response first and the target File second, because
     * doInBackground casts its arguments in that order.
     */
    protected static class WriteFileTask extends AsyncTask<Object, Void, File> {
        private Exception exception;
        private OnImageDownloadedCallback callback;

        public WriteFileTask(OnImageDownloadedCallback callback) {
            this.callback = callback;
        }

        @Override
        protected File doInBackground(Object... objects) {
            Response response = (Response) objects[0];
            File file = (File) objects[1];

            // A task cancelled before it starts returns without creating the file.
            if (isCancelled()) return null;

            // Both streams are closed however the copy ends.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                 InputStream inputStream = response.getBody().in()) {

                byte[] buffer = new byte[1024];
                int bytesRead;
                // read returns -1 at the end of the body, which ends the loop. The cancel check
                // runs once per 1 KB chunk and removes the partial file.
                while ((bytesRead = inputStream.read(buffer)) > 0) {
                    //Check for cancelling
                    if (isCancelled()) {
                        fileOutputStream.close();
                        file.delete();
                        inputStream.close();
                        return null;
                    }

                    fileOutputStream.write(buffer, 0, bytesRead);
                }
                fileOutputStream.close();
                inputStream.close();

                return file;
            } catch (Exception e) {
                // The error is kept for onPostExecute, which reports it together with a null file.
                // The partly written file is deleted, as on cancel.
                this.exception = e;
                file.delete();
                return null;
            }
        }

        /**
         * Runs on the main thread only for a task that was not cancelled. The callback gets either
         * the file and a null exception, or null and the error. Clearing the fields afterwards
         * drops the task's references.
         */
        @Override
        protected void onPostExecute(File file) {
            if (callback != null)
                callback.onImageDownloaded(file, exception);

            callback = null;
            exception = null;
        }

        /**
         * Runs instead of onPostExecute for a cancelled task, so the callback is released without
         * being called.
         */
        @Override
        protected void onCancelled(File file) {
            super.onCancelled(file);

            callback = null;
            exception = null;
        }
    }

    public static class ImageCallback<T> implements Callback<T> {
        protected OnImageDownloadedCallback callback;
        protected File toFile;
        protected boolean isCanceled;
        protected WriteFileTask fileTask;

        private ImageCallback() {}

        public ImageCallback(File toFile, OnImageDownloadedCallback callback) {
            this.callback = callback;
            this.toFile = toFile;
        }

        /**
         * Setting the flag stops a response that has not arrived yet. A copy that is already
         * running is cancelled with thread interruption.
         */
        public void cancel() {
            this.isCanceled = true;

            if (fileTask != null) {
                fileTask.cancel(true);
                fileTask = null;
            }
        }

        @Override
        public void success(T response, Response retrofitResponse) {
            if (isCanceled) {
                callback = null;
                toFile = null;
                return;
            }

            // The task takes over the callback, and clearing the fields means this instance
            // reports nothing more.
            this.fileTask = new WriteFileTask(callback);
            this.fileTask.execute(retrofitResponse, toFile);
            callback = null;
            toFile = null;
        }

        @Override
        public void failure(RetrofitError error) {
            if (callback != null)
                callback.onImageDownloaded(null, error);

            callback = null;
            toFile = null;
        }
    }

    public interface OnImageDownloadedCallback {
        void onImageDownloaded(File downloadedFile, Exception exception);
    }
}
