/*
 * Stand-in for the "SuperAndroid" jar's repackaged Universal-Image-Loader ImageLoader: the
 * singleton image loader of com.nostra13.universalimageloader 1.9.5, taking this package's
 * configuration and display options.
 */
package com.tandong.sa.zUImageLoader.core;

import android.widget.ImageView;

public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {

    private static volatile ImageLoader instance;

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public synchronized void init(ImageLoaderConfiguration configuration) {
        init(configuration.configuration);
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        displayImage(uri, imageView, options.options);
    }
}
