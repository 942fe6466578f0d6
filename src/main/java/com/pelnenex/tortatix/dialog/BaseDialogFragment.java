/*
 * Base for bottom sheet dialogs whose subclasses supply a layout and may override hooks for
 * dragging, cancelling, soft input mode and height. onCreate applies the style, onCreateView
 * inflates getLayoutRes, and onStart reads the hooks on each start to configure the window and the
 * sheet's BottomSheetBehavior. Slide events go to an optional OnDialogSlideChangeListener, and
 * dismissals go to an optional OnDismissListener.
 */
package com.pelnenex.tortatix.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.pelnenex.tortatix.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selrovel.core.utils.ViewExtensionsKt;

public abstract class BaseDialogFragment extends BottomSheetDialogFragment {
    private DialogInterface.OnDismissListener mOnDismissListener;
    private OnDialogSlideChangeListener mOnDialogSlideChangeListener;
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback;


    /**
     * onStart uses this for both draggable and hideable, so by default the sheet can neither be
     * dragged nor swiped away.
     */
    protected boolean canDrag() {
        return false;
    }

    protected boolean cancelable() {
        return true;
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    protected int getSoftInputMode() {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
    }

    /**
     * Called from onCreate, before the dialog exists, since a DialogFragment's style must be set
     * before its dialog is created.
     */
    protected void setDialogStyle() {
        setStyle(STYLE_NO_FRAME, com.pelnenex.tortatix.R.style.BottomDialog);
    }


    protected abstract @LayoutRes
    int getLayoutRes();

    /**
     * onStart applies only a value above zero; the default WRAP_CONTENT is -2 and MATCH_PARENT is
     * -1, so both leave the sheet at its own size.
     */
    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // getDialog is null when the fragment isn't showing as a dialog, and then nothing is
        // configured.
        if (dialog == null) {
            return;
        }

        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(getSoftInputMode());
        }
        dialog.setCancelable(cancelable());
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());

        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }

        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        int layoutHeight = getLayoutHeight();
        if (layoutHeight > 0) {
            ViewExtensionsKt.setHeight(bottomSheet, layoutHeight);
            // Using the same value as peek height means the collapsed sheet already shows its full
            // height.
            behavior.setPeekHeight(layoutHeight);
        }
        behavior.setDraggable(canDrag());
        behavior.setHideable(canDrag());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // onStart can run many times for one behavior, so the callback from the previous start is
        // removed first; otherwise each restart would add another callback and the slide listener
        // would fire once per copy.
        if (mBottomSheetCallback != null) {
            behavior.removeBottomSheetCallback(mBottomSheetCallback);
        }
        mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (null != mOnDialogSlideChangeListener) {
                    mOnDialogSlideChangeListener.onSliding();
                }
            }
        };
        behavior.addBottomSheetCallback(mBottomSheetCallback);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs before super.onDismiss, so it sees the dialog before the fragment's
        // own dismiss handling.
        if (null != mOnDismissListener) {
            mOnDismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    public void setOnDialogSlideChangeListener(OnDialogSlideChangeListener onDialogSlideChangeListener) {
        mOnDialogSlideChangeListener = onDialogSlideChangeListener;
    }
}
