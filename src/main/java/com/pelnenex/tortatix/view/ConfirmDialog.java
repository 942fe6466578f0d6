/*
 * Confirmation dialog built from one inflated layout with a title, scrolling content, and positive
 * and negative buttons. The constructor inflates the layout and routes both button clicks to
 * onClick. onClick calls the stored positive listener without dismissing, and dismisses before
 * calling the negative one. Setters change texts, images, the centre view and sizes after
 * construction. The nested Builder assembles a two-button dialog whose confirm action dismisses
 * first.
 */
package com.pelnenex.tortatix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.BitmapHelper;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private View.OnClickListener mPositiveListener;
    private Button mPositiveButton;
    private Button mNegativeButton;
    private TextView mTitle;
    private TextView mContent;
    private ImageView mImageView1;
    private ImageView mImageView2;
    /**
     * Public handle on the scroll area; setCenterView and setScrollViewHeight look it up again
     * when it is null.
     */
    public ScrollView sv;
    private boolean mIsSingleButton;
    private View.OnClickListener mNegativeListener;
    private View mMidDivider;

    /**
     * @param context
     * @param isSingleButton 是否是单个按钮
     */
    public ConfirmDialog(Context context, boolean isSingleButton) {
        // Uses the R.style.IOSDialog theme; pass true to show only the positive button.
        this(context, R.style.IOSDialog, isSingleButton);
    }

    public void setDialogContent(int resId) {
        mContent.setText(resId);
    }

    public void setDialogTitle(int resId) {
        mTitle.setText(resId);
    }

    public ConfirmDialog(Context context, int theme, boolean isSingleButton) {
        super(context, theme);
        this.mContext = context;
        mIsSingleButton = isSingleButton;
        // Runs after the fields are assigned because initDialog reads mContext and
        // mIsSingleButton.
        initDialog();
    }

    public void setDialogContent(int resId, int color) {
        mContent.setText(resId);
        mContent.setTextColor(color);
    }

    public void setDialogTitle(String string) {
        mTitle.setText(string);
    }

    public void setDialogContent(CharSequence content) {
        mContent.setText(content);
    }

    private void initDialog() {
        // Inflated without a parent, then set as the dialog's content at the end of this method.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_ios_confirm, null);

        this.mPositiveButton = (Button) view.findViewById(R.id.btn_positive);
        this.mNegativeButton = (Button) view.findViewById(R.id.btn_negative);
        this.mTitle = (TextView) view.findViewById(R.id.tv_title);
        this.mContent = (TextView) view.findViewById(R.id.tv_content);
        this.mMidDivider = view.findViewById(R.id.mid_divider);
        this.sv = (ScrollView) view.findViewById(R.id.sv_content);
        this.mPositiveButton.setOnClickListener(this);
        this.mNegativeButton.setOnClickListener(this);
        // Single-button mode hides the negative button together with the divider between the
        // buttons.
        if (mIsSingleButton) {
            mNegativeButton.setVisibility(View.GONE);
            mMidDivider.setVisibility(View.GONE);
        }
        setContentView(view);
    }

    public View getCenterView() {
        // Returns the first child of the scroll area, which is either the layout's own content or
        // whatever setCenterView added.
        return sv.getChildAt(0);
    }

    public void onClick(View v) {
        int id = v.getId();
        // A positive click does not dismiss; the positive listener must call dismiss itself if
        // needed.
        if (R.id.btn_positive == id) {
            if (mPositiveListener != null) {
                mPositiveListener.onClick(v);
            }
        } else if (R.id.btn_negative == id) {
            // A negative click dismisses first, then calls the optional listener.
            dismiss();
            if (this.mNegativeListener != null) {
                mNegativeListener.onClick(v);
                return;
            }
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();

        if ((hasFocus) && (window != null)) {
            View decorView = window.getDecorView();
            // Requests another layout when the window gains focus while its decor view still
            // measures zero in either dimension.
            if ((decorView.getHeight() == 0) || (decorView.getWidth() == 0)) {
                decorView.requestLayout();
            }
        }
    }

    public void setBtnVisible(int visible) {
        // Looks the views up through the dialog, which works because the content view was set in
        // the constructor.
        findViewById(R.id.divider).setVisibility(visible);
        findViewById(R.id.ll_btns).setVisibility(visible);
    }

    public void setCenterView(View v) {
        if (sv == null) {
            sv = (ScrollView) findViewById(R.id.sv_content);
        }
        // Replaces any existing scroll content with v, so getCenterView returns v afterwards.
        sv.removeAllViews();
        sv.addView(v);
    }

    public void setContentCenter(boolean b) {
        mContent.setGravity(Gravity.CENTER_HORIZONTAL);
    }


    public void setContentLeft(boolean b) {
        mContent.setGravity(Gravity.LEFT);
    }

    public void setDialogImage1(int resid) {
        mImageView1.setVisibility(View.VISIBLE);
        mImageView1.setImageBitmap(BitmapHelper.decodeSampleBitmapFromResource(getContext().getResources(), resid));
    }

    public void setDialogImage2(int resid) {
        mImageView2.setVisibility(View.VISIBLE);
        mImageView2.setImageBitmap(BitmapHelper.decodeSampleBitmapFromResource(getContext().getResources(), resid));
    }

    public void setNegativeButton(int resid, View.OnClickListener listener) {
        mNegativeButton.setText(resid);
        mNegativeListener = listener;
    }

    public void setNegativeButtonInner(int resid, View.OnClickListener listener) {
        mNegativeButton.setText(resid);
        // Replaces this dialog's own click handling, so the dismiss in onClick no longer runs for
        // this button.
        mNegativeButton.setOnClickListener(listener);
    }

    public void setPositiveButton(int resid, View.OnClickListener listener) {
        mPositiveButton.setText(resid);
        mPositiveListener = listener;
    }

    public void setPositiveButtonInner(int resid, View.OnClickListener listener) {
        mPositiveButton.setText(resid);
        // Replaces the listener set in initDialog, so onClick and mPositiveListener are bypassed
        // for this button.
        mPositiveButton.setOnClickListener(listener);
    }


    public void setPositiveButtonText(int resid) {
        mPositiveButton.setText(resid);
    }


    public void setScrollViewHeight(int resid) {
        if (sv == null) {
            sv = (ScrollView) findViewById(R.id.sv_content);
        }
        // The cast requires the scroll view's layout params to be RelativeLayout params; resid
        // names a dimension resource, which is truncated to whole pixels.
        RelativeLayout.LayoutParams layoutParamsRel = (RelativeLayout.LayoutParams) sv.getLayoutParams();
        float HeightValue = mContext.getResources().getDimension(resid);
        layoutParamsRel.height = (int) HeightValue;
        sv.setLayoutParams(layoutParamsRel);
    }

    /**
     * 设置标题的可见性
     *
     * @param visibility View.GONE / INVISIBLE / VISIBLE
     */
    public void setTitleVisibility(int visibility) {
        mTitle.setVisibility(visibility);
    }

    /**
     * Builds a two-button confirm dialog:
     * new ConfirmDialog.Builder(ctx).setTitle(..).setMessage(..).setOnConfirmListener(..).build().show().
     * A title or message left unset is hidden. Confirming dismisses the dialog, then calls the
     * listener; the negative button only dismisses.
     */
    public static class Builder {
        private final Context mContext;
        private CharSequence mTitleText;
        private CharSequence mMessage;
        private CharSequence mPositiveText;
        private View.OnClickListener mConfirmListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            mTitleText = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            mPositiveText = text;
            return this;
        }

        public Builder setOnConfirmListener(View.OnClickListener listener) {
            mConfirmListener = listener;
            return this;
        }

        public ConfirmDialog build() {
            // Always two buttons; as a nested class, the builder can set the dialog's private
            // fields directly.
            final ConfirmDialog dialog = new ConfirmDialog(mContext, false);
            if (mTitleText != null) {
                dialog.mTitle.setText(mTitleText);
            } else {
                dialog.mTitle.setVisibility(View.GONE);
            }
            if (mMessage != null) {
                dialog.mContent.setText(mMessage);
            } else {
                dialog.mContent.setVisibility(View.GONE);
            }
            // Falls back to the R.string.ok text when no positive text was given.
            dialog.mPositiveButton.setText(mPositiveText != null ? mPositiveText : mContext.getString(R.string.ok));
            dialog.mNegativeButton.setText(R.string.cancel);
            // The listener is copied into a final local, so the lambda keeps the value held at
            // build time even if the builder changes later.
            final View.OnClickListener listener = mConfirmListener;
            dialog.mPositiveListener = v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            };
            return dialog;
        }
    }

}
