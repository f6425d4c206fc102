package com.obnero.reusable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

public final class RoundedTransformationBuilder {
    private float mCornerRadius = 0.0f;
    private boolean mOval = false;
    private float mBorderWidth = 0.0f;
    private ColorStateList mBorderColor = ColorStateList.valueOf(Color.BLACK);
    DisplayMetrics mDisplayMetrics = Resources.getSystem().getDisplayMetrics();

    /**
     * DUMMY
     * 
     * @param scaleType
     *            Type of scaling to apply to the image.
     */
    public RoundedTransformationBuilder scaleType(ImageView.ScaleType scaleType) {
        // Each setter in this builder ignores its argument and returns this; build() reads none of
        // them.
        return this;
    }

    /**
     * DUMMY
     * 
     * @param radiusPx
     *            The radius in pixels of the corners of the rounded rectangle.
     */
    public RoundedTransformationBuilder cornerRadius(float radiusPx) {
        return this;
    }

    /**
     * DUMMY
     * 
     * @param radiusDp
     *            The radius in dp of the corners of the rounded rectangle.
     */
    public RoundedTransformationBuilder cornerRadiusDp(float radiusDp) {
        return this;
    }

    /**
     * DUMMY
     * 
     * @param widthPx
     *            The width in pixels of the border surrounding the circle.
     */
    public RoundedTransformationBuilder borderWidth(float widthPx) {
        return this;
    }

    /**
     * DUMMY
     * 
     * @param widthDp
     *            The width in dp of the border surrounding the circle.
     */
    public RoundedTransformationBuilder borderWidthDp(float widthDp) {
        return this;
    }

    /**
     * DUMMY
     * 
     * @param color
     *            The color of the border surrounding the circle.
     */
    public RoundedTransformationBuilder borderColor(int color) {
        return this;
    }

    /**
     * DUMMY
     * 
     * @param colors
     *            The color(s) of the border surrounding the circle.
     */
    public RoundedTransformationBuilder borderColor(ColorStateList colors) {
        return this;
    }

    /**
     * DUMMY
     * 
     * @param oval
     *            Whether or not to draw the border around the circle
     */
    public RoundedTransformationBuilder oval(boolean oval) {
        return this;
    }

    /**
     * Builds the transformation.
     * 
     * @return A Transformation that rounds the top-left corner of the image.
     */
    public Transformation build() {
        // Every call returns a new transformation that rounds only the top-left corner by 3 dp,
        // e.g. 8 px at density 2.625.
        return new Transformation() {
			@Override
			public Bitmap transform(Bitmap source) {
				Bitmap transformed = ImageHelper.getRoundedTopLeftCornerBitmap(source,getDpValue(3), 0);
				// Picasso expects the source to be recycled when a new bitmap is returned. If the
				// helper hands back the same bitmap, recycling it would destroy the result.
				if (!source.equals(transformed)) {
					source.recycle();
				}
				return transformed;
			}
			@Override
			public String key() {
				// Picasso caches results by this key, so it must change whenever the output of
				// transform would change.
				return "r:" + mCornerRadius + "b:" + mBorderWidth + "c:" + mBorderColor + "o:" + mOval;
			}

		};
    }

    /**
     * Rounds to the nearest pixel using the system density, e.g. 3 dp at density 1.5 gives
     * (int)(4.5 + 0.5) = 5.
     */
    protected int getDpValue(int dps) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        int pixels = (int) (dps * scale + 0.5f);
        return pixels;
    }
}
