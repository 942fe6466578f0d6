/*
 * QR and barcode scanning screen built on a ZXing camera view, with a lazily created ZBar scanner
 * that decodes the raw frames passed to onNoScanResult. A live decode vibrates the phone, hands
 * the text to a handler chosen from ScanMemory's parser type, then finishes the activity. A picked
 * album image is decoded in a background task and passed to QRCodeDealManager, which calls back
 * through this fragment's progress and close methods. onStart starts the camera and a ten-second
 * timer that sets the scan_no_qrcode_notice text, onStop stops both, and brightness events swap
 * the notice for a flashlight hint. The flashlight on/off state lives in the flash button's tag.
 */
package com.pelnenex.tortatix.fragment.scan;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.bertsir.zbar.utils.ZBarScanner;
import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.photoselector.model.LocalMedia;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.scan.handler.qrcode.DealHandlerFactory;
import com.pelnenex.tortatix.activity.scan.handler.qrcode.IDealDecodeResultHandler;
import com.pelnenex.tortatix.manager.QRCodeDealManager;
import com.pelnenex.tortatix.memory.ScanMemory;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.VibratorUtils;
import com.pelnenex.tortatix.zxing.decoding.QRCodeDecodUtil;

import bolts.Continuation;
import bolts.Task;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.apache.commons.lang3.StringUtils;

public class QrCodeScanFragment extends BaseScanFragment implements QRCodeDealManager.QRCodeDealResultListener, QRCodeView.Delegate, ZXingView.NoDataCallBack {

    /**
     * 1000 ms × 10 = 10 000 ms, the wait before the no-code notice is shown.
     */
    private static final long CHECK_NOT_GET_QRCODE_TIME = 1000 * 10;

    private View mContentView;
    private ZXingView mZXingView;
    private TextView mTvFlashLight;
    private TextView mTvCenterNotice;
    private Handler mHandler = new Handler();
    /**
     * Last reported brightness state, kept to detect a change from dark to light.
     */
    private boolean mIsDark = false;

    /**
     * Keeps delayCheckNotRecognizeCode to one pending timer. It is cleared when the timer fires
     * and in onStop.
     */
    private boolean isDelayChecking = false;

    /**
     * Created on the first call to onNoScanResult and released in onDestroy. It stays null if that
     * callback never runs.
     */
    private volatile ZBarScanner mZBarScanner;

    @Override
    public void startScan() {

    }

    @Override
    public void stopScan() {

    }

    @Override
    protected int maxSelectCountFromAlbum() {
        // Album picks are not capped. With multi-select off, selectImgFromAlbumResult reads only
        // the first item anyway.
        return Integer.MAX_VALUE;
    }

    @Override
    protected boolean isSupportMultiSelectFromAlbum() {
        return false;
    }

    private void cleanHandlerMessages() {
        // A null token removes every pending runnable and message on mHandler, including the
        // notice timer.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.scan_qr_code_barcode);
    }

    @Override
    protected View getContentView() {
        // The view is inflated against the container for its layout params but not attached
        // (false), because the base initView adds it.
        mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_scan_qr_code, mContainerFrameLayout, false);
        mZXingView = mContentView.findViewById(R.id.zxingview);

        BarcodeType barcodeType = BarcodeType.HIGH_FREQUENCY;

        mZXingView.setType(barcodeType, null);

        // Sends scan success, camera-open errors and brightness changes to this fragment's
        // QRCodeView.Delegate methods.
        mZXingView.setDelegate(this);

        mTvFlashLight = (TextView) mContentView.findViewById(R.id.tv_flash_light);
        mTvCenterNotice = (TextView) mContentView.findViewById(R.id.id_tv_scan_notice);

        return mContentView;
    }

    @Override
    protected void initView() {
        super.initView();
        // The title bar's flash icon is hidden because this screen uses mTvFlashLight, which
        // drives the ZXing view's flashlight rather than CameraManager.
        mScanTitleBar.setFlashImageViewVisible(false);
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTvFlashLight.setOnClickListener(v -> {
            // The tag holds the state written by setFlashlightBtnOn. A missing tag counts as off,
            // so the first click turns the light on.
            Object tag = v.getTag();
            boolean isOn = false;
            if (tag instanceof Boolean) {
                isOn = (Boolean) tag;
            }

            isOn = !isOn;
            setFlashlightBtnOn(isOn);
            if (isOn) {
                mZXingView.openFlashlight();
            } else {
                mZXingView.closeFlashlight();
            }
        });

        // Registers onNoScanResult to receive the raw frame bytes.
        if (mZXingView != null) {
            mZXingView.setNoDataCallBack(this);
        }
    }

    private boolean dealHandleDecode(String result) {
        PalLog.d(TAG, "dealHandleDecode result=" + result);

        // The handler is built anew on each decode from the parser type and extra data held in
        // ScanMemory at that moment. A null handler makes this return false without handling the
        // text.
        IDealDecodeResultHandler dealDecodeResultHandler = DealHandlerFactory.createDealHandler(ScanMemory.getsQrCodeParserType(), (BaseActivity) getActivity(), this, ScanMemory.getsScanExtraData());

        if (dealDecodeResultHandler == null) {
            PalLog.d(TAG, "dealHandleDecode dealDecodeResultHandler is null>error!");
            return false;
        }

        return dealDecodeResultHandler.dealResult(result);
    }

    private void delayCheckNotRecognizeCode() {
        // A timer that is already pending is left alone, so repeated calls don't restart the
        // ten-second countdown.
        if (isDelayChecking){
            return;
        }
        isDelayChecking = true;

        // Clears any other queued work on mHandler before the new timer is posted.
        cleanHandlerMessages();

        // If not cancelled, after ten seconds it shows the no-code notice and clears the guard so
        // a later call can start a new timer.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isDelayChecking = false;
                mTvCenterNotice.setText(R.string.scan_no_qrcode_notice);
                cleanHandlerMessages();
            }
        }, CHECK_NOT_GET_QRCODE_TIME);
    }

    private void setDrawableTop(TextView textView, Drawable drawable) {
        // Compound drawables are drawn only with bounds set. This uses the drawable's minimum
        // size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 设置闪光灯图标状态
     *
     * @param isOn
     */
    private void setFlashlightBtnOn(boolean isOn) {
        PalLog.d(TAG, "setFlashlightBtnOn isOn=" + isOn);
        if (mTvFlashLight == null) {
            PalLog.d(TAG, "setFlashlightBtnOn mFlashlightImageView is null>error!");
            return;
        }

        if (isOn) {
            setDrawableTop(mTvFlashLight, getResources().getDrawable(R.drawable.ic_scan_flashlight_selected));
            mTvFlashLight.setText(R.string.scan_click_to_close);
        } else {
            setDrawableTop(mTvFlashLight, getResources().getDrawable(R.drawable.ic_scan_flashlight));
            mTvFlashLight.setText(R.string.scan_click_to_open);
        }
        // The state is stored in the tag so the click listener can toggle from it.
        mTvFlashLight.setTag(isOn);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        PalLog.d(TAG, "onCameraAmbientBrightnessChanged!!! isDark=" + isDark);

        // Dark shows the flashlight hint at once. Only a change from dark to light clears the text
        // and restarts the timer, so repeated light reports do nothing. Example: reports true,
        // false, false show the hint, clear it once, then leave it alone.
        if (isDark) {
            mTvCenterNotice.setText(R.string.scan_click_to_open_notice);
        } else if (mIsDark != isDark) {
            mTvCenterNotice.setText("");
            delayCheckNotRecognizeCode();
        }

        mIsDark = isDark;
    }

    @Override
    public void onDestroy() {
        // Both scanners are released here. mZBarScanner is null if onNoScanResult never ran.
        if (mZXingView != null) {
            mZXingView.onDestroy();
        }
        if (mZBarScanner != null) {
            mZBarScanner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        PalLog.d(TAG, "onScanQRCodeSuccess!!! result=" + result);
        //手机震动一下提醒用户
        VibratorUtils.vibrate(getContext(), 200L, 0);
        // The handler's boolean result is ignored, and the activity closes whether or not the text
        // was handled.
        dealHandleDecode(result);
        closeActivity();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        PalLog.d(TAG, "onScanQRCodeOpenCameraError!!!");
    }

    @Override
    public String onNoScanResult(byte[] data, int width, int height) {
        // Receives the raw preview bytes with their width and height, and returns the ZBar
        // scanner's result string to the view.
        if (mZBarScanner == null) {
            mZBarScanner = new ZBarScanner();
        }
        return mZBarScanner.processData(data, width, height);
    }

    @Override
    public void scanRestartPreview() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Camera and spotting restart on each onStart, and the notice is cleared and the timer
        // started again.
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
        mTvCenterNotice.setText("");
        delayCheckNotRecognizeCode();
    }

    @Override
    public void onStop() {
        // Clearing mHandler cancels a pending timer, so isDelayChecking is reset here. Without
        // that reset, the next onStart would skip starting a timer.
        mZXingView.stopCamera();
        cleanHandlerMessages();
        isDelayChecking = false;
        super.onStop();
    }

    @Override
    public void selectImgFromAlbumResult(List<LocalMedia> result) {
        PalLog.d(TAG, "selectImgFromAlbumResult");
        // A null or empty list and a null first item are logged and dropped. Only the first picked
        // image is decoded.
        if (!ListUtil.isListAvailable(result)) {
            PalLog.d(TAG, "selectImgFromAlbumResult localMediaList is null>error!");
            return;
        }
        LocalMedia localMedia = result.get(0);
        if (localMedia == null) {
            PalLog.d(TAG, "selectImgFromAlbumResult localMedia is null>error!");
            return;
        }

        String path = localMedia.getOriginalPath();

        // Shows the progress dialog, then decodes the file in a background task.
        showProgressDialog(R.string.deal_scan_photo);
        Callable<String> callable = () -> {
            return QRCodeDecodUtil.syncDecodeQRCode(path);
        };

        // The continuation runs on this UI executor because it dismisses the dialog and may show a
        // toast.
        Executor executor = Task.UI_THREAD_EXECUTOR;

        Task.callInBackground(callable).continueWith(new Continuation<String, Object>() {
            @Override
            public Object then(Task<String> task) {
                dismissProgressDialog();
                String result = task.getResult();
                // An empty or null decode result shows the cannot-recognize toast. Any other text
                // goes to QRCodeDealManager with this fragment as its listener.
                if (!StringUtils.isEmpty(result)) {
                    QRCodeDealManager.get().dealResult(result, getActivity(), QrCodeScanFragment.this);
                } else {
                    toast(R.string.cannot_recognize_qr_code);
                }
                return null;
            }

        }, executor);

    }

    @Override
    public void showProgress(String msg) {
        PalLog.d(TAG, "showProgress msg =" + msg);
        showProgressDialog(msg);
    }

    /**
     * Also called after a live scan. Finishing is skipped when the activity is gone or already
     * finishing.
     */
    @Override
    public void closeActivity() {
        PalLog.d(TAG, "closeActivity");
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void dismissProgress() {
        PalLog.d(TAG, "dismissProgress");
        dismissProgressDialog();
    }
}
