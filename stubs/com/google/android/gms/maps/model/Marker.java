// Stand-in for Google Play services Maps v2 Marker: a marker on the GoogleMap stand-in, a copy of its MarkerOptions; its info window is a flag.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

    private final GoogleMap map;
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title, snippet;
    private boolean infoWindowShown;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        title = options.title;
        snippet = options.snippet;
    }

    /** Opens this marker's info window (title and snippet), closing any other: the map shows one at a time. */
    public void showInfoWindow() {
        for (Marker m : map.getMarkers()) {
            m.infoWindowShown = false;
        }
        infoWindowShown = map.getMarkers().contains(this);
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** Stand-in only: the drawable resource of the icon, or 0 for the default pin. */
    public int getIconResource() {
        return icon == null ? 0 : icon.resourceId;
    }
}
