/*
 * Wraps an Android Dialog for editing a name, with a title, edit field, OK and cancel buttons and
 * a progress bar. builder() inflates the layout, creates the Dialog and routes clicks and show and
 * dismiss events to listeners set by the caller. Every setter, show() and dismiss() use views or
 * the dialog created in builder(), so builder() has to be called first. The panel is 85 percent of
 * the display width. Both branches of setMaxLength limit the field by character count.
 */
package com.pelnenex.tortatix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ClearEditText;

public class RenameDialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayout_bg;
    private TextView mMidTitle;

    public ClearEditText clearEditText;
    public TextView mOk;
    public TextView mCanccel;
    private ProgressBar mPbLoading;
    /**
     * Set only by showLoading. While it is true, taps on the field don't take focus or raise the
     * keyboard.
     */
    private boolean mLoading = false;

    private OnOkOnclickListener onOkOnclickListener;
    private OnDisMissListener onDisMissListener;
    private OnShowListener onShowListener;
    private CancelOnClickListener cancelOnClickListener;

    private Display display;

    public interface OnOkOnclickListener {
        void onOkClick();
    }

    public interface OnShowListener {
        void onShow(DialogInterface dialog, EditText editText);
    }

    public interface OnDisMissListener {
        /**
         * Unlike onShow, this receives only the dialog, not the field.
         */
        void onDismiss(DialogInterface dialog);
    }

    public interface CancelOnClickListener {
        void onCancelClick();
    }

    public RenameDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
            .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public RenameDialog builder() {
        // 获取Dialog布局

        View view = LayoutInflater.from(context).inflate(
            R.layout.rename_dialog, null);
        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        mMidTitle = (TextView) view.findViewById(R.id.iv_title);
        mOk = (TextView) view.findViewById(R.id.iv_ok);
        mCanccel = (TextView) view.findViewById(R.id.iv_cancel);

        clearEditText = (ClearEditText) view.findViewById(R.id.iv_content);

        mPbLoading = (ProgressBar) view.findViewById(R.id.id_pb_progress);

        // Each builder() call creates a new Dialog and new views, replacing those from any earlier
        // call.
        dialog = new Dialog(context, R.style.EditDialog);//dialog样式

        dialog.setContentView(view);

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOkOnclickListener != null) {
                    onOkOnclickListener.onOkClick();
                }

            }
        });

        mCanccel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelOnClickListener != null) {
                    cancelOnClickListener.onCancelClick();
                }

            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (onShowListener != null) {
                    onShowListener.onShow(dialog, clearEditText);
                }

            }
        });

        clearEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while loading, so the keyboard can't open while the buttons are locked.
                if (mLoading) {
                    return;
                }
                // Turns focus back on after clearEditFocus disabled it, then requests the soft
                // keyboard for the field.
                clearEditText.setFocusable(true);
                clearEditText.setFocusableInTouchMode(true);
                clearEditText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(clearEditText, 0);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDisMissListener != null) {
                    onDisMissListener.onDismiss(dialog);
                }

            }
        });
        // The panel is 85 percent of the display width, so 1080 pixels gives 918; its height
        // follows its content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth()*0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public void setOnOkOnclickListener(OnOkOnclickListener onOkOnclickListener) {
        this.onOkOnclickListener = onOkOnclickListener;
    }

    public void setOnDisMissListener(OnDisMissListener onDisMissListener) {
        this.onDisMissListener = onDisMissListener;
    }

    public void setOnShowListener(OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public void setCancelOnClickListener(CancelOnClickListener cancelOnClickListener) {
        this.cancelOnClickListener = cancelOnClickListener;
    }

    /***
     * 清除焦点
     */
    public void clearEditFocus() {
        // The field stays unfocusable until it is tapped, when its click listener turns focus back
        // on.
        clearEditText.setFocusableInTouchMode(false);
        clearEditText.setFocusable(false);
        clearEditText.clearFocus();
    }

    public RenameDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public RenameDialog setMidTitle(String title) {
        mMidTitle.setText(title);
        return this;
    }


    public EditText getEditText() {
        return clearEditText;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }


    public RenameDialog setOkText(String ok) {
        mOk.setText(ok);
        return this;
    }

    public String getContentText() {
        // Trimmed, so a name of only spaces comes back as an empty string.
        return clearEditText.getText().toString().trim();
    }

    public RenameDialog setHintText(String hintText) {
        clearEditText.setHint(hintText);
        return this;
    }

    public RenameDialog setContent(String content) {
        clearEditText.setText(content);
        return this;
    }

    /**
     * Takes a resolved colour value, not a resource id.
     */
    public RenameDialog setCancelTextColor(int color){
       mCanccel.setTextColor(color);
        return this;
    }

    /**
     * The index has to lie within the current text, so set the content first.
     */
    public RenameDialog setSelection(int index) {
        clearEditText.setSelection(index);
        return this;
    }

    /**
     * Loading shows the spinner and makes OK and cancel unclickable, and the field's click
     * listener also checks mLoading. Passing false undoes all three.
     */
    public void showLoading(boolean loading) {
        mLoading = loading;
        if (mLoading) {
            mPbLoading.setVisibility(View.VISIBLE);
            mCanccel.setClickable(false);
            mOk.setClickable(false);
        } else {
            mPbLoading.setVisibility(View.GONE);
            mCanccel.setClickable(true);
            mOk.setClickable(true);
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * Replaces any filters already on the field. Both branches count characters; the isGBK branch
     * goes through LengthInputFilter below.
     */
    public RenameDialog setMaxLength(int length, boolean isGBK) {
        if (isGBK) {
            clearEditText.setFilters(new InputFilter[]{new LengthInputFilter(length)});
        } else {
            clearEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
        return this;
    }

    /**
     * Counts UTF-16 characters. When an insertion would push the length past mCount, it returns an
     * empty string and rejects the whole insertion rather than keeping the part that fits.
     */
    public static class LengthInputFilter implements InputFilter {
        private int mCount;

        public LengthInputFilter(int count) {
            mCount = count;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {

            // The selection being replaced is subtracted first. For example, with mCount 10, 8
            // existing characters plus a 3-character paste is 11, so nothing is inserted.
            if (dest.length() - (dend - dstart) + source.length() > mCount) {
                return "";
            } else
                return source;

        }


    }
}
