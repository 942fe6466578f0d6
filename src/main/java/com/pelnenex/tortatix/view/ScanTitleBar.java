/*
 * Title bar for the scan screens that turns clicks on its three image buttons into calls on one
 * ClickScanBarBtnListener. The bar keeps the flash on/off state in mIsFlashOn together with its
 * icon. A flash click flips that state first and then tells the listener which way it went, so the
 * listener acts on the new state. setFlashBtnOn lets the host change the state and icon without a
 * callback.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.databinding.ViewScanTitleBarBinding;

/**
 * Title bar of the scan pages (view_scan_title_bar): back button, title, flash light switch and a
 * button to pick a picture from the album.
 */
public class ScanTitleBar extends FrameLayout implements View.OnClickListener {

    private ViewScanTitleBarBinding mBinding;
    private ClickScanBarBtnListener mClickScanBarBtnListener;
    /**
     * Mirrors the flash icon; setFlashBtnOn is the one place where both change together.
     */
    private boolean mIsFlashOn = false;

    public interface ClickScanBarBtnListener {
        void onClickBackBtn();

        void turnOnFlash();

        void turnOffFlash();

        void onClickPictureBtn();
    }

    public ScanTitleBar(Context context) {
        this(context, null);
    }

    public ScanTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The binding attaches the layout to this FrameLayout, and every child view is reached
        // through mBinding.
        mBinding = ViewScanTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivFlash.setOnClickListener(this);
        mBinding.ivPicture.setOnClickListener(this);
        // Shows the off icon at start so the icon and mIsFlashOn agree.
        setFlashBtnOn(false);
    }

    public void setTitle(String title) {
        mBinding.tvTitle.setText(title);
    }

    public void setPictureImageViewVisible(boolean visible) {
        mBinding.ivPicture.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFlashImageViewVisible(boolean visible) {
        mBinding.ivFlash.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the flash button as on or off. Only the button changes; the listener is not called.
     */
    public void setFlashBtnOn(boolean isOn) {
        mIsFlashOn = isOn;
        mBinding.ivFlash.setImageResource(isOn ? R.drawable.ic_scan_flash : R.drawable.ic_scan_flash_close);
    }

    public void setClickScanBarBtnListener(ClickScanBarBtnListener listener) {
        mClickScanBarBtnListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.ivFlash) {
            // Each click switches the flash to the other state.
            setFlashBtnOn(!mIsFlashOn);
        }
        // With no listener set, a flash click still flips the icon; only the callbacks are
        // skipped.
        if (mClickScanBarBtnListener == null) {
            return;
        }
        if (v == mBinding.ivBack) {
            mClickScanBarBtnListener.onClickBackBtn();
        } else if (v == mBinding.ivFlash) {
            // mIsFlashOn already holds the flipped state: a click while off makes it true and
            // calls turnOnFlash.
            if (mIsFlashOn) {
                mClickScanBarBtnListener.turnOnFlash();
            } else {
                mClickScanBarBtnListener.turnOffFlash();
            }
        } else if (v == mBinding.ivPicture) {
            mClickScanBarBtnListener.onClickPictureBtn();
        }
    }
}
