package com.obnero.obnero.common;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image loader for brand icons; files are kept under the given cache name.
 */
public class ImageLoaderBrandSearch extends ImageLoaderNew {

    public ImageLoaderBrandSearch(Context context, String cacheName) {
        super(context, cacheName);
    }

    /**
     * Shows the image at url in imageView, loading it off the main thread.
     */
    public void DisplayImage(String url, ImageView imageView) {
        load(url, imageView);
    }
}
