/*
 * Wraps one Dialog around a view binding: builder() creates both with every optional part hidden,
 * the setters reveal only what they are given, and show, isShowing and dismiss act on that single
 * Dialog.
 */
package com.pelnenex.tortatix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.databinding.TipDialogBinding;

/**
 * A short tip: an optional image above a line of text, in a small dialog (R.layout.tip_dialog).
 * Call builder() before the setters.
 */
public class TipDialog {
    private final Context mContext;
    private Dialog mDialog;
    private TipDialogBinding mBinding;

    public TipDialog(Context context) {
        mContext = context;
    }

    public TipDialog builder() {
        mBinding = TipDialogBinding.inflate(LayoutInflater.from(mContext));
        // All parts start hidden, so an unset image or text leaves no gap; nothing in this class
        // shows the progress bar again.
        mBinding.progressbar.setVisibility(View.GONE);
        mBinding.dialogTipImg.setVisibility(View.GONE);
        mBinding.dialogTipContent.setVisibility(View.GONE);
        mDialog = new Dialog(mContext, R.style.TipDialog);
        mDialog.setContentView(mBinding.getRoot());
        return this;
    }

    public TipDialog setContent(String content) {
        mBinding.dialogTipContent.setText(content);
        // Null or empty content hides the text line.
        mBinding.dialogTipContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        return this;
    }

    public TipDialog setTipImage(int resId) {
        mBinding.dialogTipImg.setImageResource(resId);
        mBinding.dialogTipImg.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    /**
     * Returns false, not an exception, before builder() has created the dialog.
     */
    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
