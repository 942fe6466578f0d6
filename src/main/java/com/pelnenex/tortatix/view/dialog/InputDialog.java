/*
 * Wraps an Android Dialog that holds a title, subtitle, edit field, OK button, close icon and
 * progress bar, shown at the bottom of the screen at full display width. builder() inflates the
 * layout, creates the Dialog and wires its clicks and its show and dismiss events to caller
 * listeners. It must run before any other method, since they all use the views and the dialog it
 * assigns. The listener fields are read when each event fires, so listeners may be set before or
 * after builder(). showLoading locks the controls while work runs, and setMaxLength picks a
 * character limit or a GBK byte limit for the field.
 */
package com.pelnenex.tortatix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.view.ClearEditText;

import java.io.UnsupportedEncodingException;

public class InputDialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayout_bg;
    private TextView mMidTitle;
    private TextView mMidSubTitle;
    public ClearEditText clearEditText;
    public TextView mOk;
    private ImageView mIvCloseDialog;
    private ProgressBar mPbLoading;
    /**
     * Set only by showLoading. While it is true, taps on the field don't focus it or open the
     * keyboard.
     */
    private boolean mLoading = false;

    private OnOkOnclickListener onOkOnclickListener;
    private OnDisMissListener onDisMissListener;
    private OnShowListener onShowListener;
    private CancelOnClickListener cancelOnClickListener;

    /**
     * The default display, read once; its width sizes the panel in builder().
     */
    private Display display;

    public interface OnOkOnclickListener {
        void onOkClick();
    }

    public interface OnShowListener {
        void onShow(DialogInterface dialog, EditText editText);
    }

    public interface OnDisMissListener {
        void onDismiss(DialogInterface dialog, EditText editText);
    }

    public interface CancelOnClickListener {
        void onCancelClick();
    }

    public InputDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
            .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public InputDialog builder() {
        // 获取Dialog布局

        View view = LayoutInflater.from(context).inflate(
            R.layout.input_dialog, null);
        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        mMidTitle = (TextView) view.findViewById(R.id.iv_title);
        mMidSubTitle = (TextView) view.findViewById(R.id.iv_sub_title);

        mOk = (TextView) view.findViewById(R.id.iv_ok);

        clearEditText = (ClearEditText) view.findViewById(R.id.iv_content);

        mPbLoading = (ProgressBar) view.findViewById(R.id.id_pb_progress);
        mIvCloseDialog = (ImageView) view.findViewById(R.id.iv_input_close);

        // Each call creates a new Dialog and new views, which replace those from any earlier call.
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

        mIvCloseDialog.setOnClickListener(new View.OnClickListener() {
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
                // Turns focus back on after clearEditFocus disabled it, then asks the input method
                // to show the keyboard for the field.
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
                    onDisMissListener.onDismiss(dialog, clearEditText);
                }

            }
        });
        // The panel is as wide as the display, and its height follows its content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // Anchors the window to the bottom edge and uses the action sheet animation style.
        dialogWindow.setGravity(Gravity.BOTTOM);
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
        // The field can't take focus again until it is tapped, when its click listener turns focus
        // back on.
        clearEditText.setFocusableInTouchMode(false);
        clearEditText.setFocusable(false);
        clearEditText.clearFocus();
    }

    public InputDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public InputDialog setMidTitle(String title) {
        mMidTitle.setText(title);
        return this;
    }


    public EditText getEditText() {
        return clearEditText;
    }

    /**
     * Dismissing also fires the listener set through setOnDisMissListener, with the edit field.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }


    public InputDialog setOkText(String ok) {
        mOk.setText(ok);
        return this;
    }

    public String getContentText() {
        // Trimmed, so input of only spaces returns an empty string.
        return clearEditText.getText().toString().trim();
    }

    public InputDialog setHintText(String hintText) {
        clearEditText.setHint(hintText);
        return this;
    }

    public InputDialog setContent(String content) {
        clearEditText.setText(content);
        return this;
    }

    /**
     * The index has to lie within the current text, so set the content first.
     */
    public InputDialog setSelection(int index) {
        clearEditText.setSelection(index);
        return this;
    }

    public InputDialog setMidSubTitle(String subTitle) {
        // Null or empty hides the subtitle with GONE, so it takes no space.
        if (TextUtils.isEmpty(subTitle)) {
            mMidSubTitle.setVisibility(View.GONE);
        } else {
            mMidSubTitle.setText(subTitle);
            mMidSubTitle.setVisibility(View.VISIBLE);
        }

        return this;
    }

    /**
     * Loading shows the spinner and makes the OK button and the close icon unclickable, and the
     * field's click listener also checks mLoading. Passing false undoes all three.
     */
    public void showLoading(boolean loading) {
        mLoading = loading;
        if (mLoading) {
            mPbLoading.setVisibility(View.VISIBLE);
            mIvCloseDialog.setClickable(false);
            mOk.setClickable(false);
        } else {
            mPbLoading.setVisibility(View.GONE);
            mIvCloseDialog.setClickable(true);
            mOk.setClickable(true);
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * Replaces any filters already on the field with one limit: GBK byte length when isGBK is
     * true, otherwise character count.
     */
    public InputDialog setMaxLength(int length, boolean isGBK) {
        if (isGBK) {
            clearEditText.setFilters(new InputFilter[]{new LengthInputFilter(length)});
        } else {
            clearEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
        return this;
    }

    /**
     * Rejects the whole insertion when the GBK byte length of the current text, less the replaced
     * selection, plus the incoming text would exceed mCount. In GBK a Chinese character takes 2
     * bytes and ASCII takes 1. For example, with mCount 10, "你好" (4) plus a pasted "abcdefg" (7)
     * is 11, so nothing is inserted.
     */
    public static class LengthInputFilter implements InputFilter {
        private int mCount;

        public LengthInputFilter(int count) {
            mCount = count;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {

            // The whole current text is encoded again on every edit, so the cost grows with the
            // text length.
            try {
                // The replaced selection is subtracted, as it leaves the text.
                if (dest.toString().getBytes("gbk").length
                    - dest.subSequence(dstart, dend).toString().getBytes("gbk").length
                    + source.toString().getBytes("gbk").length > mCount) {
                    return "";
                }
            } catch (UnsupportedEncodingException e) {
                // If the gbk charset is unavailable, the check is skipped and the insertion passes
                // through below.
                e.printStackTrace();
            }

            // Returning source unchanged accepts the insertion as typed.
            return source;

        }


    }
}
