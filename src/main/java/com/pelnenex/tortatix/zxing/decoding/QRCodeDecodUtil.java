/*
 * Extracts QR code text from an image file or bitmap using two decoders, QRUtils and ZXing's
 * MultiFormatReader. The path-based entry decodes the file at bounded size and tries QRUtils, then
 * ZXing. On failure it repeatedly halves the bitmap and tries both again, returning an empty
 * string when nothing is found. The bitmap-based entry runs ZXing alone and returns its Result or
 * null. Two private helpers convert ARGB pixels to YUV420SP bytes and decode a file with a
 * power-of-two sample size.
 */
package com.pelnenex.tortatix.zxing.decoding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.bertsir.zbar.utils.QRUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.pelnenex.tortatix.utils.BitmapHelper;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import org.apache.commons.lang3.StringUtils;

public class QRCodeDecodUtil {

    private static final String TAG = "QRCodeDecodUtil";
    private static final int MAX_PICTURE_HEIGHT = 256;
    private static final int MAX_PICTURE_WIDTH = 256;
    /**
     * These are the bounds passed to BitmapHelper.compressBitmap for the first decode attempt.
     */
    private static final int MAX_PICTURE_PIXEL = 1500;

    // 压缩图片次数上限
    private static final int COMPRESS_COUNT_MAX = 3;

    /**
     * 解析图片文件中的二维码，识别不到时逐次缩小图片重试
     */
    public static String syncDecodeQRCode(String picturePath) {
        if (StringUtils.isEmpty(picturePath)) {
            PalLog.d(TAG, "syncDecodeQRCode picturePath->error");
            return "";
        }
        try {
            Bitmap bitmapOrg =
                    BitmapHelper.compressBitmap(
                            picturePath, MAX_PICTURE_PIXEL, MAX_PICTURE_PIXEL);
            String result = QRUtils.getInstance().decodeQRcode(bitmapOrg);
            if (!TextUtils.isEmpty(result)) {
                PalLog.d(
                        TAG,
                        "syncDecodeQRCode:get result not commpress! result=" + result);
                return result;
            }
            Result zxingResult = syncDecodeQRCode(bitmapOrg);
            if (zxingResult != null && !TextUtils.isEmpty(zxingResult.getText())) {
                PalLog.d(
                        TAG,
                        "syncDecodeQRCode:get result not commpress! result from zxing="
                                + zxingResult.getText());
                return zxingResult.getText();
            }
            int width = bitmapOrg.getWidth();
            int height = bitmapOrg.getHeight();
            // 压缩次数
            int count = 0;
            // Halving continues only while both sides exceed 256, and at most three times. For
            // example, 1500x1125 becomes 750x562, 375x281, then 187x140, while 1000x400 is halved
            // once to 500x200 and stops.
            while (width > MAX_PICTURE_WIDTH
                    && height > MAX_PICTURE_HEIGHT
                    && count < COMPRESS_COUNT_MAX) {
                width /= 2;
                height /= 2;
                count++;
                // Each pass scales the previous pass's bitmap; bitmapOrg is replaced once both
                // decoders fail, so the next halving starts from it.
                Bitmap bitmapResult = BitmapHelper.compressBitmapByMatrix(bitmapOrg, width, height);
                result = QRUtils.getInstance().decodeQRcode(bitmapResult);
                if (!TextUtils.isEmpty(result)) {
                    PalLog.d(
                            TAG,
                            "syncDecodeQRCode:get result! count="
                                    + count
                                    + " result="
                                    + result);
                    return result;
                }
                zxingResult = syncDecodeQRCode(bitmapResult);
                if (zxingResult != null && !TextUtils.isEmpty(zxingResult.getText())) {
                    PalLog.d(
                            TAG,
                            "syncDecodeQRCode:get result! count="
                                    + count
                                    + " result from zxing! result="
                                    + zxingResult.getText());
                    return zxingResult.getText();
                }
                bitmapOrg = bitmapResult;
            }
            PalLog.d(TAG, "syncDecodeQRCode:not get result!count=" + count);
        } catch (Exception e) {
            // Any exception ends in the same empty-string result as a failed decode.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 同步解析二维码
     */
    public static Result syncDecodeQRCode(Bitmap scanBitmap) {
        PalLog.d(TAG, "syncDecodeQRCode");
        RGBLuminanceSource source;
        MultiFormatReader reader;
        if (scanBitmap == null) {
            PalLog.d(TAG, "syncDecodeQRCode scanBitmap->error");
            return null;
        }
        reader = new MultiFormatReader();
        // Pixels are copied row by row, with stride equal to the width, into one int array of
        // width*height ARGB values, which RGBLuminanceSource turns into grey levels.
        int height = scanBitmap.getHeight();
        int width = scanBitmap.getWidth();
        int[] pixels = new int[width * height];
        scanBitmap.getPixels(pixels, 0, scanBitmap.getWidth(), 0, 0, width, height);
        source = new RGBLuminanceSource(width, height, pixels);
        // HybridBinarizer is tried first. Any exception retries once with GlobalHistogramBinarizer on
        // the same luminance source.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));

        try {
            return reader.decode(bitmap);
        } catch (Exception e) {
            try {
                // 换用另一种二值化方式再解析一次
                bitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                return reader.decode(bitmap);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } finally {
            // reset runs on every exit path, including successful returns, clearing the reader's
            // state.
            reader.reset();
        }
        // Null here means neither binarizer found a code.
        return null;
    }

    /**
     * 将ARGB像素转换为YUV420SP格式
     */
    private static void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height) {
        // The layout is a full Y plane of width*height bytes followed by interleaved V,U pairs,
        // one pair per pixel at an even row and even column. The buffer therefore needs
        // width*height*3/2 bytes for even dimensions.
        final int frameSize = width * height;

        int yIndex = 0;
        int uvIndex = frameSize;

        int R;
        int G;
        int B;
        int Y;
        int U;
        int V;
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                R = (argb[index] & 0xff0000) >> 16;
                G = (argb[index] & 0xff00) >> 8;
                B = (argb[index] & 0xff);
                // These are integer BT.601 studio-range coefficients with rounding; alpha is
                // ignored. A white pixel (255,255,255) gives Y = (56228 >> 8) + 16 = 235 and U = V
                // = 128.
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;
                // Each value is clamped to 0..255 before the byte cast. Values above 127 keep
                // their bit pattern as negative bytes.
                yuv420sp[yIndex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
                if (j % 2 == 0 && i % 2 == 0) {
                    yuv420sp[uvIndex++] = (byte) ((V < 0) ? 0 : ((V > 255) ? 255 : V));
                    yuv420sp[uvIndex++] = (byte) ((U < 0) ? 0 : ((U > 255) ? 255 : U));
                }
                index++;
            }
        }
    }

    /**
     * 获取可识别的Bitmap
     */
    private static Bitmap getDecodeAbleBitmap(final String filePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 设置为ture只获取图片大小
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call only fills outWidth and outHeight in options.
            BitmapFactory.decodeFile(filePath, options);
            PalLog.d(
                    TAG, "getDecodeAbleBitmap options height = " + options.outHeight + " " +
                            "options " + " outwidth = " + options.outWidth);
            // 设为false以真正解码图片
            options.inJustDecodeBounds = false;
            int inSampleSize = 1;
            int bitmapWidth = options.outWidth;
            int bitmapHeight = options.outHeight;
            // Approximate ARGB_8888 size in whole MiB; e.g. 3000x4000 gives 48,000,000 / 1,048,576
            // = 45.
            int oldbitmapMB = bitmapHeight * bitmapWidth * 4 / (1024 * 1024);
            PalLog.d(TAG, "getDecodeAbleBitmap  oldbitmapMB = " + oldbitmapMB);
            // 得到2的n次方的sampleSize
            if (oldbitmapMB > 5 && (bitmapHeight > MAX_PICTURE_HEIGHT || bitmapWidth > MAX_PICTURE_WIDTH)) {
                // Take a 3000-wide, 4000-high image: the halves are 2000 and 1500. The loop
                // doubles 1 to 2, 4, then 8, and stops when 2000/8 = 250 is no longer above 256,
                // so the decode comes out at about 375x500.
                final int heightRatio = bitmapHeight / 2;
                final int widthRatio = bitmapWidth / 2;
                // 采样率翻倍，直到半高或半宽不再大于上限
                while ((heightRatio / inSampleSize) > MAX_PICTURE_HEIGHT &&
                        (widthRatio / inSampleSize) > MAX_PICTURE_WIDTH) {
                    inSampleSize *= 2;
                }
            }
            PalLog.d(TAG, "getDecodeAbleBitmap sampleSize = " + inSampleSize);
            options.inSampleSize = inSampleSize;
            return BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            PalLog.e(TAG, "getDecodeAbleBitmap Exception");
            StackTrace2StringUtil.getStackMsg(e);
            return null;
        }
    }

}
