package bh.gov.bahrainweather.views;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a theme background image, an asset named by ThemeMapper, off the main thread. The
 * listener gets the bitmap, or null for a null path or an image that cannot be read; a cancelled
 * task reports nothing.
 */
public class ParalaxDecodeBitmapTask extends AsyncTask<String, Void, Bitmap> {

    public interface OnDecodeBitmapFinishedListener {
        void onDecodeBitmapFinished(Bitmap bitmap);
    }

    private final AssetManager mAssets;
    private final OnDecodeBitmapFinishedListener mListener;

    public ParalaxDecodeBitmapTask(Context context, OnDecodeBitmapFinishedListener listener) {
        mAssets = context.getAssets();
        mListener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... paths) {
        if (paths[0] == null) return null;

        try (InputStream stream = mAssets.open(paths[0])) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        mListener.onDecodeBitmapFinished(bitmap);
    }
}
