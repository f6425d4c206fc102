/*
 * Stand-in for Google Analytics v3's EasyTracker (libGoogleAnalyticsServices.jar): screen and event
 * tracking. It records nothing and sends nothing; hits are only written to the debug log.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class EasyTracker {

    private static final String TAG = "EasyTracker";
    private static EasyTracker instance;
    private final Map<String, String> fields = new HashMap<String, String>();

    private EasyTracker() {
    }

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    /** Sets a field (such as "&cd", the screen name) that goes with later hits. */
    public void set(String key, String value) {
        fields.put(key, value);
    }

    /** Does not send the hit; logs it with the fields set so far. */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(fields);
        hit.putAll(params);
        Log.d(TAG, "hit not sent: " + hit);
    }

    public void activityStop(Activity activity) {
    }
}
