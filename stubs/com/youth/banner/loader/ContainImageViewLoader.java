// Stand-in for Banner 1.x's image loader (com.youth.banner.loader.ContainImageViewLoader): makes each page's
// ImageView and leaves the loading of its image to the subclass.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ContainImageViewLoader {
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView view);
}
