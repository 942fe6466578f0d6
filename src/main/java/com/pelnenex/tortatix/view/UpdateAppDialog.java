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

/**
 * Update prompt built from the dialog_app_update layout. All views are looked up once in
 * initDialog, so every setter can run before show().
 */
public class UpdateAppDialog extends Dialog implements View.OnClickListener {
    private TextView mTitle;
    private TextView mContent;
    private Context mContext;
    private boolean mIsSingleButton;
    private TextView mVersion;

    public UpdateAppDialog(Context paramContext, boolean paramBoolean) {


        // Uses the IOSDialog theme. Pass a style id to the other constructor to use a different
        // theme.
        this(paramContext, R.style.IOSDialog, paramBoolean);
    }

    public void setDialogContent(int paramInt) {
        mContent.setText(paramInt);

        // The content view scrolls by itself, so new text would otherwise keep the previous scroll
        // offset. Reset to the top.
        mContent.scrollTo(0, 0);
    }

    public void setDialogTitle(int paramInt) {
        mTitle.setText(paramInt);
    }

    private Button mPositiveButton;
    private ImageView mCloseButton;

    /**
     * mIsSingleButton must be assigned before initDialog, because initDialog reads it to decide
     * whether the close icon is shown.
     */
    public UpdateAppDialog(Context paramContext, int paramInt, boolean paramBoolean) {
        super(paramContext, paramInt);

        mContext = paramContext;
        mIsSingleButton = paramBoolean;
        initDialog();
    }

    public void setDialogTitle(String paramString) {

        mTitle.setText(paramString);
    }

    public void setDialogContent(int paramInt1, int paramInt2) {
        mContent.setText(paramInt1);
        mContent.setTextColor(paramInt2);
        mContent.scrollTo(0, 0);
    }

    public void setDialogContent(CharSequence paramCharSequence) {
        mContent.setText(paramCharSequence);
        mContent.scrollTo(0, 0);
    }

    private void initDialog() {
        View localView = LayoutInflater.from(mContext).inflate(R.layout.dialog_app_update, null);

        mPositiveButton = ((Button) localView.findViewById(R.id.btn_positive));
        mCloseButton = ((ImageView) localView.findViewById(R.id.id_iv_close));
        mTitle = ((TextView) localView.findViewById(R.id.tv_title));
        mContent = ((TextView) localView.findViewById(R.id.tv_content));
        mVersion = ((TextView) localView.findViewById(R.id.tv_version));

        mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mPositiveButton.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);

        // In single-button mode only the positive button is left, so the dialog can't be closed
        // from its own UI.
        if (mIsSingleButton) {
            mCloseButton.setVisibility(View.GONE);
        }
        setContentView(localView);
    }

    /**
     * The positive button does not dismiss the dialog; its listener must do that. Close dismisses
     * first, then calls the negative listener.
     */
    public void onClick(View paramView) {
        int i = paramView.getId();
        if (R.id.btn_positive == i) {
            if (mPositiveListener != null) {
                mPositiveListener.onClick(paramView);
            }
        } else if (R.id.id_iv_close == i) {
            dismiss();
            if (mNegativeListener != null) {
                mNegativeListener.onClick(paramView);
            }
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window localWindow = getWindow();
        if ((hasFocus) && (localWindow != null)) {
            View localView = localWindow.getDecorView();
            // If the window gains focus while the decor view still measures 0 wide or high, ask
            // for another layout pass.
            if ((localView.getHeight() == 0) || (localView.getWidth() == 0)) {
                localView.requestLayout();
            }
        }
    }

    public void setBtnVisible(int paramInt) {
        // Hides or shows both the button row and the close icon with the same visibility value.
        findViewById(R.id.ll_btns).setVisibility(paramInt);
        mCloseButton.setVisibility(paramInt);
    }

    public void setContentCenter(boolean paramBoolean) {
        // Gravity value 1 is Gravity.CENTER_HORIZONTAL.
        mContent.setGravity(1);
    }

    public void setContentLeft(boolean paramBoolean) {

        mContent.setGravity(Gravity.LEFT);
    }

    private View.OnClickListener mNegativeListener;

    public void setNegativeButton(int paramInt, View.OnClickListener paramOnClickListener) {
        // The listener runs after the dialog is already dismissed.
        mNegativeListener = paramOnClickListener;
    }

    public void setNegativeButtonInner(int paramInt, View.OnClickListener paramOnClickListener) {
        // Replaces this dialog's handler, so tapping close no longer dismisses and
        // mNegativeListener is never called.
        mCloseButton.setOnClickListener(paramOnClickListener);

    }

    private View.OnClickListener mPositiveListener;

    public void setPositiveButton(int paramInt, View.OnClickListener paramOnClickListener) {
        mPositiveButton.setText(paramInt);
        mPositiveListener = paramOnClickListener;
    }

    public void setPositiveButtonInner(int paramInt, View.OnClickListener paramOnClickListener) {
        mPositiveButton.setText(paramInt);
        // Replaces this dialog's handler, so mPositiveListener is no longer called.
        mPositiveButton.setOnClickListener(paramOnClickListener);
    }

    public void setPositiveButtonText(int paramInt) {
        mPositiveButton.setText(paramInt);
    }

    public void setTitleVisibility(int paramInt) {

        mTitle.setVisibility(paramInt);
    }

    public void setVersionInfo(String paramString) {
        mVersion.setText(paramString);
    }
}
