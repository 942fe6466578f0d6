package com.pelnenex.tortatix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.databinding.ViewAlertdialogBinding;

/**
 * iOS-style alert: title, message and one or two buttons (R.layout.view_alertdialog). Call
 * builder() before the setters, and the setters before show(): show() lays out what was set.
 * Each button calls its listener, then closes the dialog (unless told not to).
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private ViewAlertdialogBinding binding;
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private int cancelButVisibility = View.VISIBLE;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        binding = ViewAlertdialogBinding.inflate(LayoutInflater.from(context));
        binding.txtTitle.setVisibility(View.GONE);
        binding.txtMsg.setVisibility(View.GONE);
        binding.etInput.setVisibility(View.GONE);
        binding.alertImageMsg.setVisibility(View.GONE);
        binding.btnNeg.setVisibility(View.GONE);
        binding.btnPos.setVisibility(View.GONE);
        binding.imgLine.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(binding.getRoot());
        // 85% of the display width; the height follows the content.
        binding.lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        showTitle = true;
        binding.txtTitle.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        showMsg = true;
        binding.txtMsg.setText(msg);
        return this;
    }

    public AlertDialog setMsgLayout(int gravity) {
        binding.txtMsg.setGravity(gravity);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Visibility of the cancel (negative) button, e.g. View.GONE to leave only OK. */
    public void setCancelBut(int visibility) {
        cancelButVisibility = visibility;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setPositiveButton(text, R.color.actionsheet_blue, listener, true);
    }

    public AlertDialog setPositiveButton(String text, int color, View.OnClickListener listener) {
        return setPositiveButton(text, color, listener, true);
    }

    /** @param dismiss whether the button closes the dialog after its listener ran */
    public AlertDialog setPositiveButton(String text, View.OnClickListener listener, boolean dismiss) {
        return setPositiveButton(text, R.color.actionsheet_blue, listener, dismiss);
    }

    private AlertDialog setPositiveButton(String text, int color, final View.OnClickListener listener,
                                          final boolean dismiss) {
        showPosBtn = true;
        if ("".equals(text)) {
            binding.btnPos.setText(context.getString(R.string.ok));
        } else {
            binding.btnPos.setText(text);
        }
        binding.btnPos.setTextColor(context.getResources().getColor(color));
        binding.btnPos.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            if (dismiss) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        if ("".equals(text)) {
            binding.btnNeg.setText(context.getString(R.string.cancel));
        } else {
            binding.btnNeg.setText(text);
        }
        binding.btnNeg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    private void setLayout() {
        // With neither title nor message, the title shows the generic hint so it is never empty.
        if (!showTitle && !showMsg) {
            binding.txtTitle.setText(context.getString(R.string.hint));
        }
        binding.txtTitle.setVisibility(showTitle || !showMsg ? View.VISIBLE : View.GONE);
        binding.txtMsg.setVisibility(showMsg ? View.VISIBLE : View.GONE);

        boolean neg = showNegBtn && cancelButVisibility == View.VISIBLE;
        if (!showPosBtn && !neg) {
            // No button set: a single OK that only closes.
            binding.btnPos.setText(context.getString(R.string.ok));
            binding.btnPos.setOnClickListener(v -> dialog.dismiss());
        }
        boolean pos = showPosBtn || !neg;
        binding.btnPos.setVisibility(pos ? View.VISIBLE : View.GONE);
        binding.btnNeg.setVisibility(neg ? View.VISIBLE : View.GONE);
        binding.imgLine.setVisibility(pos && neg ? View.VISIBLE : View.GONE);
        if (pos && neg) {
            binding.btnPos.setBackgroundResource(R.drawable.alertdialog_right_selector);
            binding.btnNeg.setBackgroundResource(R.drawable.alertdialog_left_selector);
        } else if (pos) {
            binding.btnPos.setBackgroundResource(R.drawable.alertdialog_single_selector);
        } else {
            binding.btnNeg.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    /** Re-applies the layout after setters were called on a dialog that is already shown. */
    public void update() {
        setLayout();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** The dialog's background layout (the card holding title, message and buttons). */
    public LinearLayout getlLayout_bg() {
        return binding.lLayoutBg;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
