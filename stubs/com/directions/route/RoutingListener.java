// Stand-in for the Google-Directions-Android library's RoutingListener (com.directions.route): told when a route request starts, fails or succeeds.
package com.directions.route;

import com.google.android.gms.maps.model.PolylineOptions;

public interface RoutingListener {
    void onRoutingFailure();

    void onRoutingStart();

    void onRoutingSuccess(PolylineOptions mPolyOptions, Route route);
}
