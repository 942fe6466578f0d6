/*
 * Base class for scanning screens. On creation it hides the host title bar, inflates a layout
 * holding a scan title bar and a container, and fills them with the subclass's content view, title
 * and album limits. onCreate runs initView, initData and initListener in that order, because the
 * later two use the views that initView finds. Title-bar clicks go to overridable handlers for
 * back, flash on, flash off and album picking. The flash is forced off each time the fragment's
 * hidden state changes in either direction. Album picking is handed to the host activity when it
 * is a BaseScanWithAlbumActivity, and picked images come back through selectImgFromAlbumResult.
 */
package com.pelnenex.tortatix.fragment.scan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.photoselector.model.LocalMedia;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.scan.BaseScanWithAlbumActivity;
import com.pelnenex.tortatix.fragment.BaseFragment;
import com.pelnenex.tortatix.memory.ScanMemory;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ScanTitleBar;

import java.util.List;

import camera.preview.CameraManager;

public abstract class BaseScanFragment extends BaseFragment {

    protected ScanTitleBar mScanTitleBar;
    protected FrameLayout mContainerFrameLayout;
    /**
     * Set true by dealTurnOnFlash and false by dealTurnOffFlash, so it records the last flash
     * command sent to CameraManager.
     */
    protected boolean isFlashOnWhenTakePhoto = false;

    public abstract void startScan();

    public abstract void stopScan();

    /**
     * 设置相册图标是否显示，根据是否能从相册选择而定
     *
     * @param isVisible
     */
    private void setPictureImageViewVisible(boolean isVisible) {
        PalLog.d(TAG, "setPictureImageViewVisible isVisible=" + isVisible);
        mScanTitleBar.setPictureImageViewVisible(isVisible);
    }

    protected abstract String getTitle();

    protected abstract View getContentView();

    protected abstract int maxSelectCountFromAlbum();

    protected abstract boolean isSupportMultiSelectFromAlbum();

    /**
     * Must run before initData and initListener. The container is looked up before getContentView
     * is called, so a subclass can use mContainerFrameLayout as the inflate parent there.
     */
    protected void initView() {
        setTitleBarVisible(View.GONE);
        setContentLayoutBgColor(R.color.transparent);

        setContentView(R.layout.fragment_base_scan);

        mScanTitleBar = (ScanTitleBar) findViewById(R.id.scan_title_bar);
        mContainerFrameLayout = (FrameLayout) findViewById(R.id.layout_container);

        View contentView = getContentView();
        mContainerFrameLayout.addView(contentView);
    }

    protected void initData() {
        mScanTitleBar.setTitle(getTitle());
        // Whether the album icon shows depends on the flag held in ScanMemory, not on this
        // fragment.
        setPictureImageViewVisible(ScanMemory.isCanSelectFromAlbum());
    }

    protected void initListener() {
        mScanTitleBar.setClickScanBarBtnListener(new ScanTitleBar.ClickScanBarBtnListener() {
            @Override
            public void onClickBackBtn() {
                dealClickBackBtn();
            }

            @Override
            public void turnOnFlash() {
                dealTurnOnFlash();
            }

            @Override
            public void turnOffFlash() {
                dealTurnOffFlash();
            }

            @Override
            public void onClickPictureBtn() {
                selectImgFromAlbum();
            }
        });
    }

    protected void dealClickBackBtn() {
        PalLog.d(TAG, "dealClickBackBtn");
        getActivity().finish();
    }

    protected void dealTurnOffFlash() {
        PalLog.d(TAG, "dealTurnOffFlash");
        isFlashOnWhenTakePhoto = false;
        CameraManager.getInstance(MyAppApplication.getContext()).turnOffFlash();
    }

    protected void dealTurnOnFlash() {
        PalLog.d(TAG, "dealTurnOnFlash");
        isFlashOnWhenTakePhoto = true;
        CameraManager.getInstance(MyAppApplication.getContext()).turnOnFlash();
    }

    /**
     * Unlike dealTurnOnFlash, this leaves isFlashOnWhenTakePhoto unchanged.
     */
    protected void dealTurnTorch() {
        PalLog.d(TAG, "dealTurnTorch");
        CameraManager.getInstance(MyAppApplication.getContext()).turnOnTorch();
    }

    @Override
    public void onCreate(View parent, Bundle saveInstance) {
        initView();
        initData();
        initListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //Activity中Fragment切换时，把闪光灯关闭
        dealTurnOffFlash();
        // mScanTitleBar is only assigned in initView, so it is checked here. The flash button is
        // reset to off to match the flash that was just turned off.
        if (mScanTitleBar != null){
            mScanTitleBar.setFlashBtnOn(false);
        }
    }

    /**
     * Returns after logging when there is no attached activity or it is finishing. Otherwise it
     * passes this fragment's multi-select flag and maximum count to the host's
     * openAlbumCheckPermission.
     */
    protected void selectImgFromAlbum() {
        PalLog.d(TAG, "selectImgFromAlbum");
        Activity activity = getActivity();
        if (activity == null) {
            PalLog.d(TAG, "selectImgFromAlbum activity is null>warn!");
            return;
        }
        if (activity.isFinishing()) {
            PalLog.d(TAG, "selectImgFromAlbum activity isFinishing>warn!");
            return;
        }

        if (activity instanceof BaseScanWithAlbumActivity) {
            ((BaseScanWithAlbumActivity) activity).openAlbumCheckPermission(isSupportMultiSelectFromAlbum(), maxSelectCountFromAlbum());
        } else {
            PalLog.d(TAG, "selectImgFromAlbum activity not instanceof BaseScanWithAlbumActivity>warn!");
        }
    }

    /**
     * 从相册选择图片返回结果，子类根据需要定制处理
     * @param result
     */
    public void selectImgFromAlbumResult(List<LocalMedia> result) {
        // The default only logs, so a subclass that doesn't override this ignores album results.
        PalLog.d(TAG, "selectImgFromAlbumResult");

    }
}
