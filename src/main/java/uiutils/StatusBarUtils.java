package uiutils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon tone.
 */
public class StatusBarUtils {
    private static final int LAYOUT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    /** Content is laid out behind a transparent status bar. */
    public static void setImmersive(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | LAYOUT_FLAGS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Dark icons, for a light status bar. See setDarkStatusBar for the flags. */
    public static void setLightStatusBar(Activity activity, boolean keepOtherFlags, boolean absoluteMode) {
        setIconTone(activity, true, keepOtherFlags, absoluteMode);
    }

    /**
     * Light icons, for a dark status bar.
     *
     * @param keepOtherFlags keep the system UI flags already set on the window
     * @param absoluteMode   the page is laid out behind the status bar (immersive)
     */
    public static void setDarkStatusBar(Activity activity, boolean keepOtherFlags, boolean absoluteMode) {
        setIconTone(activity, false, keepOtherFlags, absoluteMode);
    }

    private static void setIconTone(Activity activity, boolean darkIcons, boolean keepOtherFlags, boolean absoluteMode) {
        View decor = activity.getWindow().getDecorView();
        int flags = keepOtherFlags ? decor.getSystemUiVisibility() : 0;
        if (absoluteMode) {
            flags |= LAYOUT_FLAGS;
        }
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
