/*
 * Stand-in for the "SuperAndroid" jar's repackaged Universal-Image-Loader
 * ImageLoaderConfiguration: wraps com.nostra13.universalimageloader 1.9.5's configuration.
 */
package com.tandong.sa.zUImageLoader.core;

import android.content.Context;

public final class ImageLoaderConfiguration {

    final com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration;

    private ImageLoaderConfiguration(com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static ImageLoaderConfiguration createDefault(Context context) {
        return new ImageLoaderConfiguration(
                com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(context));
    }
}
