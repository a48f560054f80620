/*
 * Stand-in for youth Banner 1.4's loader.ImageLoader: the app's way of putting one banner image
 * (a URL, file or resource, as handed to setImages) into its ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
