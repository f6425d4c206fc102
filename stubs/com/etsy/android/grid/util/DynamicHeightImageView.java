/*
 * Stand-in for the Etsy AndroidStaggeredGrid library's DynamicHeightImageView: an ImageView for
 * grid cells, inflated from the cell layouts. Only the constructor the layouts use is given; the
 * library's height-ratio sizing is not, as nothing here calls it.
 */
package com.etsy.android.grid.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DynamicHeightImageView extends ImageView {

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
