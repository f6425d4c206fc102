package com.obnero.obnero.common;

import android.content.Context;

/**
 * Image loader for the selected-state icons; files are kept under the given cache name.
 */
public class ImageLoader1 extends ImageLoaderNew {

    public ImageLoader1(Context context, String cacheName) {
        super(context, cacheName);
    }
}
