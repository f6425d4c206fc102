package com.obnero.reusable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Bitmap helpers that round some corners of a picture. Each returns a new ARGB_8888 bitmap of the
 * same size, transparent outside the rounded corners; the source is left untouched.
 */
public class ImageHelper {

	private ImageHelper() {
	}

	/**
	 * Rounds only the top-left corner with aRadius pixels. aMargin pixels are cut off on every side
	 * (left transparent), so 0 keeps the whole picture.
	 */
	public static Bitmap getRoundedTopLeftCornerBitmap(Bitmap aBitmap, int aRadius, int aMargin) {
		int aWidth = aBitmap.getWidth();
		int aHeight = aBitmap.getHeight();
		RectF aArea = new RectF(aMargin, aMargin, aWidth - aMargin, aHeight - aMargin);
		// The rounded shape, then square patches over the top-right quarter and the lower half
		// so only the top-left corner stays round.
		Rect[] aSquareCorners = {
				new Rect((int) aArea.centerX(), aMargin, aWidth - aMargin, (int) aArea.centerY()),
				new Rect(aMargin, (int) aArea.centerY(), aWidth - aMargin, aHeight - aMargin) };
		return clip(aBitmap, aArea, aRadius, aSquareCorners);
	}

	/**
	 * Rounds the top-left and top-right corners with aRadius pixels; the bottom corners stay
	 * square, so the picture can sit flush on what is under it.
	 */
	public static Bitmap getRoundedTopTwoCornerBitmap(Bitmap aBitmap, int aRadius) {
		int aWidth = aBitmap.getWidth();
		int aHeight = aBitmap.getHeight();
		RectF aArea = new RectF(0, 0, aWidth, aHeight);
		Rect[] aSquareCorners = { new Rect(0, aHeight / 2, aWidth, aHeight) };
		return clip(aBitmap, aArea, aRadius, aSquareCorners);
	}

	/**
	 * Draws a mask (a rounded rectangle over aArea plus the square patches) and paints the source
	 * through it.
	 */
	private static Bitmap clip(Bitmap aBitmap, RectF aArea, int aRadius, Rect[] aSquareCorners) {
		Bitmap aOutput = Bitmap.createBitmap(aBitmap.getWidth(), aBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas aCanvas = new Canvas(aOutput);
		Paint aPaint = new Paint();
		aPaint.setAntiAlias(true);
		aPaint.setColor(0xFF000000);
		aCanvas.drawRoundRect(aArea, aRadius, aRadius, aPaint);
		for (Rect aSquare : aSquareCorners) {
			aCanvas.drawRect(aSquare, aPaint);
		}
		aPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		Rect aWhole = new Rect(0, 0, aBitmap.getWidth(), aBitmap.getHeight());
		aCanvas.drawBitmap(aBitmap, aWhole, aWhole, aPaint);
		return aOutput;
	}
}
