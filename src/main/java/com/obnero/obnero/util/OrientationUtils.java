package com.obnero.obnero.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Contains all the commons required for locking and unlocking of orientation programmatically.
 */
@SuppressWarnings("unused")
public class OrientationUtils {
    /**
     * The constructor is private because the class holds only static helpers and is never created.
     */
    private OrientationUtils() {
        // This class is non instantiable.
    }

    /**
     * Locks Orientation in the given activity.
     */
    public static void lockOrientationLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Locks Orientation in the given activity.
     */
    public static void lockOrientationPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Unlocks Orientation in the given activity.
     */
    public static void unlockOrientation(Activity activity) {
        // UNSPECIFIED hands the orientation choice back to the system, undoing either lock above.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
