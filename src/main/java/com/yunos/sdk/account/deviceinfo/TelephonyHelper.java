/*
 * Reads the subscriber id of a SIM slot through reflection. getTelephonyManagerClass picks the
 * telephony manager class once, trying the yunos class before the Android one, and records which
 * one it found in telephonyClassName. getSubscriberId uses that record to decide whether the slot
 * index goes straight to getSubscriberId or is first mapped through SubscriptionManager.getSubId.
 * The loaded classes are cached in static fields shared across calls.
 */
package com.yunos.sdk.account.deviceinfo;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class TelephonyHelper {
    public static Class<?> telephonyManagerClass = null;
    public static Class<?> subscriptionManagerClass = null;
    public static String telephonyClassName = null;

    public static Class<?> getTelephonyManagerClass() {
        if (telephonyManagerClass != null) {
            return telephonyManagerClass;
        }

        try {
            telephonyManagerClass = Class.forName("yunos.telephony.TelephonyManager");
            telephonyClassName = "yunos.telephony.TelephonyManager";
        } catch (ClassNotFoundException ex) {
            Log.e("account", "Failed in getTelephonyManager : yunos.telephony.TelephonyManager " +ex.getMessage());
        }

        // The Android class is tried only when the yunos class was not found.
        if (telephonyManagerClass == null) {
            try {
                telephonyManagerClass = Class.forName("android.telephony.TelephonyManager");
                telephonyClassName = "android.telephony.TelephonyManager";
            } catch (ClassNotFoundException ex) {
                Log.e("account", "Failed in getTelephonyManager : android.telephony.TelephonyManager " +ex.getMessage());
            }
        }


        // Returns null when neither class loads, and callers then fail inside their reflective
        // calls.
        return telephonyManagerClass;
    }

    /**
     * subId is a SIM slot index, which DeviceInfo passes as 0 or 1. Any reflection error,
     * including a missing class or method, yields null rather than an exception.
     */
    public static String getSubscriberId(int subId,   Context context) {
        String imsi = null;
        try{
            Class<?> telephonyClass = TelephonyHelper.getTelephonyManagerClass();
            Method getFromMethod = telephonyClass.getMethod("from", new Class[]{Context.class});
            // The manager instance comes from the class's static from(Context) method, invoked
            // with a null receiver.
            Object tm = getFromMethod.invoke(null, new Object[]{context});
            Method mKeyCode = telephonyClass.getMethod("getSubscriberId", int.class);
            if (mKeyCode != null) {
                // telephonyClassName is set by the getTelephonyManagerClass call above, so the
                // branch follows whichever class was loaded.
                if(telephonyClassName == "yunos.telephony.TelephonyManager") {
                    imsi = (String) mKeyCode.invoke(tm, new Object[]{subId});
                } else {
                    // other platforms map the slot index to a subscription id first
                    Method getSubIdMethod = getSubscriptionManagerClass().getDeclaredMethod("getSubId", int.class);
                    if (getSubIdMethod != null) {
                        // getSubId returns an array of subscription ids for the slot, and only the
                        // first entry is passed on.
                        int[] subIdArr = (int[]) getSubIdMethod.invoke(null, new Object[]{subId});
                        if (subIdArr != null) {
                            imsi = (String) mKeyCode.invoke(tm, new Object[]{subIdArr[0]});
                        }
                    }
                }
            }
            Log.d("account", "imsi sub : "+subId+ " imsi : "+imsi);
        }catch (Exception e){
            return null;
        }
        return imsi;
    }

    public static Class<?> getSubscriptionManagerClass() {
        if (subscriptionManagerClass != null) {
            return subscriptionManagerClass;
        }

        try {
            subscriptionManagerClass = Class.forName("android.telephony.SubscriptionManager");
        } catch (ClassNotFoundException ex) {
            Log.e("account", "Failed in getTelephonyManager : android.telephony.SubscriptionManager " +ex.getMessage());
        }

        return subscriptionManagerClass;
    }
}
