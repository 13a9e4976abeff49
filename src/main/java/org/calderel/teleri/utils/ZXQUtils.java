package org.calderel.teleri.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.j2c.enhance.SoLoad295726598;

import java.util.List;

/**
 * Static helpers. The preference, location manager and location fields are process-wide and shared
 * by every caller.
 */
public class ZXQUtils {
    static {
        // Static initializers run in textual order, so this runs before locationListener below is
        // created. That in turn initializes LocationChangeListener.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ZXQUtils.class);
    }

    public native static void updateLocation(Context context);

    public native static void unregistLocation();

    public native static String getLongitude();

    public native static String getLatitude();

    public native static Location getLocation();

    public native static void LogOut();

    public native static String formatMobile(String mobile);

    public native static void deleteUserMobile(String mobile);

    public native static String getUserMobiles(List<String> list);

    public native static List<String> userListGet();

    public native static void userListPut(String mobile);

    public native static void putUserListMobile(String mobile);

    /**
     * 验证手机格式
     */
    public native static boolean checkPhoneNumber(String number);

    public native static void dialTelephone(Activity mActivity, String phoneNumber);
    /**
     * 验证中文英文
     *
     * @param str
     * @return
     */
    public native static boolean checkChineseEnglish(String str);
    /**
     * 判断相机是否能被使用
     *
     * @return
     */
    public native static boolean isCameraCanUse();

    /**
     * 判断vivo相机是否能被使用
     *
     * @return
     */

    public native static boolean isVivoCameraCanUse();
    /**
     * 检测服务是否运行
     *
     * @param className
     * @return
     */
    public native static boolean isServiceWorked(String className);
    /**
     * 检测应用是否安装
     *
     * @param uri
     * @return
     */
    public native static boolean isAppInstalled(String uri);
    /**
     * 验证usr
     */
    public native static int checkUser(String user);
    /**
     * 获取当前Activity
     *
     * @return
     */
    public native static String getCurrentActivityName();
    public native static String getFileNameWithoutSuffix(String key);

    public native static void removeSensitiveData();

    public native static void gotoLogin(String showDialog);
    public native static void gotoLogin();
    public static SharedPreferences sharedPreferences;
    public static LocationManager locationManager;
    public static Location location;
    /**
     * A single shared listener instance. LocationManager stops updates by listener identity, so
     * removal has to pass this same object.
     */
    public static final LocationListener locationListener = new LocationChangeListener();

    /**
     * Receives the location callbacks for locationListener. All four callbacks are native.
     */
    static class LocationChangeListener implements LocationListener {

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LocationChangeListener.class);
        }

        @Override
        public native void onLocationChanged(Location location) ;

        @Override
        public native void onStatusChanged(String provider, int status, Bundle extras) ;

        @Override
        public native void onProviderEnabled(String provider) ;

        @Override
        public native void onProviderDisabled(String provider) ;
    }
}
