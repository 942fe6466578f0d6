package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapHelper {
    private static final String TAG = "BitmapHelper";
    /** Longest side of an image sent in a chat after compression. */
    private static final int SEND_MAX_SIDE = 1280;
    private static final int SEND_QUALITY = 80;

    /** Decodes only the bounds and mime type of an image file. */
    public static BitmapFactory.Options getBitmapOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /** {width, height} as stored in the file. */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = getBitmapOptions(path);
        return new int[]{options.outWidth, options.outHeight};
    }

    /** {width, height} as shown, i.e. swapped when the EXIF orientation turns the image by 90 or 270. */
    public static int[] getWidthHeight(String path) {
        int[] size = getImageWidthHeight(path);
        int degree = getDegree(path);
        if (degree == 90 || degree == 270) {
            return new int[]{size[1], size[0]};
        }
        return size;
    }

    /** Longer side divided by the shorter side (whole number); 0 when the size cannot be read. */
    public static int getImageWidthHeightAspectRatio(String path) {
        int[] size = getImageWidthHeight(path);
        int min = Math.min(size[0], size[1]);
        if (min <= 0) {
            return 0;
        }
        return Math.max(size[0], size[1]) / min;
    }

    /** Rotation in degrees recorded in the image's EXIF orientation. */
    public static int getDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            PalLog.e(TAG, "getDegree:" + e);
            return 0;
        }
    }

    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /** Decodes the file subsampled so that it is no smaller than reqWidth x reqHeight. */
    public static Bitmap getFitSampleBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = getBitmapOptions(path);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap loadOriginBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Decodes the file to fit maxWidth x maxHeight and turns it upright by its EXIF rotation. */
    public static Bitmap compressBitmap(String path, int maxWidth, int maxHeight) {
        Bitmap bitmap = getFitSampleBitmap(path, maxWidth, maxHeight);
        if (bitmap == null) {
            return null;
        }
        bitmap = compressBitmapByMatrix(bitmap, maxWidth, maxHeight);
        return rotate(bitmap, getDegree(path));
    }

    /** Scales the bitmap down (keeping its aspect ratio) to fit within maxWidth x maxHeight. */
    public static Bitmap compressBitmapByMatrix(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1f || scale <= 0f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap compressBitmapByMatrix(String path, int maxWidth, int maxHeight) {
        return compressBitmapByMatrix(getFitSampleBitmap(path, maxWidth, maxHeight), maxWidth, maxHeight);
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static boolean saveBitmap(String path, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            PalLog.e(TAG, "saveBitmap:" + StackTrace2StringUtil.getStackMsg(e));
            return false;
        }
    }

    /** Writes the bitmap to a content Uri (e.g. a MediaStore entry). */
    public static boolean saveBitmap(Context context, Uri uri, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(format, quality, out);
        } catch (IOException e) {
            PalLog.e(TAG, "saveBitmap:" + StackTrace2StringUtil.getStackMsg(e));
            return false;
        }
    }

    /**
     * Scales the image to fit maxWidth x maxHeight, turns it by degree and writes it as JPEG with
     * the given quality to destPath. Returns destPath, or null when it failed.
     */
    public static String compressImageWithWhAndCheckRotate(String srcPath, int quality, String destPath,
                                                           int maxWidth, int maxHeight, int degree) {
        Bitmap bitmap = rotate(compressBitmapByMatrix(srcPath, maxWidth, maxHeight), degree);
        return saveBitmap(destPath, bitmap, Bitmap.CompressFormat.JPEG, quality) ? destPath : null;
    }

    /**
     * Compresses an image to send: at most SEND_MAX_SIDE on its longer side, turned by degree,
     * written as JPEG to destPath. Returns the {width, height} written ({0, 0} on failure).
     */
    public static int[] dealSendImage(String srcPath, int degree, String destPath) {
        Bitmap bitmap = rotate(compressBitmapByMatrix(srcPath, SEND_MAX_SIDE, SEND_MAX_SIDE), degree);
        if (bitmap == null || !saveBitmap(destPath, bitmap, Bitmap.CompressFormat.JPEG, SEND_QUALITY)) {
            return new int[]{0, 0};
        }
        return new int[]{bitmap.getWidth(), bitmap.getHeight()};
    }

    public static Bitmap decodeSampleBitmapFromResource(Resources res, int resId) {
        return BitmapFactory.decodeResource(res, resId);
    }
}
