package com.obnero.imageloader;

import android.content.Context;

import com.obnero.obnero.common.ImageLoaderNew;

/**
 * Image loader for the product grid; files are kept in the "ImageLoaderCustom" cache folder.
 */
public class ImageLoaderCustom extends ImageLoaderNew {

    public ImageLoaderCustom(Context context) {
        super(context, "ImageLoaderCustom");
    }
}
