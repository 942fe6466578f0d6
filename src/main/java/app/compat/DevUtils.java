/*
 * Helpers for building a typed dynamic proxy around an invocation handler and for checking a
 * string collection, where debug builds also accept a variant of the string.
 */
package app.compat;

import android.annotation.SuppressLint;
import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collection;

@SuppressLint("BanTargetApiAnnotation")
public class DevUtils {

    /**
     * Returns null when handler is null. Otherwise it builds the proxy through DevUtils' class
     * loader, so clz must be an interface visible to that loader, and casts the result to clz.
     */
    public static <T> T createProxy(Class<T> clz, InvocationHandler handler) {
        if (handler == null) return null;
        Object proxy = Proxy.newProxyInstance(
                DevUtils.class.getClassLoader(),
                new Class[]{clz},
                handler);
        return clz.cast(proxy);
    }

    /**
     * On eng or userdebug builds an entry with a ":dev" suffix also matches. For example,
     * "beta:dev" matches s = "beta". On other builds only the exact string counts.
     */
    public static boolean containsOrDebug(Collection<String> list, String s) {
        return list.contains(s) || (isDebugBuild() && list.contains(s + ":dev"));
    }

    private static boolean isDebugBuild() {
        return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
    }
}
