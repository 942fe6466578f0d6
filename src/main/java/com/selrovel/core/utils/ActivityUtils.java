package com.selrovel.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import java.util.Locale;

public class ActivityUtils {

    /** The Activity a (possibly wrapped) context belongs to, or null. */
    public static Activity getActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    /** Same as getActivity: null when the context belongs to no Activity. */
    public static Activity findActivity(Context context) {
        return getActivity(context);
    }

    /** Whether the context's (app's) language is English. */
    @SuppressWarnings("deprecation")
    public static boolean isEnglish(Context context) {
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? context.getResources().getConfiguration().getLocales().get(0)
                : context.getResources().getConfiguration().locale;
        return "en".equals(locale.getLanguage());
    }
}
