package app.net.tls;

import android.content.Context;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelnenex.tortatix.R;

/**
 * Glide request options shared by the image lists: centre-cropped, with a placeholder shown while
 * loading and when loading fails.
 */
public class ImageOptions {

    /** Pictures in lists and messages: the general picture placeholder. */
    public static RequestOptions defaultOptions() {
        return placeholderAndError(R.mipmap.ic_picture_placeholder, R.mipmap.ic_picture_placeholder);
    }

    /** Banner pictures: the large placeholder. */
    public static RequestOptions options() {
        return placeholderAndError(R.mipmap.ic_big_placeholder, R.mipmap.ic_big_placeholder);
    }

    /** Covers of image-and-text items. */
    public static RequestOptions imageTextOptions() {
        return defaultOptions();
    }

    public static RequestOptions placeholderAndError(int placeholderRes, int errorRes) {
        return new RequestOptions()
                .centerCrop()
                .placeholder(placeholderRes)
                .error(errorRes)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    public static RequestOptions placeholderOptions(Context context, int placeholderRes, int errorRes) {
        return placeholderAndError(placeholderRes, errorRes);
    }
}
