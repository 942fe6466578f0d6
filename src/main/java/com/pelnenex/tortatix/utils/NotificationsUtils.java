package com.pelnenex.tortatix.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotificationsUtils {
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private static final String TAG = "NotificationsUtils";

    public static boolean isNotificationEnabled(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService("appops");
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            // Looks up the hidden AppOps check for the notification op by reflection
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOp = appOpsClass.getMethod(CHECK_OP_NO_THROW, new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            // OP_POST_NOTIFICATION is a static field, so the object passed to get is ignored.
            Integer opValue = (Integer) appOpsClass.getDeclaredField(OP_POST_NOTIFICATION).get(Integer.class);
            // Any mode but MODE_ALLOWED counts as disabled, and so does
            // any of the reflection failures caught below. Other runtime exceptions, such as a
            // ClassCastException, are not caught and reach the caller.
            return ((Integer) checkOp.invoke(appOps, new Object[]{opValue, Integer.valueOf(uid), pkg})).intValue() == AppOpsManager.MODE_ALLOWED;
        } catch (ClassNotFoundException e) {
            PalLog.e(TAG, e.toString());
            e.printStackTrace();
            return false;
        } catch (NoSuchMethodException e2) {
            PalLog.e(TAG, e2.toString());
            e2.printStackTrace();
            return false;
        } catch (NoSuchFieldException e3) {
            PalLog.e(TAG, e3.toString());
            e3.printStackTrace();
            return false;
        } catch (InvocationTargetException e4) {
            PalLog.e(TAG, e4.toString());
            e4.printStackTrace();
            return false;
        } catch (IllegalAccessException e5) {
            PalLog.e(TAG, e5.toString());
            e5.printStackTrace();
            return false;
        }
    }
}
