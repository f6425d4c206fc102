package com.obnero.reusable;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ImageUtils {

	private ImageUtils() {
	}

	/**
	 * Returns the width in pixels of the activity's display in its current orientation, e.g. 1080
	 * on a 1080x1920 phone held upright.
	 */
	public static int getScreenWidth(Activity aActivity) {
		DisplayMetrics aMetrics = new DisplayMetrics();
		aActivity.getWindowManager().getDefaultDisplay().getMetrics(aMetrics);
		return aMetrics.widthPixels;
	}
}
