// Stand-in for Google Play services Maps v2 UiSettings: keeps the switches the screens set; draws nothing.
package com.google.android.gms.maps;

public final class UiSettings {

    /**
     * These start false, unlike Google Maps, where zoom controls, compass and my-location button
     * are on by default.
     */
    boolean zoomControlsEnabled, myLocationButtonEnabled, compassEnabled;
    boolean rotateGesturesEnabled = true, zoomGesturesEnabled = true, scrollGesturesEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }
}
