/*
 * Tells whether the device is online, at two levels: any active connection, or one the system has
 * validated as reaching the internet. Both public checks share one helper, which picks the
 * connectivity API by platform level.
 */
package com.selrovel.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {

    /** Whether the device has an active network connection. */
    public static boolean isConnected(Context context) {
        return check(context, false);
    }

    /** Whether the active connection has been validated as reaching the internet. */
    public static boolean isNetworkAvailable(Context context) {
        return check(context, true);
    }

    @SuppressWarnings("deprecation")
    private static boolean check(Context context, boolean validated) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // Below API 23 getActiveNetwork does not exist, so the older NetworkInfo is used instead;
        // it has no validation flag, so both public checks give the same answer there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && (!validated || caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
    }
}
