// Stand-in for Android-PickerView's picker base (com.bigkoo.pickerview.view.BasePickerView): holds the picker's
// content either in a bottom dialog or in a dimmed overlay laid over the activity, sliding in from the bottom.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    protected PickerOptions mPickerOptions;
    protected ViewGroup contentContainer;
    /** The view the picker was shown for; handed to the select listener. */
    protected View clickView;
    private final Context context;
    private FrameLayout rootView;
    private Dialog dialog;
    private Animation inAnim;

    public BasePickerView(Context context) {
        this.context = context;
    }

    public boolean isDialog() {
        return false;
    }

    protected void initViews() {
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        if (!isDialog()) {
            rootView = new FrameLayout(context);
            rootView.setBackgroundColor(0x60000000);
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    protected void initAnim() {
        inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        inAnim.setDuration(300);
    }

    protected void initDialog() {
        if (!isDialog()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentContainer);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        setDialogOutSideCancelable();
    }

    /** Lets a touch outside the dialog close it when the options say so. */
    protected void setDialogOutSideCancelable() {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(mPickerOptions.outSideCancelable);
        }
    }

    public void setOutSideCancelable(boolean cancelable) {
        if (rootView != null) {
            rootView.setOnClickListener(cancelable ? v -> dismiss() : null);
        }
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (rootView.getParent() == null) {
            ViewGroup decorView = mPickerOptions.decorView != null ? mPickerOptions.decorView
                    : (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        contentContainer.startAnimation(inAnim);
    }

    /**
     * Takes the overlay off the screen at once, with no slide-out animation, unlike
     * Android-PickerView, which plays an out animation first and removes the overlay when it ends.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
