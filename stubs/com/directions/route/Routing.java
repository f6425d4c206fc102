// Stand-in for the Google-Directions-Android library's Routing: asks no directions service; the route runs straight from start to end.
package com.directions.route;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * execute(start, end) tells the listeners onRoutingStart at once, then, in a post to the main thread
 * (where the library's AsyncTask delivers its result), onRoutingSuccess with the points [start, end].
 */
public class Routing {

    public enum TravelMode {
        WALKING
    }

    private final TravelMode travelMode;
    private final List<RoutingListener> listeners = new ArrayList<RoutingListener>();

    public Routing(TravelMode travelMode) {
        this.travelMode = travelMode;
    }

    public void registerListener(RoutingListener listener) {
        listeners.add(listener);
    }

    public void execute(final LatLng start, final LatLng end) {
        for (RoutingListener l : listeners) {
            l.onRoutingStart();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PolylineOptions line = new PolylineOptions().addAll(Arrays.asList(start, end));
                Route route = new Route();
                for (RoutingListener l : listeners) {
                    l.onRoutingSuccess(line, route);
                }
            }
        });
    }
}
