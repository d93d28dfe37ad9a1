// Stand-in for Google Maps' BitmapDescriptor: an image given as a bitmap or as a file, decoded when an overlay shows it.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
    private final Bitmap mBitmap;
    private final String mPath;

    BitmapDescriptor(Bitmap bitmap, String path) {
        mBitmap = bitmap;
        mPath = path;
    }

    Bitmap getBitmap() {
        return mBitmap != null ? mBitmap : BitmapFactory.decodeFile(mPath);
    }
}
