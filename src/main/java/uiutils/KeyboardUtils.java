/*
 * Tracks the soft keyboard and the navigation bar from root window insets. fixBug5497 hooks a
 * global layout listener on the content view's first child. On each layout it updates the static
 * AppInfo fields, notifies the registered listeners when a visibility changes, and sets the
 * child's height to the visible area while the keyboard shows. The listener lists are static, so
 * every activity that calls fixBug5497 notifies the same listeners.
 */
package uiutils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import appinfo.AppInfo;

/**
 * Soft keyboard and navigation bar tracking.
 */
public class KeyboardUtils {
    /**
     * Copy-on-write lists let a listener add or remove itself while the notify loops iterate over
     * them.
     */
    private static final List<OnSoftKeyboardStateListener> sKeyboardListeners = new CopyOnWriteArrayList<>();
    private static final List<OnNavigationBarChangeListener> sNavigationBarListeners = new CopyOnWriteArrayList<>();

    public interface OnSoftKeyboardStateListener {
        void onSoftKeyboardStateChange(boolean keyboardVisible);
    }

    public interface OnNavigationBarChangeListener {
        void onNavigationBarChanged(boolean isVisible);
    }

    public static void addSoftKeyboardListener(OnSoftKeyboardStateListener listener) {
        // Duplicates are ignored, so each listener is called once per change.
        if (listener != null && !sKeyboardListeners.contains(listener)) {
            sKeyboardListeners.add(listener);
        }
    }

    public static void removeSoftKeyboardListener(OnSoftKeyboardStateListener listener) {
        if (listener != null) {
            sKeyboardListeners.remove(listener);
        }
    }

    public static void addNavigationBarListener(OnNavigationBarChangeListener listener) {
        if (listener != null && !sNavigationBarListeners.contains(listener)) {
            sNavigationBarListeners.add(listener);
        }
    }

    public static void removeNavigationBarListener(OnNavigationBarChangeListener listener) {
        if (listener != null) {
            sNavigationBarListeners.remove(listener);
        }
    }

    /**
     * Works around Android issue 5497: in a full-screen or translucent-status window,
     * adjustResize does not shrink the content for the soft keyboard. The content's child is
     * resized to the visible area instead. Also records the keyboard and navigation bar state in
     * AppInfo and tells the listeners when it changes.
     */
    public static void fixBug5497(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Without a content view or a child, no layout listener is installed.
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        final View child = content.getChildAt(0);
        final View decor = activity.getWindow().getDecorView();
        // A one-element array is the mutable state the lambda captures. Its initial 0 differs from
        // MATCH_PARENT (-1), so the first pass without a keyboard still writes the height.
        final int[] lastUsableHeight = {0};
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
            // The insets are null while the decor is not attached; that layout pass is skipped.
            if (insets == null) {
                return;
            }
            boolean navVisible = insets.isVisible(WindowInsetsCompat.Type.navigationBars());
            int navHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            boolean imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
            int imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;

            // The comparison is against the global AppInfo value. A change that another activity
            // has already recorded is not reported again.
            if (navVisible != AppInfo.IS_NAVIGATION_BAR_VISIBLE) {
                AppInfo.IS_NAVIGATION_BAR_VISIBLE = navVisible;
                for (OnNavigationBarChangeListener l : sNavigationBarListeners) {
                    l.onNavigationBarChanged(navVisible);
                }
            }
            // Heights are stored only while visible, so the last known height stays after the bar
            // hides.
            if (navVisible) {
                AppInfo.NAVIGATION_BAR_HEIGHT = navHeight;
            }
            if (imeVisible) {
                // This is set before the listeners below run, so they read the new keyboard
                // height.
                AppInfo.SOFT_INPUT_HEIGHT = imeHeight;
            }
            if (imeVisible != AppInfo.IS_SOFT_KEYBOARD_VISIBLE) {
                AppInfo.IS_SOFT_KEYBOARD_VISIBLE = imeVisible;
                for (OnSoftKeyboardStateListener l : sKeyboardListeners) {
                    l.onSoftKeyboardStateChange(imeVisible);
                }
            }

            Rect visible = new Rect();
            child.getWindowVisibleDisplayFrame(visible);
            // visible.bottom is the screen y of the visible frame's bottom edge. For example, on a
            // 2400-pixel screen with a 900-pixel keyboard it is 1500, and the child becomes 1500
            // pixels tall.
            int usableHeight = imeVisible ? visible.bottom : ViewGroup.LayoutParams.MATCH_PARENT;
            // The layout is requested only on a change; otherwise every layout pass would trigger
            // another one.
            if (usableHeight != lastUsableHeight[0]) {
                lastUsableHeight[0] = usableHeight;
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                lp.height = usableHeight;
                child.requestLayout();
            }
        });
    }
}
