/*
 * Converts dp and sp values to pixels with the given resources' display metrics; sp also follows
 * the user's font scale.
 */
package utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class DensityUtil {

    public static float dpToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float spToPx(Resources resources, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }
}
