package androidx.transition;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Internal helpers for ViewGroup methods that are hidden or missing on older platforms.
 */
class z {

    private static Method b;
    private static boolean c;

    static int a(ViewGroup viewGroup, int i) {
        // From API 29 the method is public.
        if (Build.VERSION.SDK_INT >= 29) {
            return viewGroup.getChildDrawingOrder(i);
        }
        // The reflective lookup runs only once. If the method is not found, b stays null and the
        // fallback below is used.
        if (!c) {
            try {
                b = ViewGroup.class.getDeclaredMethod("getChildDrawingOrder",
                        new Class[]{int.class, int.class});
                b.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
            }
            c = true;
        }
        if (b != null) {
            try {
                // The hidden method takes the child count followed by the index.
                return (Integer) b.invoke(viewGroup, viewGroup.getChildCount(), i);
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
        }
        // With no method available, drawing order is taken to be the index order.
        return i;
    }

    // Whether suppressLayout can be called. Assumed to be true until calling it fails.
    private static boolean a = true;

    static ViewGroupOverlayImpl b(ViewGroup host) {
        return new ViewGroupOverlayApi18(host);
    }

    /**
     * Call ViewGroup.suppressLayout() if it is available in the current version of the platform.
     * If it is not, do nothing.
     */
    @SuppressLint("NewApi")
    private static void c(ViewGroup group, boolean suppress) {
        if (a) {
            try {
                group.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                // After the first NoSuchMethodError, suppressLayout is never tried again.
                a = false;
            }
        }
    }

    static void d(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            group.suppressLayout(suppress);
        } else {
            c(group, suppress);
        }
    }
}
