// Stand-in for BGAQRCode's code kinds (cn.bingoogolapple.qrcode.core.BarcodeType).
package cn.bingoogolapple.qrcode.core;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.List;

public enum BarcodeType {
    /** The codes met most often: QR codes and the common product and shipping bar codes. */
    HIGH_FREQUENCY(BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.EAN_13, BarcodeFormat.CODE_128);

    private final List<BarcodeFormat> formats;

    BarcodeType(BarcodeFormat... formats) {
        this.formats = Arrays.asList(formats);
    }

    public List<BarcodeFormat> getFormats() {
        return formats;
    }
}
