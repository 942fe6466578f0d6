/*
 * Checks whether a service class appears among the services that ActivityManager reports as
 * running, matching by fully qualified class name. One check accepts a match in any process; the
 * other also requires the match to belong to the calling process. Both return false when the list
 * is null or empty and when the lookup throws.
 */
package com.pelnenex.tortatix.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtils {
    /**
     * Returns true only if the given service is running in the current process.
     */
    public static boolean isServiceInCurrentProcessRunning(Context context,
                                                           Class<?> className) {
        ActivityManager mActivityManager = (ActivityManager) context
                .getApplicationContext().getSystemService(
                        Context.ACTIVITY_SERVICE);

        try {
            List<ActivityManager.RunningServiceInfo> servicesList = mActivityManager
                    .getRunningServices(Integer.MAX_VALUE);
            if (servicesList == null || servicesList.size() == 0) {
                return false;
            }
            for (ActivityManager.RunningServiceInfo si : servicesList) {
                if (className.getName().equals(si.service.getClassName())) {
                    if (android.os.Process.myPid() == si.pid) {
                        return true;
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isServiceRunning(Context context, Class<?> className) {
        ActivityManager mActivityManager = (ActivityManager) context
                .getApplicationContext().getSystemService(
                        Context.ACTIVITY_SERVICE);
        try {
            List<ActivityManager.RunningServiceInfo> servicesList = mActivityManager
                    .getRunningServices(Integer.MAX_VALUE);
            if (servicesList == null || servicesList.size() == 0) {
                return false;
            }
            for (ActivityManager.RunningServiceInfo si : servicesList) {
                if (className.getName().equals(si.service.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }
}
