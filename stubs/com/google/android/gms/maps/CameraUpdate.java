// Stand-in for Google Play services Maps v2 CameraUpdate: a change of camera target and/or zoom, applied at once by the GoogleMap stand-in.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The camera after this update; what it does not name stays as in {@code from}. */
    CameraPosition applyTo(CameraPosition from) {
        return new CameraPosition.Builder()
                .target(target != null ? target : from.target)
                .zoom(zoom != null ? zoom : from.zoom)
                .build();
    }
}
