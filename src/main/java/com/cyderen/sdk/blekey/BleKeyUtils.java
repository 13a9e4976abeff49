/*
 * Helpers for the Bluetooth key SDK. Most of the work is done by methods declared native: MAC
 * lookups, command building and encryption, byte decoding, and permission and GPS checks. The
 * static block passes this class to SoLoad295726598.loadJ2CSo when the class is first initialised.
 * Only the permission request and the hex formatting run as Java here. requestGpsPermissions asks
 * the system only for missing permissions, under REQUEST_CODE_PERMISSION_LOCATION, so the
 * Activity's result handler must check for that code.
 */
package com.cyderen.sdk.blekey;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;
import java.util.List;

public class BleKeyUtils {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BleKeyUtils.class);
    }

    public String deviceAddress = null;

    public static final String SGMW = "SGMW";

    public static byte[] ooros_keyMap = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static String sgmw_keyMap = "YOUR_KEY_MAP_16B";

    // 获取设备的MAC地址
    public native static String getDeviceMacAddress(String securityType);

    /**
     * Unlike most helpers here, this is an instance method, so it needs a BleKeyUtils object.
     */
    public native byte[] buildCommandBytes(String securityType, String nonce, byte secret);

    /**
     * NullPointerException is unchecked, so callers are not forced to catch it.
     */
    public native static String parseMacFromUuid(String bookId)throws NullPointerException;

    public native String xTeaEncrypt(String nonce, String data, byte[] entry, String securityKeyType);

    public native static String encryptCommand(String securityType, String bookId, byte command, String privateKey);

    public native static String convertByte(String str);

    public native static String decodeBytes(byte[] password);

    public native static long geKeytReference(long startTime);

    public native static boolean isActivityTop(Class cls, Context context);

    //权限检查
    public native static boolean checkPermission(Context context, final String permission);

    public native static boolean checkGpsPermission(Context context);

    public native static boolean checkBluetoothPermission(Context context);

    public native static boolean checkGPSIsOpen(Context context);

    public native static String getUUIDMacFromServerAddress(String serverUUID)throws NullPointerException;

    public static void requestGpsPermissions(final Activity mActivity) {
        String permissions[] = {Manifest.permission.ACCESS_FINE_LOCATION};
        List<String> needRequestPermissionList = new ArrayList<>();
        // Each permission is handled on its own, so any that are already granted are reported
        // right away and are not requested again.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(permission);
            } else {
                // A permission that is already granted skips the dialog and goes straight to
                // onPermissionGranted.
                onPermissionGranted(permission, mActivity);
            }
        }
        // If every permission is already granted, no request is sent, which avoids an empty
        // dialog.
        if (!needRequestPermissionList.isEmpty()) {
            String[] array = needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
            // The answer comes back to the Activity's onRequestPermissionsResult with request code
            // 2.
            ActivityCompat.requestPermissions(mActivity, array,
                    BleKeyConstant.REQUEST_CODE_PERMISSION_LOCATION);
        }
    }

    public native static void onPermissionGranted(String permission, final Activity mActivity);

    public static String bytesToHexString(byte[] src) {
        StringBuilder b = new StringBuilder();
        // %02X writes two uppercase hex digits for each byte, with negative bytes shown unsigned.
        // For example, {0x0A, (byte)0xFF} gives "0AFF", and an empty array gives "". A null array
        // throws in the loop.
        for (byte x : src) b.append(String.format("%02X", x));
        return b.toString();
    }

    public native static String encodeBytesToString(byte[] bytes);

}
