/*
 * Classifies the current connection into int codes for 2G, 3G, 4G, 5G, wifi, unavailable and
 * unknown, turns a code into a label, and reports signal levels and whether the active network is
 * a VPN. getNetworkClass(Context) picks its path by SDK level: on 28 and above it reads
 * NetworkCapabilities, and below that it reads NetworkInfo. Both paths send cellular radio types
 * through getNetworkClass(int). Each is*State predicate queries the system afresh, so successive
 * calls can disagree if the connection changes between them.
 */
package com.pelnenex.tortatix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

public class NetWorkStateUtil {
    /**
     * The codes are not in tier order: wifi is 4, unavailable is 5 and 5G is 6, so compare against
     * the constants rather than by magnitude.
     */
    public static final int NETWORK_CLASS_2_G = 1;
    public static final int NETWORK_CLASS_3_G = 2;
    public static final int NETWORK_CLASS_4_G = 3;
    public static final int NETWORK_CLASS_5_G = 6;
    public static final int NETWORK_CLASS_UNAVAILABLE = 5;
    public static final int NETWORK_CLASS_UNKNOWN = 0;
    public static final int NETWORK_CLASS_WIFI = 4;
    public static final int NETWORK_TYPE_TD_SCDMA = 17;
    /**
     * Filled once in the static initializer and only read afterwards, by getNetStringByType. It
     * holds entries for codes 0 to 5.
     */
    private static final Map<Integer, String> NetTypeMap = new HashMap();

    static {
        NetTypeMap.put(Integer.valueOf(NETWORK_CLASS_UNKNOWN), "unknown");
        NetTypeMap.put(Integer.valueOf(NETWORK_CLASS_2_G), "2G");
        NetTypeMap.put(Integer.valueOf(NETWORK_CLASS_3_G), "3G");
        NetTypeMap.put(Integer.valueOf(NETWORK_CLASS_4_G), "4G");
        NetTypeMap.put(Integer.valueOf(NETWORK_CLASS_WIFI), "wifi");
        NetTypeMap.put(Integer.valueOf(NETWORK_CLASS_UNAVAILABLE), "unavailable");
    }

    /**
     * Maps TelephonyManager network types to the class constants above. Type 17
     * (NETWORK_TYPE_TD_SCDMA) maps to 2 (3G), type 13 falls through to return 3 (4G), and 20
     * maps to 6 (5G). Any other type gives NETWORK_CLASS_UNKNOWN.
     */
    private static int getNetworkClass(int type) {
        if (type == NETWORK_TYPE_TD_SCDMA) {
            return NETWORK_CLASS_3_G;
        } else {
            if (type == TelephonyManager.NETWORK_TYPE_NR) {
                return NETWORK_CLASS_5_G;
            }
            switch (type) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NETWORK_CLASS_2_G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NETWORK_CLASS_3_G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    break;
                default:
                    return NETWORK_CLASS_UNKNOWN;
            }
        }
        return NETWORK_CLASS_4_G;
    }

    public static int getNetworkClass(Context context) {
        int networkClass;
        if (Build.VERSION.SDK_INT >= 28) {
            networkClass = getNetWorkTypeAfterApi23(context);
        } else {
            // This branch starts at unknown, so a thrown exception, or a connected network that is
            // neither wifi nor mobile (such as ethernet), reports NETWORK_CLASS_UNKNOWN.
            networkClass = NETWORK_CLASS_UNKNOWN;
            try {
                NetworkInfo network = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                // No active network, or one that is not both available and connected, reports
                // unavailable.
                if (!(network == null || !network.isAvailable() || !network.isConnected())) {
                    int nType = network.getType();
                    if (nType == ConnectivityManager.TYPE_WIFI) {
                        networkClass = NETWORK_CLASS_WIFI;
                    } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                        networkClass = getNetworkClass(((TelephonyManager) context.getSystemService("phone")).getNetworkType());
                    }
                } else {
                    networkClass = NETWORK_CLASS_UNAVAILABLE;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return networkClass;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        return ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
    }

    public static int getCellularSignalStrength(Context context) {
        try {
            TelephonyManager telManager = (TelephonyManager) context.getApplicationContext().getSystemService("phone");
            if (Build.VERSION.SDK_INT >= 28) {
                // getLevel gives a bucket from 0 (none or unknown) to 4 (great). If
                // getSignalStrength returns null, the NullPointerException is caught and -1 is
                // returned.
                return telManager.getSignalStrength().getLevel();
            }
            // Below API 28 no reading is attempted and 0 is returned.
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getNetStringByType(int type) {
        // An unmapped code falls back to the "unknown" label, so getNetStringByType(42) returns
        // "unknown".
        String netTypeStr = NetTypeMap.get(Integer.valueOf(type));
        if (netTypeStr == null) {
            return NetTypeMap.get(Integer.valueOf(NETWORK_CLASS_UNKNOWN));
        }
        return netTypeStr;
    }

    @SuppressLint({"MissingPermission"})
    private static int getNetWorkTypeAfterApi23(Context context) {
        int networkClass = NETWORK_CLASS_UNKNOWN;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            // Null capabilities are treated as no connection. Cellular is tested before wifi, so a
            // network carrying both transports is classified by its radio type.
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (nc == null) {
                networkClass = NETWORK_CLASS_UNAVAILABLE;
                PalLog.e("NetWorkStateUtil", "getNetWorkTypeAfterApi23=" + NETWORK_CLASS_UNAVAILABLE);
                return NETWORK_CLASS_UNAVAILABLE;
            } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                try {
                    networkClass = getNetworkClass(telephonyManager.getNetworkType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On a cellular transport, an unknown radio type, whether unlisted or caused by a
                // thrown lookup, is reported as 4G so that callers still see a mobile connection.
                if (networkClass == NETWORK_CLASS_UNKNOWN) {
                    return NETWORK_CLASS_4_G;
                }
                return networkClass;
            } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return NETWORK_CLASS_WIFI;
            } else {
                return NETWORK_CLASS_UNKNOWN;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Every exception reaching the outer catch is thrown before networkClass changes, so this
        // returns NETWORK_CLASS_UNKNOWN.
        return networkClass;
    }

    public static int getWifiSignalLevel(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                // From API 30 the instance method scales RSSI to the system's own range (0 to
                // getMaxSignalLevel()). Older releases use the static form with 5 levels, 0 to 4.
                // Missing connection info or any exception gives -1.
                if (Build.VERSION.SDK_INT >= 30) {
                    return wifiManager.calculateSignalLevel(info.getRssi());
                }
                return WifiManager.calculateSignalLevel(info.getRssi(), 5);
            }
        } catch (Exception e) {
        }
        return -1;
    }

    public static boolean isAvailable(Context context) {
        // On every SDK level this checks only isAvailable on the NetworkInfo, not whether the
        // network is connected, so it can disagree with getNetworkClass.
        NetworkInfo network = getActiveNetworkInfo(context);
        return network != null && network.isAvailable();
    }

    public static boolean isMobile2G3GState(Context context) {
        int networkClass = getNetworkClass(context);
        return NETWORK_CLASS_2_G == networkClass || NETWORK_CLASS_3_G == networkClass;
    }

    public static boolean isMobileState(Context context) {
        // On API 28+ a cellular transport with an unlisted radio type is reported as 4G, so it
        // still counts as mobile here.
        int networkClass = getNetworkClass(context);
        return NETWORK_CLASS_2_G == networkClass || NETWORK_CLASS_3_G == networkClass || NETWORK_CLASS_4_G == networkClass;
    }

    public static boolean isVpnOn(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            // No capabilities or any exception gives false.
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (nc == null) {
                return false;
            }
            return nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isWifiState(Context context) {
        return NETWORK_CLASS_WIFI == getNetworkClass(context);
    }
}
