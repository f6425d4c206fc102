package com.obnero.obnero.common;

import android.content.Context;

/**
 * Image loader for the coloured top icons; files are kept under the given cache name.
 */
public class ImageLoaderColor extends ImageLoaderNew {

    public ImageLoaderColor(Context context, String cacheName) {
        super(context, cacheName);
    }
}
