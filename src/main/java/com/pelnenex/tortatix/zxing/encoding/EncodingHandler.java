/*
 * Turns text into a QR code bitmap: ZXing builds a module matrix, which is then copied pixel by
 * pixel.
 */
package com.pelnenex.tortatix.zxing.encoding;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes with ZXing.
 */
public class EncodingHandler {

    /**
     * A square QR code of the given side in pixels: black modules on white, text encoded as UTF-8.
     */
    public static Bitmap createQRCode(String text, int widthAndHeight) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // Tells ZXing to encode the text as UTF-8, so that characters outside Latin-1 are kept.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
        // Sizes are read back from the matrix rather than assumed to equal the requested side.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout: pixel (x, y) sits at y * width + x, which matches the stride
                // passed to setPixels.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
