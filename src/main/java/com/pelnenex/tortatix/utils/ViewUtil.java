/*
 * Small view helpers: a brightness test for colours, a hit test of a touch against a view's screen
 * bounds, and setters that replace one or two sides' compound drawables of a TextView while
 * keeping the others.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ViewUtil {

    /** Whether a colour is light enough to need dark text on it. */
    public static boolean isColorLight(int color) {
        // Weighted brightness of the channels, 0 to 255, turned into a darkness of 0 to 1; alpha
        // is ignored. Example: white gives darkness 0 and counts as light; pure blue gives 1 -
        // 0.114 = 0.886 and counts as dark.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255;
        return darkness < 0.5;
    }

    /** Whether the touch's screen position lies inside the view. */
    public static boolean isTouchPointInView(MotionEvent event, View view) {
        if (event == null || view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Raw coordinates and getLocationOnScreen are both screen-based, so the offsets of parent
        // views don't matter; points on the edges count as inside.
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /**
     * setCompoundDrawables uses the bounds already set on a drawable, so each one gets its
     * intrinsic size here; a missing resource gives null, which clears that side.
     */
    private static Drawable bounded(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    public static void setDrawableLeft(Context context, TextView textView, int resId) {
        // getCompoundDrawables returns left, top, right, bottom; only the left entry is replaced.
        Drawable[] old = textView.getCompoundDrawables();
        textView.setCompoundDrawables(bounded(context, resId), old[1], old[2], old[3]);
    }

    public static void setDrawableRight(Context context, TextView textView, int resId) {
        Drawable[] old = textView.getCompoundDrawables();
        textView.setCompoundDrawables(old[0], old[1], bounded(context, resId), old[3]);
    }

    /** Puts the drawable right of the text, paddingDp away from it. */
    public static void setDrawableRight(TextView textView, Drawable drawable, int paddingDp) {
        if (textView == null) {
            return;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] old = textView.getCompoundDrawables();
        textView.setCompoundDrawables(old[0], old[1], drawable, old[3]);
        textView.setCompoundDrawablePadding(DisplayUtil.dp2px(textView.getContext(), paddingDp));
    }

    public static void setDrawableLeftAndRight(Context context, TextView textView, int leftResId, int rightResId) {
        Drawable[] old = textView.getCompoundDrawables();
        textView.setCompoundDrawables(bounded(context, leftResId), old[1], bounded(context, rightResId), old[3]);
    }
}
