/*
 * Shows a row of tappable text labels, one per map entry in map order, in a focusable PopupWindow
 * near a screen point. The listener may veto showing and gets the tapped entry's key after the
 * popup closes. The layout is measured before the window exists, so it can be centred on the point
 * and kept on screen.
 */
package com.pelnenex.tortatix.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dark bubble menu with one entry per key, shown above a touched point (like the system text
 * selection menu). Entries keep the map's order.
 */
public class PopupList {
    private static final int BACKGROUND_COLOR = 0xE6333333;
    private final Context mContext;
    /**
     * The window from the latest showPopupListWindow call; each call replaces it, and dismiss only
     * reaches this one.
     */
    private PopupWindow mPopupWindow;

    public interface PopupListListener {
        /** Whether the menu may be shown for this view and position. */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        void onPopupListClick(View contextView, int contextPosition, String key);
    }

    public PopupList(Context context) {
        mContext = context;
    }

    /**
     * @param rawX, rawY the touched point on screen; the menu is centred above it
     * @param items key to shown text
     */
    public void showPopupListWindow(final View contextView, final int contextPosition, float rawX, float rawY,
                                    LinkedHashMap<String, String> items, final PopupListListener listener) {
        // Nothing is shown for a null or empty map, or when the listener returns false; with no
        // listener a non-empty map always shows.
        if (items == null || items.isEmpty()
                || (listener != null && !listener.showPopupList(contextView, contextView, contextPosition))) {
            return;
        }
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(BACKGROUND_COLOR);
        background.setCornerRadius(DisplayUtil.dp2px(mContext, 6));
        layout.setBackground(background);
        int padH = DisplayUtil.dp2px(mContext, 14);
        int padV = DisplayUtil.dp2px(mContext, 10);
        for (Map.Entry<String, String> entry : items.entrySet()) {
            final String key = entry.getKey();
            TextView item = new TextView(mContext);
            item.setText(entry.getValue());
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padH, padV, padH, padV);
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onPopupListClick(contextView, contextPosition, key);
                }
            });
            layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Measured with no limits so the natural width and height are known before the window
        // exists; the position below needs them.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = layout.getMeasuredWidth();
        int height = layout.getMeasuredHeight();
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        // Centres on the touch, then clamps into the screen width. Example: rawX 100, width 300,
        // screen 1080 gives 100 - 150 = -50, clamped to 0; rawX 1000 gives 850, clamped to 1080 -
        // 300 = 780.
        int x = Math.max(0, Math.min((int) rawX - width / 2, DisplayUtil.getScreenWidth(mContext) - width));
        int y = (int) rawY - height - DisplayUtil.dp2px(mContext, 8);
        // The popup is placed 8dp above the touch; if that top edge would fall under the status
        // bar, it goes 8dp below the touch instead.
        if (y < DisplayUtil.getStatuBarHeight(mContext)) {
            y = (int) rawY + DisplayUtil.dp2px(mContext, 8);
        }
        // NO_GRAVITY makes x and y offsets from the screen's top-left; contextView only supplies
        // the window to attach to.
        mPopupWindow.showAtLocation(contextView, Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
