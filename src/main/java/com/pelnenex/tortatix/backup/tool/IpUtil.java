/*
 * Finds the device's IPv4 address in two ways: by scanning network interfaces, or from the Wi-Fi
 * connection info. getLocIpAddressPrefix then trims the Wi-Fi address to everything before the
 * last octet. Each method returns an empty string rather than null when no address is found.
 */
package com.pelnenex.tortatix.backup.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.pelnenex.tortatix.utils.PalLog;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpUtil {
    private static final String TAG = "IpUtil";

    /**
     * 获取IP地址
     */
    public static String getIpAddress() {
        PalLog.e(TAG, "getIpAddress:entry!!");
        String userIp = "";
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // The first non-loopback IPv4 address in interface enumeration order wins;
                    // IPv6 addresses are skipped.
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                        userIp = inetAddress.getHostAddress();
                        PalLog.d(TAG, "getIpAddress:netcard = " + intf.getName() + "ip = " + inetAddress.getHostAddress());
                        if (!TextUtils.isEmpty(userIp)) return userIp;
                    }
                }
            }
        } catch (SocketException e) {
            PalLog.e(TAG, "getIpAddress:failed");
            e.printStackTrace();
        }
        // Also reached when getNetworkInterfaces throws, which leaves userIp empty.
        if ("".equals(userIp)){
            PalLog.d(TAG, "getIpAddress:is null");
        }else {
            PalLog.d(TAG, "getIpAddress success，userIp = " + userIp);
        }
        return userIp;
    }

    /**
     * 获取当前IP地址
     * @return WiFi 连接的 IP 地址，未连接时为空字符串
     */
    @SuppressLint("DefaultLocale")
    public static String getLocIpAddress(Context context){
        String userIp ="";
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The format below prints the lowest byte first, so bytes a, b, c, d taken from low to
        // high become "a.b.c.d". A value of 0 means no address and returns the empty string.
        int ipAddress = wifiInfo.getIpAddress();
        if(0 == ipAddress )
            return userIp;
        userIp = String.format("%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff),
                (ipAddress >> 24 & 0xff));
        PalLog.d(TAG, "getLocIpAddress， userIp = " + userIp);
        return userIp;
    }

    public static String getLocIpAddressPrefix(Context context){
        String userIp = getLocIpAddress(context);
        // Keeps everything up to and including the last dot, so "a.b.c.d" becomes "a.b.c.". With
        // no Wi-Fi address the string is empty, lastIndexOf gives -1, and the result is also
        // empty.
        String ipPrefix = userIp.substring(0,(userIp.lastIndexOf(".")+1));
        PalLog.d(TAG, "getLocIpAddressPrefix， ipPrefix = " + ipPrefix);
        return ipPrefix;
    }

}
