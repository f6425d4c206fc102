/*
 * Stand-in for Google Cloud Messaging's GCMRegistrar (gcm.jar): push registration. It does not
 * talk to Google's servers and no push messages arrive. register() makes a random registration id
 * once and keeps it in the "gcm_stand_in" SharedPreferences, so getRegistrationId() returns the
 * same value from then on.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

    private static final String PREFS = "gcm_stand_in";
    private static final String KEY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    /** The real one throws when the device lacks GCM support; this accepts every device. */
    public static void checkDevice(Context context) {
    }

    /** The real one checks the manifest's GCM permissions and receiver; this checks nothing. */
    public static void checkManifest(Context context) {
    }

    public static boolean isRegistered(Context context) {
        return getRegistrationId(context).length() > 0;
    }

    /** The stored registration id, or "" before register() has run. */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(KEY_REG_ID, "");
    }

    /** Makes and stores a registration id if none is stored; the sender ids are not used. */
    public static void register(Context context, String... senderIds) {
        if (!isRegistered(context)) {
            prefs(context).edit().putString(KEY_REG_ID, UUID.randomUUID().toString()).commit();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
