/*
 * Stand-in for the bulletnoid StaggeredGridView library: only its nested types that this app uses,
 * STGVImageView and Item. The grid view itself is not provided (the app uses the Etsy grid).
 */
package com.bulletnoid.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class StaggeredGridView {

    private StaggeredGridView() {
    }

    /** Size and URL of one grid image. */
    public static class Item {
        public String url;
        public int width;
        public int height;
    }

    /**
     * An ImageView that takes the width it is given and sets its height to keep the mWidth:mHeight
     * proportion the adapter stores in it. With no size stored it measures like an ImageView.
     */
    public static class STGVImageView extends ImageView {
        public int mWidth;
        public int mHeight;

        public STGVImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (mWidth <= 0 || mHeight <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, (int) ((long) width * mHeight / mWidth));
        }
    }
}
