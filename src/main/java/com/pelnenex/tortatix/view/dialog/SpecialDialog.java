/*
 * A Dialog that reports touches landing outside its window to an optional listener before the
 * normal Dialog touch handling runs. Each touch event that reaches onTouchEvent is checked against
 * the bounds of the decor view.
 */
package com.pelnenex.tortatix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 触摸到Dialog窗口区域外时通知监听器的Dialog
 */
public class SpecialDialog extends Dialog {

    public SpecialDialog(Context context) {
        super(context);
    }

    public SpecialDialog(Context context, int theme) {
        super(context, theme);
    }

    protected SpecialDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // The slop widens the bounds, so touches just past the edge still count as inside. For
        // example, with slop 16 and a decor view 600 wide, any x from -16 to 616 is inside.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != listener) {
            if (isOutOfBounds(getContext(), event)) {
                listener.onTouchOutside();
                // The normal handling still runs after the callback, so cancel-on-touch-outside
                // behaves as configured.
                return super.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }

    private onTouchOutsideListener listener;

    public interface onTouchOutsideListener {
        void onTouchOutside();
    }

    /**
     * Keeps a single listener, and passing null stops the callbacks.
     */
    public void setOnTouchOutsideLisetener(onTouchOutsideListener listener) {
        this.listener = listener;
    }

}
