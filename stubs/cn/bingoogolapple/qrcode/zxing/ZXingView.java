// Stand-in for BGAQRCode's ZXing scanner (cn.bingoogolapple.qrcode.zxing.ZXingView): decodes camera frames with
// ZXing and, when ZXing finds nothing, asks the no-data callback to try the frame itself.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    private final MultiFormatReader reader = new MultiFormatReader();
    private NoDataCallBack noDataCallBack;

    /** Asked to decode a frame ZXing found no code in. */
    public interface NoDataCallBack {
        String onNoScanResult(byte[] data, int width, int height);

        void scanRestartPreview();
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(BarcodeType.HIGH_FREQUENCY, null);
    }

    /** Looks for codes of the given kind, with any further ZXing hints. */
    public void setType(BarcodeType type, Map<DecodeHintType, Object> hints) {
        Map<DecodeHintType, Object> all = new EnumMap<>(DecodeHintType.class);
        if (hints != null) {
            all.putAll(hints);
        }
        all.put(DecodeHintType.POSSIBLE_FORMATS, type.getFormats());
        synchronized (reader) {
            reader.setHints(all);
        }
    }

    public void setNoDataCallBack(NoDataCallBack callBack) {
        noDataCallBack = callBack;
    }

    @Override
    protected void onPreviewStarted() {
        if (noDataCallBack != null) {
            noDataCallBack.scanRestartPreview();
        }
    }

    @Override
    protected String processData(byte[] data, int width, int height) {
        try {
            synchronized (reader) {
                return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                        new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)))).getText();
            }
        } catch (ReaderException e) {
            return noDataCallBack != null ? noDataCallBack.onNoScanResult(data, width, height) : null;
        } finally {
            synchronized (reader) {
                reader.reset();
            }
        }
    }
}
