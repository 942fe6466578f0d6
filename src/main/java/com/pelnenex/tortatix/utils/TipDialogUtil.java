/*
 * Shows short-lived TipDialog messages with an optional icon. Each show method builds and shows a
 * dialog, then posts a Runnable on the caller's Handler that dismisses it after
 * DIALOG_DISMISS_TIME milliseconds (or a given delay) if it is still showing. Each get method
 * shows the dialog and returns it, leaving dismissal to the caller. A null context is logged and
 * the method returns (null for the get methods). The show methods need a non-null handler.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.dialog.TipDialog;

/**
 * @Description: 短暂提示信息dialog
 */

public class TipDialogUtil {

    /**
     * Auto-dismiss delay in milliseconds (0.8 seconds). Every show method uses it except the
     * showTipDialog overload that takes its own delay.
     */
    public static final int DIALOG_DISMISS_TIME = 800;

    public static void showArchiveOnFail(Context context, final Handler handler, String msg) {
        if(context == null){
            PalLog.d("TipDialogUtil", "showArchiveSuccess context->error");
            return;
        }
        String tempMsg;
        // A null or empty msg is replaced by the default failure string resource.
        if(TextUtils.isEmpty(msg)){
            tempMsg = context.getString(R.string.tip_archive_fail);
        }else{
            tempMsg = msg;
        }
        showTipDialog(context, handler, tempMsg, R.drawable.tip_fail);
    }

    public static void showArchiveSuccess(Context context, final Handler handler){
        if(context == null){
            PalLog.d("TipDialogUtil", "showArchiveSuccess context->error");
            return;
        }

        String showMsg = context.getString(R.string.tip_archive_success);
        showTipDialog(context, handler, showMsg, R.drawable.tip_complete);
    }

    public static void showOnFail(Context context, final Handler handler, String msg) {
        if(context == null){
            PalLog.d("TipDialogUtil", "showOnFail context->error");
            return;
        }
        final TipDialog tipDialog = new TipDialog(context).builder().setContent(msg)
                .setTipImage(R.drawable.tip_fail);
        tipDialog.show();
        // The dismiss runs on the handler's thread. The isShowing check skips a dialog that was
        // already closed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            }
        }, DIALOG_DISMISS_TIME);
    }

    /**
     * Shows a failure dialog with no timer, so the caller must dismiss the returned dialog. A null
     * return means the context was null.
     */
    public static TipDialog getFailDialog(Context context, String msg) {
        if(context == null){
            PalLog.d("TipDialogUtil", "showOnFail context->error");
            return null;
        }
        final TipDialog tipDialog = new TipDialog(context).builder().setContent(msg)
                .setTipImage(R.drawable.tip_fail);
        tipDialog.show();
        return tipDialog;
    }

    public static void showSuccess(Context context, final Handler handler, String msg) {
        showSuccess(context, handler, msg, true);
    }

    /**
     * isShow only controls the success icon; the text and the timed dismissal are the same either
     * way.
     */
    public static void showSuccess(Context context, final Handler handler, String msg, boolean isShow) {
        if(context == null){
            PalLog.d("TipDialogUtil", "showSuccess context->error");
            return;
        }
        final TipDialog tipDialog = new TipDialog(context).builder().setContent(msg);
        if(isShow)
            tipDialog.setTipImage(R.drawable.tip_complete);

        tipDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            }
        }, DIALOG_DISMISS_TIME);
    }

    /**
     * Same as getFailDialog, but with the success icon.
     */
    public static TipDialog getSuccessDialog(Context context, String msg) {
        if(context == null){
            PalLog.d("TipDialogUtil", "getSuccessDialog context->error");
            return null;
        }
        final TipDialog tipDialog = new TipDialog(context).builder().setContent(msg)
                .setTipImage(R.drawable.tip_complete);
        tipDialog.show();
        return tipDialog;
    }

    public static void showTipDialog(Context context, final Handler handler, String msg, int imgId){
        showTipDialog(context,handler,msg,imgId,DIALOG_DISMISS_TIME);
    }
    /**
     * delay is in milliseconds, as Handler.postDelayed expects.
     */
    public static void showTipDialog(Context context, final Handler handler, String msg, int imgId, long delay){
        if(context == null){
            PalLog.d("TipDialogUtil", "showArchiveSuccess context->error");
            return;
        }
        final TipDialog tipDialog = new TipDialog(context)
                .builder().setContent(msg).setTipImage(imgId);
        tipDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            }
        }, delay);
    }




}
