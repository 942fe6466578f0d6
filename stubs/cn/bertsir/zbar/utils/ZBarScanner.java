// Stand-in for zBarLibary's frame scanner (cn.bertsir.zbar.utils.ZBarScanner): ZBar's native code can't load here,
// so a camera frame (NV21) is decoded with ZXing's QR reader, which reads the frame's luminance plane directly.
package cn.bertsir.zbar.utils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class ZBarScanner {
    private QRCodeReader reader = new QRCodeReader();

    /** The text of the QR code in the frame, or null. */
    public String processData(byte[] data, int width, int height) {
        if (reader == null) {
            return null;
        }
        try {
            return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    public void destroy() {
        reader = null;
    }
}
