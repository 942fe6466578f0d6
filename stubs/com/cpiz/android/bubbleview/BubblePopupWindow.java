// Stand-in for cpiz's BubblePopupWindow (com.cpiz.android.bubbleview.BubblePopupWindow): a popup holding a bubble
// view, shown with its arrow pointing at an anchor view, that may close on an outside touch, on a click of the
// bubble or after a delay.
package com.cpiz.android.bubbleview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {
    private final BubbleLinearLayout bubbleView;
    private long cancelDelay;
    private final Runnable dismissRunnable = this::dismiss;

    public interface OnBubbleClickListener {
        void onBubbleClick();
    }

    public BubblePopupWindow(View contentView, BubbleLinearLayout bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bubbleView = bubbleView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        setFocusable(cancel);
    }

    /** Closes the popup delay ms after each show; 0 keeps it open. */
    public void setCancelOnLater(long delay) {
        cancelDelay = delay;
    }

    /** Calls listener when the bubble is clicked, closing the popup first when dismissOnClick. */
    public void setOnBubbleClickListener(final boolean dismissOnClick, final OnBubbleClickListener listener) {
        bubbleView.setOnClickListener(v -> {
            if (dismissOnClick) {
                dismiss();
            }
            listener.onBubbleClick();
        });
    }

    /** Shows the bubble beside anchor with its arrow pointing at the anchor's centre. */
    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection direction) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        int anchorCenter = location[0] + anchor.getWidth() / 2;
        int x = Math.max(0, Math.min(anchorCenter - content.getMeasuredWidth() / 2,
                screenWidth - content.getMeasuredWidth()));
        int y = location[1] - content.getMeasuredHeight();
        bubbleView.setArrowX(anchorCenter - x - bubbleView.getLeft());
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        content.removeCallbacks(dismissRunnable);
        if (cancelDelay > 0) {
            content.postDelayed(dismissRunnable, cancelDelay);
        }
    }
}
