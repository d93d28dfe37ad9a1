package bh.gov.bahrainweather.utils;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Utility class needed for correctly processing the retrieved image URL from Camera.
 */
public class RealPathUtil {
    public static String getRealPathFromURI_API19(Context context, Uri uri){
        String filePath = "";
        // A document id has the form "type:id". The part after the colon is used as the MediaStore
        // _ID.
        if (DocumentsContract.isDocumentUri(context, uri)) {

            String wholeID = DocumentsContract.getDocumentId(uri);

            // Split at colon, use second item in the array. An id without a colon, such as a
            // plain downloads id, names no MediaStore row, so the path stays "".
            String[] splits = wholeID.split(":");
            if (splits.length < 2) return filePath;

            String id = splits[1];

            // The DATA column holds the file system path of the image.
            String[] column = { MediaStore.Images.Media.DATA };

            // where id is equal to
            String selection = MediaStore.Images.Media._ID + "=?";

            Cursor cursor = context.getContentResolver().
                              query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                              column, selection, new String[]{ id }, null);

            int columnIndex = cursor.getColumnIndex(column[0]);

            // The path stays "" when no row matches the id.
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        else {
            // Non-document URIs fall back to the loader-based query.
            filePath=getRealPathFromURI_API11to18(context, uri);
        }
        return filePath;
    }

    /**
     * Returns null when the query yields no cursor or no row.
     */
    public static String getRealPathFromURI_API11to18(Context context, Uri contentUri) 
    {
        String[] projection = { MediaStore.Images.Media.DATA };
        String result = null;

        CursorLoader cursorLoader = new CursorLoader(context, contentUri, projection, null, null, null);
        // loadInBackground runs the query synchronously on the calling thread.
        Cursor cursor = cursorLoader.loadInBackground();

        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst())
                result = cursor.getString(columnIndex);
            cursor.close();
        } 

        return result;
    }

    public static String getRealPathFromURI_BelowAPI11(Context context, Uri contentUri){
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        String path = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
        cursor.close();
        return path;
    }
}
