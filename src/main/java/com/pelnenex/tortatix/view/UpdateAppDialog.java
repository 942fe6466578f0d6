/*
 * Modal prompt built from the dialog_app_update layout, showing a title, scrollable body text, a
 * version line, a positive button and a close icon. The constructor inflates the layout and looks
 * up all these views at once, so every setter can be called straight after construction. Taps on
 * both buttons go through onClick, which forwards them to the listeners stored by
 * setPositiveButton and setNegativeButton. The close icon dismisses the dialog itself, while the
 * positive button leaves dismissal to its listener.
 */
package com.pelnenex.tortatix.view;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnenex.tortatix.R;

public class UpdateAppDialog extends Dialog implements View.OnClickListener {
    private TextView mTitle;
    private TextView mContent;
    private Context mContext;
    private boolean mIsSingleButton;
    private TextView mVersion;

    /**
     * Uses the R.style.IOSDialog theme; passing true for isSingleButton hides the close icon.
     */
    public UpdateAppDialog(Context context, boolean isSingleButton) {


        this(context, R.style.IOSDialog, isSingleButton);
    }

    public void setDialogContent(int resId) {
        mContent.setText(resId);

        // Resets the scroll offset so that new text starts at its top; the content view scrolls by
        // itself and would otherwise keep the offset from the previous text.
        mContent.scrollTo(0, 0);
    }

    public void setDialogTitle(int resId) {
        mTitle.setText(resId);
    }

    private Button mPositiveButton;
    private ImageView mCloseButton;

    public UpdateAppDialog(Context context, int theme, boolean isSingleButton) {
        super(context, theme);

        mContext = context;
        mIsSingleButton = isSingleButton;
        initDialog();
    }

    public void setDialogTitle(String title) {

        mTitle.setText(title);
    }

    public void setDialogContent(int resId, int color) {
        mContent.setText(resId);
        mContent.setTextColor(color);
        mContent.scrollTo(0, 0);
    }

    public void setDialogContent(CharSequence content) {
        mContent.setText(content);
        mContent.scrollTo(0, 0);
    }

    private void initDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_app_update, null);

        mPositiveButton = view.findViewById(R.id.btn_positive);
        mCloseButton = view.findViewById(R.id.id_iv_close);
        mTitle = view.findViewById(R.id.tv_title);
        mContent = view.findViewById(R.id.tv_content);
        mVersion = view.findViewById(R.id.tv_version);

        // Lets the body text scroll inside its own view when touched.
        mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mPositiveButton.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);

        // In single-button mode no close icon is offered, which leaves the positive button as the
        // only on-screen button.
        if (mIsSingleButton) {
            mCloseButton.setVisibility(View.GONE);
        }
        setContentView(view);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_positive == id) {
            if (mPositiveListener != null) {
                mPositiveListener.onClick(v);
            }
        } else if (R.id.id_iv_close == id) {
            // Dismisses before notifying, so the negative listener runs while the dialog is
            // already closing; the positive branch never dismisses.
            dismiss();
            if (mNegativeListener != null) {
                mNegativeListener.onClick(v);
            }
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();
        if ((hasFocus) && (window != null)) {
            View decorView = window.getDecorView();
            // A decor view measured at zero width or height after gaining focus gets a fresh
            // layout pass, so the dialog does not stay at zero size.
            if ((decorView.getHeight() == 0) || (decorView.getWidth() == 0)) {
                decorView.requestLayout();
            }
        }
    }

    public void setBtnVisible(int visibility) {
        // ll_btns is looked up through the dialog's content, so this works only after
        // setContentView, which the constructor has already called through initDialog.
        findViewById(R.id.ll_btns).setVisibility(visibility);
        mCloseButton.setVisibility(visibility);
    }

    public void setContentCenter(boolean paramBoolean) {
        mContent.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setContentLeft(boolean paramBoolean) {

        mContent.setGravity(Gravity.LEFT);
    }

    private View.OnClickListener mNegativeListener;

    public void setNegativeButton(int resId, View.OnClickListener listener) {
        mNegativeListener = listener;
    }

    public void setNegativeButtonInner(int resId, View.OnClickListener listener) {
        // Replaces the dialog's own click handler on the close icon, so onClick no longer runs for
        // it: there is no automatic dismiss and mNegativeListener is skipped.
        mCloseButton.setOnClickListener(listener);

    }

    private View.OnClickListener mPositiveListener;

    public void setPositiveButton(int resId, View.OnClickListener listener) {
        mPositiveButton.setText(resId);
        mPositiveListener = listener;
    }

    public void setPositiveButtonInner(int resId, View.OnClickListener listener) {
        mPositiveButton.setText(resId);
        // Bypasses onClick and mPositiveListener; the given listener alone handles the tap.
        mPositiveButton.setOnClickListener(listener);
    }

    public void setPositiveButtonText(int resId) {
        mPositiveButton.setText(resId);
    }

    public void setTitleVisibility(int visibility) {

        mTitle.setVisibility(visibility);
    }

    public void setVersionInfo(String versionInfo) {
        mVersion.setText(versionInfo);
    }
}
