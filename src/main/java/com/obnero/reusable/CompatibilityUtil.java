package com.obnero.reusable;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

/**
 * Hides some of the ugliness having to do with code compatibiltiy between
 * devices and SDK levels.
 */
public class CompatibilityUtil {

    // prevents instantiation.
    private CompatibilityUtil() {
    }

    /**
     * Returns the SDK version number of the device running.
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns true if running on froyo or later.
     */
    public static boolean isFroyo() {
        return getSdkVersion() >= 8;
    }

    /**
     * Returns true if the device is running API level 9 or later.
     */
    public static boolean isHoneycomb() {
        return getSdkVersion() >= 9;
    }

    /**
     * Returns whether the device has an extra large screen.
     */
    public static boolean isTablet(Context context) {
        // The mask keeps only the size bits, and sizes rise from small to xlarge, so >= means
        // "this size or larger".
        return (((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE));
    }

    /**
     * Returns whether the device has a small or larger screen.
     */
    public static boolean isPhone(Context context) {
        // Every defined size is at least small, so this is false only when the size is undefined.
        return (((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_SMALL));
    }

    /**
     * Returns whether the device has a large or larger screen.
     */
    public static boolean isTabletLarge(Context context) {
        // Large and xlarge screens both count here, so this is true whenever isTablet is.
        return (((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE));
    }

    /**
     * Returns whether the screen size is undefined or any larger size.
     */
    public static boolean isUndefined(Context context) {
        // Undefined is zero and a masked size is never negative, so this always returns true.
        return (((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_UNDEFINED));
    }

    /**
     * Returns true if isHoneycomb() and isTablet() both hold.
     */
    public static boolean isHoneycombTablet(Context context) {
        return isHoneycomb() && isTablet(context);
    }
}
