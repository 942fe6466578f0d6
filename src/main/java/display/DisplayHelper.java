package display;

import android.app.Activity;

import com.selrovel.core.utils.AppHelper;

/**
 * Records display values at start-up, before the status bar is hidden or has insets.
 */
public class DisplayHelper {

    /** Stores the device's status bar height for AppHelper.getStatusBarHeight. */
    public static void init(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            AppHelper.setStatusBarHeight(activity.getResources().getDimensionPixelSize(resId));
        }
    }
}
