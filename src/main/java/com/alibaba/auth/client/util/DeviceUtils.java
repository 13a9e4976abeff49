/*
 * Static getters that each return one report value as a string. The ones needing a Context read
 * AppGlobal's, so AppGlobal.init must have run before getPackageName, getVersionName,
 * getNetworkState or getUmidToken is called. The IP, MAC and version lookups return "" instead of
 * throwing when they fail. The rest report fixed values or read Build and the clock.
 */
package com.alibaba.auth.client.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.alibaba.auth.core.AppGlobal;
import com.alibaba.auth.core.util.UmidTokenBuilder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device and app facts of a usage report, read from the app's context. Phone identities
 * (IMEI, IMSI) are not readable by apps on current Android and are reported empty.
 */
public class DeviceUtils {
    public static final String SDK_NAME = "authclient";
    public static final String SDK_VERSION = "1.0";

    private static Context context() {
        return AppGlobal.getContext();
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, or "" if there
     * is none, for example on a device with only loopback and IPv6 addresses.
     */
    public static String getLocalIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    /**
     * The first interface reporting a non-empty hardware address wins, whichever kind of interface
     * it is.
     */
    public static String getAdressMacByInterface() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two uppercase hex digits, separated by colons; %02X treats
                    // a negative byte as unsigned, so bytes 10 and -1 give "0A:FF".
                    sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    public static String getVersionName() {
        try {
            // Reads this app's own package; a lookup miss gives "".
            return context().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** the running environment: the device's build type */
    public static String getEvt() {
        return Build.TYPE;
    }

    public static String getImei() {
        return "";
    }

    public static String getImsi() {
        return "";
    }

    public static String getNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No ConnectivityManager, no active network or a disconnected one all give "none";
        // otherwise the type name, such as WIFI.
        return info == null || !info.isConnected() ? "none" : info.getTypeName();
    }

    public static String getOs() {
        return "android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSdkName() {
        return SDK_NAME;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getTime() {
        // Milliseconds since the Unix epoch, as decimal text.
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getUmidToken() {
        return UmidTokenBuilder.instance().build(context());
    }
}
