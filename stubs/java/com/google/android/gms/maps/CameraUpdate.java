// Stand-in for Google Maps' CameraUpdate: works out the new camera position for a map when applied.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.Function;

public final class CameraUpdate {
    final Function<GoogleMap, CameraPosition> mPosition;

    CameraUpdate(Function<GoogleMap, CameraPosition> position) {
        mPosition = position;
    }
}
