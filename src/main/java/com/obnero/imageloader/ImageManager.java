package com.obnero.imageloader;

import android.app.Activity;

import com.obnero.obnero.common.ImageLoaderNew;

/**
 * Image loader whose downloaded files count as fresh for cacheDuration ms; older files are
 * downloaded again. Files are kept in the "ImageManager" cache folder.
 */
public class ImageManager extends ImageLoaderNew {

    public ImageManager(Activity activity, long cacheDuration) {
        super(activity, "ImageManager");
        fileMaxAge = cacheDuration;
    }
}
