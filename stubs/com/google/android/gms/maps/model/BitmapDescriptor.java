// Stand-in for Google Play services Maps v2 BitmapDescriptor: names the drawable a marker icon is made from.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
