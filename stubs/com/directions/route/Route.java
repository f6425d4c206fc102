// Stand-in for the Google-Directions-Android library's Route: the route handed to RoutingListener.onRoutingSuccess; its points travel in the PolylineOptions beside it.
package com.directions.route;

public class Route {
}
