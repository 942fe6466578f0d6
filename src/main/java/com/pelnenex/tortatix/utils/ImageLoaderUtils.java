/*
 * Wraps Glide to load images into ImageViews for chat messages, previews, large local pictures,
 * GIFs and avatars, and adds helpers for sizing, downloading and clearing caches. Most loaders
 * store the requested URL as a view tag under R.id.image_tag before starting; avatars use KEY
 * instead. Their custom SimpleTarget callbacks compare that tag with their own URL, so a recycled
 * view ignores the result of an earlier request. Views are held through WeakReference, so a
 * callback does nothing once its view is gone. Avatar loads share the static SLoadSuccessUrlList
 * to decide whether text initials are drawn before the image arrives.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.advbanner.GlideRoundTransform;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class ImageLoaderUtils {
    /**
     * View tag key under which the avatar loaders store either the user name or the default
     * resource id. The text avatar's failure path compares this tag to the name to drop stale
     * callbacks.
     */
    public static int DEFAULT_KEY = 0xff000002;

    /**
     * Tag key holding the URL an avatar view last requested. withAvatarImageByGlide writes it and
     * compares it on success, and getKey exposes it inside the package.
     */
    private static int KEY = 0xff000001;
    /**
     * Fixed request size for every avatar load.
     */
    private static int DEFAULT_MAX_AVATAR_WIDTH = 160;
    private static int DEFAULT_MAX_AVATAR_HEIGHT = 160;
    /**
     * Fallback override size, used whenever a caller passes a width or height of zero or less, so
     * these loaders never decode at original size.
     */
    private static int DEFAULT_MAX_IMG_WIDTH = 1280;
    private static int DEFAULT_MAX_IMG_HEIGHT = 1920;

    private static final String TAG = "ImageLoaderUtils";

    /**
     * Raw Vector shared by all avatar loads. A URL found in it makes withAvatarImageDefaultByText
     * skip drawing initials before the load. Entries are appended on every success without a
     * duplicate check and are removed only by cleanCacheList.
     */
    public static Vector SLoadSuccessUrlList = new Vector();// 保存加载成功的头像url
    private static final int LONG_IMAGE_MIN_SIZE = 1000; // 长宽的判断标准，要配合比例， 因此取值要取尽量大


    /**
     * Multipliers of the screen width and height that getBigMaxSample uses to size the pixel
     * budget for large local pictures. They are public and mutable, so changing them affects every
     * later call.
     */
    public static float MAX_WIDTH_TO_SCREEN = 2.5f;
    public static float MAX_HEIGHT_TO_SCREEN = 2.5f;
    /**
     * Screen height above which getBigMaxSample first scales both screen dimensions down
     * proportionally.
     */
    public static float MAX_SCREEN_HEIGHT = 2500.0f;

    /**
     * Passes 0 for placeholder and error and a null config. The full overload turns these into the
     * default loading and failure drawables and center cropping.
     */
    private static void _loadImage(Context context, final WeakReference<ImageView> imageView, final String imageUrl, int width, int height) {
        _loadImage(context, imageView, imageUrl, width, height, 0, 0, null);
    }

    /**
     * Passes placeholder 0, which the next overload turns into the chat image shape, and keeps
     * center cropping on.
     */
    private static void _loadMessageImage(Context context, String imageUrl, WeakReference<ImageView> imageView, int width, int height) {
        _loadMessageImage(context, imageUrl, imageView, width, height, 0);
    }

    /**
     * Returns true only when FileTypeCheckUtil, reading the head of the given path, reports
     * exactly "gif".
     */
    public static boolean isGif(String url) {
        String jpgType = "gif";

        String type = FileTypeCheckUtil.getFileTypeByHead(url);

        if (jpgType.equals(type)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * An empty or null mimeType delegates to isGifFromFileHead. Otherwise the single-argument head
     * check runs, and the mimeType value itself is never inspected.
     */
    public static boolean isGif(String url, String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return FileTypeCheckUtil.isGifFromFileHead(url);
        } else {
            return isGif(url);
        }
    }


    /**
     * 加载图片
     *
     * @param context
     * @param imageView
     * @param imageUrl
     * @param width
     * @param height
     */
    public static void loadImage(Context context, ImageView imageView, final String imageUrl, int width, int height,
                                 int placeholder, int error, ImageConfig config) {
        // On API 29 and above, forced dark rendering is turned off before loading so the system
        // does not recolor the picture.
        disableForceDarkMode(imageView);
        _loadImage(context, new WeakReference<>(imageView), imageUrl, width, height, placeholder, error, config);
    }

    public static void loadMessageImage(Context context, String imageUrl, ImageView imageView, int width, int height) {
        _loadMessageImage(context, imageUrl, new WeakReference<>(imageView), width, height);
    }

    public static void loadMessageImage(Context context, String imageUrl, ImageView imageView) {
        // The request is built from the application context, so it follows the application's
        // lifecycle rather than a screen's. The size is always 1280x1920.
        _loadMessageImage(MyAppApplication.getContext(), imageUrl, new WeakReference<>(imageView), DEFAULT_MAX_IMG_WIDTH, DEFAULT_MAX_IMG_HEIGHT);
    }

    /**
     * 加载预览图
     *
     * @param imageView
     * @param imageUrl
     * @param width
     * @param height
     */
    public static void loadPreviewPic(ImageView imageView, final String imageUrl, int width, int height) {
        // GIFs go to loadGifImage, which ignores width and height and targets the view directly,
        // so the tag checks of _loadPreviewPic do not apply to them.
        if (isGif(imageUrl)) {
            loadGifImage(MyAppApplication.getContext(), imageUrl, imageView, true);
        } else {
            _loadPreviewPic(new WeakReference<ImageView>(imageView), imageUrl, width, height, true, null);
        }

    }

    /**
     * 按本地图片尺寸缩小加载大图
     *
     * @param imageView
     * @param imageUrl
     * @return true 进行了加载操作，false表示不满足条件，外部需要进行正常加载操作了
     */
    public static boolean loadLocalBigPic(ImageView imageView, final String imageUrl) {
        // Only local paths qualify. A case-insensitive prefix check rejects http and https URLs,
        // and a null URL also returns false.
        if (imageUrl == null || imageUrl.toLowerCase().startsWith("http")) {
            PalLog.d(TAG, "loadLocalBigPic:not local file!");
            return false;
        }

        // Reads the stored image's pixel size. A null result, a wrong-length array or a zero side
        // returns false, so the caller falls back to its normal load.
        int[] size = BitmapHelper.getImageWidthHeight(imageUrl);
        int w;
        int h;
        if (size != null && size.length == 2) {
            w = size[0];
            h = size[1];
        } else {
            h = 0;
            w = 0;
        }

        if (w == 0 || h == 0) {
            return false;
        }

        // Example: on a 1080x2400 screen, a 4000x6000 photo gives 1080*2.5*2400*2.5/(4000*6000) =
        // 0.675, so it is loaded at 2700x4050. A factor of 1 or more means the image already fits
        // the budget, and nothing is loaded here.
        float inSampleSize = getBigMaxSample(w, h);
        PalLog.d(TAG, "loadLocalBigPic inSampleSize=" + inSampleSize + " drawableWidth=" + w + "drawableHeight" + h);
        if (inSampleSize < 1) {
            loadPreviewPic(imageView, imageUrl, (int) (w * inSampleSize), (int) (h * inSampleSize));
            return true;
        }
        return false;
    }

    /**
     * Keeps center cropping on for the internal overloads.
     */
    private static void _loadMessageImage(Context context, String imageUrl, WeakReference<ImageView> imageView, int width, int height, int placeholder) {
        _loadMessageImage(context, imageUrl, imageView, width, height, placeholder, true);
    }

    private static void _loadImage(Context context, final WeakReference<ImageView> imageView, final String imageUrl, int width, int height,
                                   int placeholder, int error, ImageConfig config) {
        // Zero selects the default loading and failure drawables. A negative value is kept, and
        // the positive checks below then set no drawable at all.
        if (placeholder == 0) {
            placeholder = com.pelnenex.tortatix.R.drawable.ic_picture_loading;
        }
        if (error == 0) {
            error = com.pelnenex.tortatix.R.drawable.ic_picture_loadfailed;
        }

        // The request is bound to the lifecycle of the given context, unlike most loaders here,
        // which use the application context.
        RequestBuilder<Drawable> builder = Glide.with(context)

                .load(imageUrl);

        if (placeholder > 0) {
            builder.placeholder(placeholder);
        }
        if (error > 0) {
            builder.error(error);
        }

        // Both dimensions must be positive to be used; otherwise the 1280x1920 fallback applies.
        if (width > 0 && height > 0) {
            builder.override(width, height);
        } else {
            builder.override(DEFAULT_MAX_IMG_WIDTH, DEFAULT_MAX_IMG_HEIGHT);
        }

        // A null config means center crop, while a new ImageConfig with crop left false means fit
        // center. Callers must therefore pass a config to avoid cropping.
        if (config == null || config.crop) {
            builder.centerCrop();
        } else {
            builder.fitCenter();
        }

        // The tag is written before into() so each callback can tell whether the view has since
        // been given another URL. If the view is already gone, no tag is set and the callbacks
        // find no view.
        if (imageView.get() != null) {
            imageView.get().setTag(R.id.image_tag, imageUrl);
        }

        builder.into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                if (imageView.get() != null) {
                    // String.valueOf turns a missing tag into "null", which never matches a real
                    // URL, so the result is dropped. A null imageUrl skips the comparison and
                    // always draws.
                    String tag = String.valueOf(imageView.get().getTag(R.id.image_tag));
                    if (imageUrl != null && !imageUrl.equals(tag)) {
                        PalLog.d(TAG, "onResourceReady: setImageDrawable tag is not the same!");
                        return;
                    }

                    imageView.get().setImageDrawable(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);

                if (imageView.get() != null) {
                    String tag = String.valueOf(imageView.get().getTag(R.id.image_tag));
                    if (imageUrl != null && !imageUrl.equals(tag)) {
                        PalLog.d(TAG, "onLoadFailed: setImageDrawable tag is not the same!");
                        return;
                    }

                    imageView.get().setImageDrawable(errorDrawable);
                }
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);

                if (imageView.get() != null) {
                    String tag = String.valueOf(imageView.get().getTag(R.id.image_tag));
                    if (imageUrl != null && !imageUrl.equals(tag)) {
                        return;
                    }

                    // Shows the placeholder only if the view still belongs to this URL, so a new
                    // load never blanks a view that has moved on.
                    imageView.get().setImageDrawable(placeholder);
                }
            }
        });
    }

    /**
     * 加载消息图片
     *
     * @param context
     * @param imageUrl
     * @param imageView
     * @param width
     * @param height
     * @param placeholder
     */
    private static void _loadMessageImage(Context context, final String imageUrl, WeakReference<ImageView> imageView, int width, int height, int placeholder, boolean needCenterCrop) {
        // A null context or reference only logs an error; nothing is loaded.
        if (context == null || imageView == null) {
            PalLog.e(TAG, "loadMessageImage input is null>error!");
            return;
        }

        // Zero falls back to the chat image shape, which also serves as the error image below. A
        // failed message image therefore looks the same as one still loading.
        int tempPlaceholder = placeholder != 0 ? placeholder : R.drawable.shape_chat_image;

        // Without a URL, the placeholder resource itself is loaded straight into the view. No tag
        // is written, so any earlier URL tag stays on the view.
        if (TextUtils.isEmpty(imageUrl)) {
            RequestBuilder<Drawable> builder = Glide.with(MyAppApplication.getContext())
                    .load(tempPlaceholder);

            if (width > 0 && height > 0) {
                builder.override(width, height);
            }

            if (imageView.get() != null) {
                builder.into(imageView.get());
            }

        } else {
            // The request uses the application context, so a pending load is not cancelled when a
            // screen ends; the weak reference and tag checks guard the callbacks instead.
            RequestBuilder<Drawable> builder = Glide.with(MyAppApplication.getContext())
                    .load(imageUrl).placeholder(tempPlaceholder).error(tempPlaceholder).dontAnimate();

            if (needCenterCrop) {
                builder.centerCrop();
            }

            if (width > 0 && height > 0) {
                builder.override(width, height);
            } else {
                builder.override(DEFAULT_MAX_IMG_WIDTH, DEFAULT_MAX_IMG_HEIGHT);
            }

            if (imageView.get() != null) {
                imageView.get().setTag(R.id.image_tag, imageUrl);
            }

            builder.into(new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                    if (imageView.get() != null) {
                        String tag = String.valueOf(imageView.get().getTag(R.id.image_tag));
                        // imageUrl is non-empty in this branch, so equals can be called on it
                        // directly.
                        if (!imageUrl.equals(tag)) {
                            PalLog.d(TAG, "onResourceReady: setImageDrawable tag is not the same!");
                            return;
                        }

                        imageView.get().setImageDrawable(resource);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    if (imageView.get() != null) {
                        String tag = String.valueOf(imageView.get().getTag(R.id.image_tag));
                        if (!imageUrl.equals(tag)) {
                            PalLog.d(TAG, "onLoadFailed: setImageDrawable tag is not the same!");
                            return;
                        }

                        imageView.get().setImageDrawable(errorDrawable);

                        // The tag is the URL itself. For a local path, this logs when the file
                        // exists on disk but could not be loaded; it does not change what is
                        // shown.
                        if (new File(tag).exists()) {
                            PalLog.d(TAG, "onLoadFailed:load failed but file exists!");
                        }
                    }
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    if (imageView.get() != null) {
                        String tag = String.valueOf(imageView.get().getTag(R.id.image_tag));
                        if (!imageUrl.equals(tag)) {
                            PalLog.d(TAG, "onLoadStarted: setImageDrawable tag is not the same!");
                            return;
                        }

                        imageView.get().setImageDrawable(placeholder);
                    }
                }
            });

        }


    }

    /**
     * Uses the application context and the default placeholder, error drawable and cropping.
     */
    public static void loadImage(ImageView imageView, final String imageUrl, int width, int height) {
        _loadImage(MyAppApplication.getContext(), new WeakReference<>(imageView), imageUrl, width, height);
    }

    /**
     * 专门用于加载消息图片在底图不同尺寸显示的情况
     *
     * @param context
     * @param imageUrl
     * @param imageView
     * @param placeholder
     * @param needCenterCrop
     */
    public static void loadMessageImage(Context context, String imageUrl, ImageView imageView, int placeholder, boolean needCenterCrop) {
        // Always requests 1280x1920 and lets the caller choose the placeholder and whether to
        // crop.
        _loadMessageImage(MyAppApplication.getContext(), imageUrl, new WeakReference<>(imageView), DEFAULT_MAX_IMG_WIDTH, DEFAULT_MAX_IMG_HEIGHT, placeholder, needCenterCrop);
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param imageUrl
     */
    public static void loadImage(ImageView imageView, final String imageUrl) {
        // Zero sizes fall back to the 1280x1920 default.
        _loadImage(MyAppApplication.getContext(), new WeakReference<>(imageView), imageUrl, 0, 0);
    }

    public static void loadPreviewPic(ImageView imageView, final String imageUrl, int width, int height, GlideImageLoadListener listener) {
        if (isGif(imageUrl)) {
            loadGifImage(MyAppApplication.getContext(), imageUrl, imageView, true);
        } else {
            _loadPreviewPic(new WeakReference<ImageView>(imageView), imageUrl, width, height, true, listener);
        }
    }

    /**
     * Decodes as a Bitmap. crop chooses centerCrop; otherwise no transformation option is added.
     * GIFs again go to loadGifImage.
     */
    public static void loadOriginalPreviewPic(ImageView imageView, final String imageUrl, boolean crop, int width, int height) {
        if (isGif(imageUrl)) {
            loadGifImage(MyAppApplication.getContext(), imageUrl, imageView, true);
        } else {
            final WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
            //override 设置加载图片的大小
            RequestBuilder builder = Glide.with(MyAppApplication.getContext())
                    .asBitmap()
                    .load(imageUrl)
                    .apply(crop ? new RequestOptions().centerCrop() : new RequestOptions());

            if (width > 0 && height > 0) {
                builder.override(width, height);
            } else {
                builder.override(DEFAULT_MAX_IMG_WIDTH, DEFAULT_MAX_IMG_HEIGHT);
            }

            // If the view has already been collected, the method returns before any request is
            // started.
            if (weakReference.get() != null) {
                weakReference.get().setTag(R.id.image_tag, imageUrl);
            } else {
                return;
            }

            String tag = String.valueOf(weakReference.get().getTag(R.id.image_tag));
            if (imageUrl != null && !imageUrl.equals(tag)) {
                PalLog.d(TAG, "onResourceReady: setImageBitpam tag is not the same!");
                return;
            }
            builder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                    if (weakReference.get() != null) {
                        String tag = String.valueOf(weakReference.get().getTag(R.id.image_tag));
                        if (imageUrl != null && !imageUrl.equals(tag)) {
                            PalLog.d(TAG, "onResourceReady: setImageBitpam tag is not the same!");
                            return;
                        }
                        weakReference.get().setImageBitmap(resource);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (weakReference.get() != null) {
                        // On failure, the fixed failure drawable is shown.
                        weakReference.get().setImageResource(R.drawable.ic_picture_loadfailed);
                    }
                }
            });
        }
    }

    /**
     * 加载预览图
     *
     * @param imageView
     * @param imageUrl
     */
    public static void loadPreviewPicWithOutCache(ImageView imageView, final String imageUrl, int width, int height) {
        // Same routing as loadPreviewPic, but both paths bypass the caches, so the image is
        // fetched and decoded again on every call.
        if (isGif(imageUrl)) {
            loadGifImage(MyAppApplication.getContext(), imageUrl, imageView, false);
        } else {
            _loadPreviewPic(new WeakReference<ImageView>(imageView), imageUrl, width, height, false, null);
        }
    }

    /**
     * 显示本地图片资源
     *
     * @param imageView
     * @param localResId
     */
    public static void loadResourceImage(ImageView imageView, int localResId) {
        // Targets the view directly, so Glide itself replaces any earlier request on that view; no
        // tag is involved.
        Glide.with(MyAppApplication.getContext())
                .load(localResId)
                .into(imageView);
    }

    /**
     * Bitmap load with the fixed loading placeholder. The listener's callbacks run before the
     * tag check, so they fire for stale loads too.
     */
    public static void _loadPreviewPic(WeakReference<ImageView> imageView, final String imageUrl, int width, int height, boolean useCache, final GlideImageLoadListener loadListener) {
        // With useCache false, DiskCacheStrategy.NONE is paired with skipMemoryCache(true), so
        // neither cache is read or written. The placeholder is fixed, and fitCenter keeps the
        // whole picture visible.
        RequestBuilder builder = Glide.with(MyAppApplication.getContext())
                .asBitmap()
                .load(imageUrl)
                .placeholder(com.pelnenex.tortatix.R.drawable.ic_picture_loading)
                .fitCenter()
                .diskCacheStrategy(useCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .skipMemoryCache(!useCache);

        if (width > 0 && height > 0) {
            builder.override(width, height);
        } else {
            builder.override(DEFAULT_MAX_IMG_WIDTH, DEFAULT_MAX_IMG_HEIGHT);
        }

        if (imageView.get() != null) {
            imageView.get().setTag(R.id.image_tag, imageUrl);
        }

        builder.into(new SimpleTarget<Bitmap>() {

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The listener is told first, whether or not the view is later found stale or
                // gone.
                if (loadListener != null) {
                    loadListener.onLoadFailed(errorDrawable);
                }

                if (imageView != null && imageView.get() != null) {
                    String tag = String.valueOf(imageView.get().getTag(R.id.image_tag));
                    if (imageUrl != null && !imageUrl.equals(tag)) {
                        PalLog.d(TAG, "onLoadFailed: setImageDrawable tag is not the same!");
                        return;
                    }
                    imageView.get().setImageDrawable(errorDrawable);
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (loadListener != null) {
                    // The listener receives the decoded Bitmap, typed as Object by the interface.
                    loadListener.onResourceReady(resource);
                }
                if (imageView.get() != null) {
                    String tag = String.valueOf(imageView.get().getTag(R.id.image_tag));
                    if (imageUrl != null && !imageUrl.equals(tag)) {
                        PalLog.d(TAG, "onResourceReady: setImageBitpam tag is not the same!");
                        return;
                    }
                    imageView.get().setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                if (loadListener != null) {
                    loadListener.onLoadStarted(placeholder);
                }
                if (imageView.get() != null) {
                    String tag = String.valueOf(imageView.get().getTag(R.id.image_tag));
                    if (imageUrl != null && !imageUrl.equals(tag)) {
                        PalLog.d(TAG, "onLoadStarted: setImageDrawable tag is not the same!");
                        return;
                    }
                    imageView.get().setImageDrawable(placeholder);
                }
            }
        });
    }

    /**
     * Callbacks used by _loadPreviewPic. onResourceReady receives the Bitmap as Object.
     */
    public interface GlideImageLoadListener {
        public void onResourceReady(Object object);

        public void onLoadFailed(@Nullable Drawable errorDrawable);

        public void onLoadStarted(@Nullable Drawable placeholder);


    }

    /**
     * useCache false skips the disk and memory caches. Loads are bound to the given context's lifecycle.
     */
    private static void loadGifImage(Context context, final String imageUrl, ImageView imageView, boolean useCache) {
        // No tag is written; targeting the view lets Glide cancel an earlier request on the same
        // view.
        Glide.with(context).asGif().load(imageUrl).fitCenter()
                .diskCacheStrategy(useCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .skipMemoryCache(!useCache)
                .placeholder(com.pelnenex.tortatix.R.drawable.ic_picture_loading)
                .error(com.pelnenex.tortatix.R.drawable.ic_picture_loadfailed)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 通过图片 URL 生成 Bitmap
     *
     * @param imageUrl
     */
    public static Bitmap getBitmapByUrl(final String imageUrl, int width, int height, int round) {
        // Returns null when the load fails or the thread is interrupted, because both exceptions
        // are only printed.
        Bitmap bitmap = null;
        try {
            Context context = MyAppApplication.getContext();
            RequestBuilder<Bitmap> builder = Glide.with(context)
                    .asBitmap().load(imageUrl);

            //圆角裁决  如果不需要则不允许设置
            if (round > 0) {
                // CenterCrop runs first, so the corners are rounded on the already cropped image.
                // A round of zero or less keeps the plain bitmap.
                builder.transform(new CenterCrop(), new GlideRoundTransform(context, round));
            }

            // into(width, height) returns a future, and get() blocks until decoding ends, so this
            // method must run off the main thread.
            FutureTarget<Bitmap> futureTarget = builder.into(width, height);
            bitmap = futureTarget.get();

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Receives the downloaded file's absolute path, or an empty string when the download failed.
     */
    public static interface DownloadCallback {
        void onDownloadFinished(String filePath);
    }

    /**
     * Options for the first loadImage overload. crop starts false, but a null config is treated as
     * crop.
     */
    public static class ImageConfig {
        boolean crop = false;

        public ImageConfig setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }
    }

    /**
     * 使用 Glide 下载图片，返回文件路径
     *
     * @param fileUrl
     * @param downloadCallback
     */
    public static void downloadFile(final String fileUrl, final DownloadCallback downloadCallback) {
        // The blocking download runs on the Bolts background executor.
        Task.call(new Callable<String>() {
                    @Override
                    public String call() {
                        File resource = null;
                        String filePath = "";
                        try {
                            // downloadOnly at SIZE_ORIGINAL stores the source file in Glide's
                            // cache, and get() blocks until the file exists. Any exception leaves
                            // filePath empty.
                            resource = Glide.with(MyAppApplication.getContext())
                                    .load(fileUrl)
                                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .get();
                            filePath = resource.getAbsolutePath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return filePath;
                    }
                }, Task.BACKGROUND_EXECUTOR)
                .continueWith(new Continuation<String, Object>() {
                    @Override
                    public Object then(Task<String> task) {
                        // continueWith gets no executor argument, so the callback is not posted to
                        // the main thread. It is called even when the path is empty, and
                        // downloadCallback must be non-null.
                        downloadCallback.onDownloadFinished(task.getResult());
                        return null;
                    }
                });
    }

    /**
     * Returns the ratio of a pixel budget to the image's area. The budget is 2.5 times the screen
     * width by 2.5 times the screen height. A result below 1 means the image exceeds the budget.
     */
    public static float getBigMaxSample(int drawableWidth, int drawableHeight) {
        int w = DisplayUtil.getScreenWidth(MyAppApplication.getContext());
        int h = DisplayUtil.getScreenHeight(MyAppApplication.getContext());

        // Example: a 1440x3000 screen gives screenMul 1.2 and is treated as 1200x2500 before the
        // budget is computed.
        if (h > MAX_SCREEN_HEIGHT) {
            float screenMul = h / MAX_SCREEN_HEIGHT;
            w = (int) (w / screenMul);
            h = (int) (h / screenMul);
        }

        // The result is a ratio of areas, and loadLocalBigPic multiplies each side by it. A zero
        // drawable side would divide by zero in float; loadLocalBigPic rejects zero sides before
        // calling.
        float saleMax = w * MAX_WIDTH_TO_SCREEN * (h * MAX_HEIGHT_TO_SCREEN) / (drawableWidth * drawableHeight);

        return saleMax;
    }

    /**
     * Skips only the disk cache; the memory cache is still used.
     */
    public static void loadPicNoDiskCache(ImageView imageView, String imageUrl) {
        Glide.with(MyAppApplication.getContext())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }


    /**
     * Bypasses both caches and crossfades over 500 ms.
     */
    public static void loadPicWithNoCache(ImageView imageView, String imageUrl) {
        Glide.with(MyAppApplication.getContext())
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 禁用磁盘缓存
                .skipMemoryCache(true) // 禁用内存缓存
                .into(imageView);
    }


    /**
     * The same resource serves as both placeholder and error image.
     */
    public static void loadPicWithDefault(ImageView imageView, String imageUrl, int resId) {
        Glide.with(MyAppApplication.getContext())
                .load(imageUrl)
                .placeholder(resId)
                .error(resId)
                .fitCenter()
                .into(imageView);
    }


    /**
     * url is treated as a local file path and wrapped as a file Uri.
     */
    public static void loadVideoPreview(ImageView imageView, String url) {
        Glide.with(MyAppApplication.getContext())
                .load(Uri.fromFile(new File(url)))
                .into(imageView);
    }

    /**
     * 为头像设置颜色，或者，图片
     *
     * @param context       上下文
     * @param avatarView    头像View
     * @param url           图片url
     * @param name          用户名，或者需要转换的字符串
     * @param defaultTextBg 背景色，如果url为空，使用此color做背景色
     * @param listener
     */
    public static void withAvatarImageDefaultByText(Context context, final AvatarImageView avatarView, final String url,
                                                    final String name, final int defaultTextBg, final AvatarImageViewLoadResultListener listener) {
        // A null context or view returns without touching the view.
        if (context == null || avatarView == null) {
            return;
        }
        // 1. 设默认
        avatarView.setTag(DEFAULT_KEY, name);

        // Initials are drawn first unless this URL loaded successfully before, in which case the
        // view goes straight to the image load. An empty URL stops after the text.
        if (TextUtils.isEmpty(url) || !SLoadSuccessUrlList.contains(url)) {
            String strShow = getSubStringInName(name);

            if (!TextUtils.isEmpty(strShow)) {
                avatarView.setTextAndColor(strShow, defaultTextBg);
                if (listener != null) {
                    listener.setTextAndColorSuccess(strShow, defaultTextBg);
                }
            }

            // 2.没有url，直接使用默认的颜色和字
            if (TextUtils.isEmpty(url)) {
                return;
            }
        }



        // 3. 如果有url，则拉取头像
        withAvatarImageByGlide(context, new WeakReference<>(avatarView), url,
                (imageView, errorDrawable) -> {
                    // DEFAULT_KEY was set to name at the start and again on each success, so a
                    // different value means the view now shows another user and this failure is
                    // ignored. With an empty name, no check is made and a blank space is drawn.
                    if (imageView.get() != null) {
                        String strShow;
                        // 3.1 加载失败，则使用默认的
                        if (!TextUtils.isEmpty(name)) {
                            strShow = getSubStringInName(name);
                            if (!name.equals(imageView.get().getTag(DEFAULT_KEY))) {
                                return;
                            }

                        } else {
                            strShow = " ";
                        }

                        if (listener != null) {
                            listener.loadFailed(name);
                        }

                        if (!TextUtils.isEmpty(strShow)) {
                            ((AvatarImageView) imageView.get()).setTextAndColor(strShow, defaultTextBg);
                            if (listener != null) {
                                listener.setTextAndColorSuccess(strShow, defaultTextBg);
                            }
                        }
                    }
                },
                (imageView, resource) -> {
                    // Reached only when withAvatarImageByGlide did not drop the result as stale.
                    if (listener != null) {
                        listener.loadSuccess(url, resource);
                    }
                    // 添加加载成功的头像
                    SLoadSuccessUrlList.add(url);
                    if (imageView.get() != null) {
                        imageView.get().setTag(DEFAULT_KEY, name);
                    }
                });
    }

    /**
     * 为头像设置图片，也支持设置默认图片
     *
     * @param context       上下文
     * @param avatarView    头像View
     * @param url           图片url
     * @param defaultResID  默认显示的图片资源
     */
    public static void withAvatarImageDefaultByImageResource(Context context, final ImageView avatarView, final String url, final int defaultResID) {
        // A zero defaultResID returns before anything is loaded, even when the URL is valid.
        if (avatarView == null || defaultResID == 0) {
            return;
        }

        // 1. 无url，直接设置默认的
        if (TextUtils.isEmpty(url)) {
            // An empty URL still continues to the Glide load below, whose failure callback draws
            // the same default again.
            avatarView.setImageResource(defaultResID);
        }



        // 2. 拉取头像
        withAvatarImageByGlide(context, new WeakReference<>(avatarView), url,
                (imageView, errorDrawable) -> {
                    // Stale failures are ignored by comparing the KEY tag, which
                    // withAvatarImageByGlide set to this url. A null url always applies the
                    // default.
                    if (imageView.get() != null && (url == null || url.equals(imageView.get().getTag(KEY)))) {
                        // 2.1 加载失败，则使用默认的
                        imageView.get().setImageResource(defaultResID);
                        imageView.get().setTag(DEFAULT_KEY, defaultResID);
                    }
                },
                (imageView, resource) -> {
                    if (imageView.get() != null) {
                        imageView.get().setTag(DEFAULT_KEY, defaultResID);
                    }
                });
    }

    /**
     * 从name中截取显示的部分
     *
     * @param name
     * @return
     */
    private static String getSubStringInName(String name) {
        // Examples: "alice" gives "CE", "Bob(Work)" gives "OB", "Al(x)" gives "A", "Li" gives
        // "LI", and a null or empty name gives " ". A "(" at index 0 is not treated as a remark,
        // so "(x)yz" gives "YZ".
        String strShow;
        if (!TextUtils.isEmpty(name)) {
            if (name.length() > 2) {
                if (name.indexOf("(") > 0) {
                    // 处理类似"名字(备注)"的情况
                    String tempStr = name.split("\\(")[0];
                    if (tempStr.length() > 2) {
                        strShow = tempStr.toUpperCase().substring(tempStr.length() - 2);
                    } else {
                        strShow = tempStr.toUpperCase().substring(0, 1);
                    }
                } else {
                    strShow = name.toUpperCase().substring(name.length() - 2);
                }
            } else {
                strShow = name.toUpperCase();
            }
        } else {
            strShow = " ";
        }
        return strShow;
    }

    /**
     * 为头像设置图片，图片失败后，显示自定义的文字部分
     *
     * @param context    上下文
     * @param avatarView 头像View
     * @param url        图片url
     * @param name       用户名，或者需要转换的字符串
     * @param textColor  字体颜色
     */
    public static void withAvatarImageDefaultByText(Context context, final AvatarImageView avatarView, final String url, final String name, final int textColor) {
        // Passes a null listener, so only the view is updated.
        withAvatarImageDefaultByText(context, avatarView, url, name, textColor, null);
    }

    public interface OnLoadFailedListener {
        /**
         * The weak reference is passed on so the listener checks get() itself. The failure path
         * makes no tag comparison and leaves that to the listener.
         */
        void onLoadFailed(WeakReference<ImageView> imageView, @Nullable Drawable errorDrawable);
    }

    public interface OnLoadSuccessListener {
        void onResourceReady(WeakReference<ImageView> imageView, @NonNull Drawable resource);
    }

    /**
     * loadSuccess receives the Drawable typed as Object.
     */
    public interface AvatarImageViewLoadResultListener {
        void loadSuccess(String url, Object resource);

        void loadFailed(String name);

        void setTextAndColorSuccess(String first, int defaultTextBg);
    }

    /**
     * Glide加载头像
     *
     * @param context
     * @param imageView
     * @param url
     * @param loadFailedListener  加载失败监听
     * @param loadSuccessListener 加载成功监听
     */
    private static void withAvatarImageByGlide(Context context, final WeakReference<ImageView> imageView, final String url,
                                               OnLoadFailedListener loadFailedListener,
                                               OnLoadSuccessListener loadSuccessListener) {
        // A cleared reference means no request is started and no listener is ever called.
        if (imageView.get() != null) {
            // 1. 记录本View加载的tag
            imageView.get().setTag(KEY, url);

            // 2. 使用Glide加载url
            Glide.with(context)
                    .load(url)
                    .override(DEFAULT_MAX_AVATAR_WIDTH, DEFAULT_MAX_AVATAR_HEIGHT)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (imageView.get() != null) {
                                // 3. 显示前比对tag,tag一致才显示
                                String tag = String.valueOf(imageView.get().getTag(KEY));
                                // A stale result returns before the success listener. The listener
                                // still runs when the view has been collected, since the tag check
                                // is skipped then.
                                if (url != null && !url.equals(tag)) {
                                    return;
                                }

                                imageView.get().setImageDrawable(resource);
                            }

                            if (loadSuccessListener != null) {
                                loadSuccessListener.onResourceReady(imageView, resource);
                            }

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (loadFailedListener != null) {
                                loadFailedListener.onLoadFailed(imageView, errorDrawable);
                            }
                        }
                    });
        }

    }

    /**
     * 获取联系人头像背景颜色
     *
     * @param context
     * @return
     */
    public static int checkContactBgColorByCode(Context context, String contactCode) {
        // The color comes only from the resource, so the result is the same for every contactCode.
        int bgColor = context.getResources().getColor(R.color.color_447FFF);

        return bgColor;
    }

    /**
     * Emptying the list makes later avatar loads draw initials first again.
     */
    public static void cleanCacheList() {
        if (SLoadSuccessUrlList != null) {
            SLoadSuccessUrlList.clear();
        }
    }

    /**
     * 清除图片缓存
     */
    public static void cleanImageCache() {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                // Glide requires clearDiskCache to run off the main thread, which is why this runs
                // on the background executor.
                Glide.get(MyAppApplication.getContext()).clearDiskCache();
                Glide.get(MyAppApplication.getContext()).clearMemory();
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * Package-private access to the avatar URL tag key.
     */
    static int getKey() {
        return KEY;
    }

    /**
     * 根据宽高计算有效的预加载宽高
     */
    public static int[] mixMsgImageSizeToViewSize(Context context, float w, float h) {

        // A non-positive size lets the view wrap its content.
        if (w <= 0 || h <= 0) {
            return new int[]{ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT};
        }

        // The maximum sizes come from resources and the screen width, so they differ per device.
        final int VIEW_MIX_HEIGHT = (int) getMixImageMaxHeight(context);
        final int VIEW_MIX_WIDTH = (int) getMixImageMaxWidth(context);

        PalLog.d(TAG, "mixMsgImageSizeToViewSize: w=" + w + " h=" + h + " maxHeight=" + VIEW_MIX_HEIGHT + " maxWidth=" + VIEW_MIX_WIDTH);

        // Long images get fixed view sizes: wide ones span the maximum width at a height of
        // 240dip, and tall ones take the maximum height at a width of 300dip.
        if (isLongImage(w, h)) {
            // 展示长图
            if (w > h) {
                return new int[]{VIEW_MIX_WIDTH, (int) context.getResources().getDimension(R.dimen.dimen_240_dip)};
            } else {
                return new int[]{(int) context.getResources().getDimension(R.dimen.dimen_300_dip), VIEW_MIX_HEIGHT};
            }
        }

        //  展示图片

        if (w < VIEW_MIX_WIDTH / 3 && h < VIEW_MIX_HEIGHT / 3) {
            // 太小，扩大
            return new int[]{(int) (w * 1.5), (int) (h * 1.5)};
        } else if (w < VIEW_MIX_WIDTH && h < VIEW_MIX_HEIGHT) {
            // 不用改变view尺寸
            return new int[]{(int) w, (int) h};
        } else {
            // 缩小
            if (w > h) {
                // Example with a 600x800 maximum: 150x200 is under a third on both sides and
                // becomes 225x300; 500x700 is kept as is; 1200x900 is not long and becomes
                // 600x450.
                return new int[]{VIEW_MIX_WIDTH, (int) (VIEW_MIX_WIDTH * h / w)};
            } else {
                // w / h is float division, so 700x1600 with a maximum height of 800 becomes
                // 350x800.
                return new int[]{(int) (w / h * VIEW_MIX_HEIGHT), VIEW_MIX_HEIGHT};
            }
        }
    }

    public static float getMixImageMaxHeight(Context context) {
        // Twice the 274dip dimension.
        return context.getResources().getDimension(R.dimen.dimen_274_dip) * 2;
    }

    public static float getMixImageMaxWidth(Context context) {
        // The screen width minus the 172dip dimension, minus 24dp on each side converted through
        // the screen density.
        return (float) DisplayUtil.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dimen_172_dip) - DisplayUtil.density(context) * 24 * 2;
    }

    /**
     * 判断是否是宽高比过大，过宽，过高的图片
     */
    public static boolean isLongImage(float w, float h) {
        // 1. 判断图片过小
        if (w <= 0 || h <= 0 || w < LONG_IMAGE_MIN_SIZE && h < LONG_IMAGE_MIN_SIZE) {
            // 就算要展示，也是正常显示
            return false;
        }

        // Either side may dominate. 3000x1000 counts as long, while 900x100 was already rejected
        // above because both sides are under 1000.
        if (w / h >= 3 || h / w >= 3) {
            return true;
        }

        return false;
    }

    /**
     * 关闭系统强制深色模式对图片的处理
     *
     * @param imageView View
     */
    private static void disableForceDarkMode(ImageView imageView) {
        // isForceDarkAllowed exists only from API 29, so older versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (imageView.isForceDarkAllowed()) {
                imageView.setForceDarkAllowed(false);
            }
        }
    }
}
