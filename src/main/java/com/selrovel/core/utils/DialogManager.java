/*
 * Process-wide holder for a single LoadingDialog reference. show() first dismisses any current
 * dialog. It then creates and shows a new one only for an activity that is neither finishing nor
 * destroyed. The dismiss and finish methods act on the dialog only while it is showing, but always
 * drop the reference so the next show starts fresh. They return this so calls can be chained.
 */
package com.selrovel.core.utils;

import android.app.Activity;

import dialog.DialogCallback;
import dialog.LoadingDialog;

public class DialogManager {

    private static volatile DialogManager instance;

    private DialogManager() {

    }

    /**
     * Double-checked locking; the volatile field makes other threads see a fully constructed
     * instance.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    private LoadingDialog dialog;

    public DialogManager dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.stopLoading();
            }
            dialog = null;
        }
        return this;
    }

    public DialogManager finishWithMessage(final boolean success, final String msg) {
        finishWithCallback(success, msg, null);
        return this;
    }

    public DialogManager finishWithCallback(final boolean success, final String msg, final DialogCallback callback) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.finishLoading(success, msg, callback);
            }
            dialog = null;
        }
        return this;
    }

    public DialogManager finishWithStatus(final boolean success, final DialogCallback callback) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.finishLoadingStatus(success, callback);
            }
            dialog = null;
        }
        return this;
    }

    public void show(Activity context) {
        // Dismissing first stops an older dialog from being left on screen with no reference once
        // the field is replaced.
        dismiss();
        // A finishing or destroyed activity gets no dialog, and the field stays null.
        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
            dialog = new LoadingDialog(context);
            dialog.showLoading();
        }
    }

}
