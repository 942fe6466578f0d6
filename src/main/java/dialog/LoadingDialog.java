package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.databinding.TipDialogBinding;

/**
 * A non-cancelable spinner shown while work runs. It ends either at once (stopLoading) or by
 * showing a success/failure mark, with an optional message, for RESULT_SHOW_TIME before it goes.
 */
public class LoadingDialog {
    private static final long RESULT_SHOW_TIME = 800;

    private final Activity mActivity;
    private final Dialog mDialog;
    private final TipDialogBinding mBinding;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public LoadingDialog(Activity activity) {
        mActivity = activity;
        mBinding = TipDialogBinding.inflate(LayoutInflater.from(activity));
        mDialog = new Dialog(activity, R.style.TipDialog);
        mDialog.setContentView(mBinding.getRoot());
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void showLoading() {
        mBinding.progressbar.setVisibility(View.VISIBLE);
        mBinding.dialogTipImg.setVisibility(View.GONE);
        mBinding.dialogTipContent.setVisibility(View.GONE);
        if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
            mDialog.show();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void stopLoading() {
        mHandler.removeCallbacksAndMessages(null);
        if (mDialog.isShowing() && !mActivity.isDestroyed()) {
            mDialog.dismiss();
        }
    }

    /** Shows the result mark and msg, then closes and calls callback (which may be null). */
    public void finishLoading(boolean success, String msg, final DialogCallback callback) {
        mBinding.progressbar.setVisibility(View.GONE);
        mBinding.dialogTipImg.setImageResource(success ? R.drawable.tip_complete : R.drawable.tip_fail);
        mBinding.dialogTipImg.setVisibility(View.VISIBLE);
        mBinding.dialogTipContent.setText(msg);
        mBinding.dialogTipContent.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        mHandler.postDelayed(() -> {
            stopLoading();
            if (callback != null) {
                callback.onDismiss();
            }
        }, RESULT_SHOW_TIME);
    }

    /** Like finishLoading with no message. */
    public void finishLoadingStatus(boolean success, DialogCallback callback) {
        finishLoading(success, null, callback);
    }
}
