/*
 * Stand-in for Google Analytics v3's MapBuilder (libGoogleAnalyticsServices.jar): builds the
 * parameter map of one hit for EasyTracker.send. The stand-in EasyTracker does not send it.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

    private final Map<String, String> map = new HashMap<String, String>();

    private MapBuilder(String hitType) {
        map.put("&t", hitType);
    }

    public static MapBuilder createAppView() {
        return new MapBuilder("appview");
    }

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        MapBuilder builder = new MapBuilder("event");
        builder.map.put("&ec", category);
        builder.map.put("&ea", action);
        builder.map.put("&el", label);
        builder.map.put("&ev", value != null ? String.valueOf(value) : null);
        return builder;
    }

    public Map<String, String> build() {
        return new HashMap<String, String>(map);
    }
}
