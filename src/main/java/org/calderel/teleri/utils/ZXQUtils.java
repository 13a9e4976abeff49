/*
 * Static helpers for location, logout, saved login numbers, input checks and app or device
 * queries. The location helpers share three static fields: updateLocation stores the
 * LocationManager and registers the single locationListener, whose callbacks overwrite location,
 * and getLocation, getLongitude and getLatitude read that field. unregistLocation uses the same
 * manager and listener. Saved numbers live in one SharedPreferences file as a comma-joined string
 * that userListGet reads and putUserListMobile rewrites; userPrefs opens the file on first use.
 * LogOut pairs a server request with clearing the local accounts, session and token.
 */
package org.calderel.teleri.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.model.Account;
import org.calderel.teleri.login.CarpoolTokenLoad;
import org.calderel.teleri.model.request.open.LogoutRequest;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import com.j2c.enhance.SoLoad295726598;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class ZXQUtils {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ZXQUtils.class);
    }

    public static void updateLocation(Context context) {
        // 用共用的监听器开始网络定位；没有定位权限时只保留已有的位置
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            // Updates arrive at most every 60000 ms, and only after at least 100 m of movement.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100, locationListener);
        } catch (RuntimeException e) {
            // 无权限或无网络定位
        }
    }

    public static void unregistLocation() {
        // Stops the updates started by updateLocation; the listener is the shared one.
        if (locationManager != null) {
            // Does nothing before updateLocation has run, because locationManager is still null
            // then.
            locationManager.removeUpdates(locationListener);
        }
    }

    public static String getLongitude() {
        // Returns an empty string when no location is known. Otherwise it returns the
        // String.valueOf form of the double, for example 121.47.
        Location l = getLocation();
        return l == null ? "" : String.valueOf(l.getLongitude());
    }

    public static String getLatitude() {
        Location l = getLocation();
        return l == null ? "" : String.valueOf(l.getLatitude());
    }

    public static Location getLocation() {
        // 最近一次定位回调的位置；还没有时取系统最后已知的网络位置
        if (location == null && locationManager != null) {
            try {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } catch (SecurityException e) {
                return null;
            }
        }
        return location;
    }

    public static void LogOut() {
        // 通知服务端注销令牌（结果不影响本地退出），再清掉本地的 A、B 账号、会话和拼车令牌（连同它的定时续期）
        // 令牌在清除前取出，请求发出时本地账号已清空
        final String token = Framework.getAccount("A").getToken();
        new LogoutRequest() {
            @Override
            public Map getParams() {
                Map params = super.getParams();
                params.put("token", token);
                return params;
            }
        }.subscribe((Consumer<String>) result -> {
        }, (Consumer<Throwable>) throwable -> {
        });
        Account accountA = Framework.getAccount("A");
        // The instanceof checks skip clearing when an account is absent or of another type. Only
        // account A is saved back to preferences after it is cleared.
        if (accountA instanceof UserInfoA) {
            ((UserInfoA) accountA).clearUserInfo();
            ((UserInfoA) accountA).saveToSP();
        }
        Account accountB = Framework.getAccount("B");
        if (accountB instanceof UserInfoB) {
            ((UserInfoB) accountB).clearUserInfo();
        }
        UserSession.clear();
        CarpoolTokenLoad.getInstance().logout();
    }

    public static String formatMobile(String mobile) {
        // 138****0000
        if (mobile == null || mobile.length() < 11) {
            // Null becomes an empty string, and values shorter than 11 characters come back
            // unchanged.
            return mobile == null ? "" : mobile;
        }
        // Only values of at least 11 characters reach this line. For example, 13812345678 gives
        // 138****5678, and a 12-character value also keeps only its first 3 and last 4 characters
        // around the four stars.
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    public native static void deleteUserMobile(String mobile);

    public static String getUserMobiles(List<String> list) {
        // The comma join is the format that userListGet splits on.
        return android.text.TextUtils.join(",", list);
    }

    /** 登录过的手机号，最后一个是最近登录的 */
    public static List<String> userListGet() {
        String saved = userPrefs().getString("user_list", "");
        List<String> list = new java.util.ArrayList<>();
        // Empty pieces, such as those left by leading or doubled commas, are dropped.
        for (String mobile : saved.split(",")) {
            if (!mobile.isEmpty()) {
                list.add(mobile);
            }
        }
        return list;
    }

    public static void userListPut(String mobile) {
        // Null or empty numbers are ignored, so no blank entry is stored.
        if (mobile == null || mobile.isEmpty()) {
            return;
        }
        putUserListMobile(mobile);
    }

    public static void putUserListMobile(String mobile) {
        List<String> list = userListGet();
        // Removing the number first keeps each number in the list only once and moves a repeated
        // login to the end. For example, [a, b] after putting a becomes [b, a].
        list.remove(mobile);
        list.add(mobile);
        userPrefs().edit().putString("user_list", getUserMobiles(list)).apply();
    }

    static SharedPreferences userPrefs() {
        if (sharedPreferences == null) {
            // The file is opened from UIUtils.getContext on first use and kept in the static field
            // for later calls.
            sharedPreferences = UIUtils.getContext().getSharedPreferences("zxq_user_list", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * 验证手机格式
     */
    public static boolean checkPhoneNumber(String number) {
        // Accepts exactly 11 digits starting with 1. For example, 13812345678 passes, while
        // 23812345678 and 1381234567 fail.
        return number != null && number.matches("^1\\d{10}$");
    }

    public static void dialTelephone(Activity mActivity, String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
    /**
     * 验证中文英文
     *
     * @param str
     * @return
     */
    public static boolean checkChineseEnglish(String str) {
        // Accepts at least one character, each of them A-Z, a-z or in U+4E00 to U+9FA5. Digits,
        // spaces and empty input fail.
        return str != null && str.matches("^[a-zA-Z\u4e00-\u9fa5]+$");
    }
    /**
     * 判断相机是否能被使用
     *
     * @return
     */
    public static boolean isCameraCanUse() {
        try {
            // The test is to open the default camera and release it at once. A RuntimeException
            // thrown while the camera is busy or unavailable counts as unusable, and so does a
            // null result.
            android.hardware.Camera camera = android.hardware.Camera.open();
            if (camera == null) {
                return false;
            }
            camera.release();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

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
    public static boolean isServiceWorked(String className) {
        ActivityManager manager = (ActivityManager) UIUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the call returns. The match is on the
        // full class name.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
    /**
     * 检测应用是否安装
     *
     * @param uri
     * @return
     */
    public static boolean isAppInstalled(String uri) {
        try {
            // The argument is looked up as a package name, and any exception counts as not
            // installed.
            UIUtils.getContext().getPackageManager().getPackageInfo(uri, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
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
    public static String getFileNameWithoutSuffix(String key) {
        // Drops everything up to the last '/' and then the last extension. For example,
        // a/b/photo.v2.jpg gives photo.v2, and .hidden keeps its leading dot because dot must be
        // above 0.
        String name = key.substring(key.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static void removeSensitiveData() {
        // 退出登录时清掉按用户保存的数据（账号、车辆、PIN 等都在用户文件里）
        SPUtils.sp(SPUtils.SP_USER_FILE_NAME).edit().clear().apply();
    }

    public static void gotoLogin(String showDialog) {
        Intent intent = new Intent(UIUtils.getContext(), org.calderel.teleri.activity.LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the existing activities, so the login screen
        // starts in a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The extra is added only for a non-null value, so gotoLogin() starts the screen with no
        // showDialog extra.
        if (showDialog != null) {
            intent.putExtra("showDialog", showDialog);
        }
        UIUtils.getContext().startActivity(intent);
    }

    public static void gotoLogin() {
        gotoLogin(null);
    }
    /**
     * Opened by userPrefs on first use.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * Set by updateLocation and read by getLocation and unregistLocation. It is null until
     * updateLocation runs.
     */
    public static LocationManager locationManager;
    /**
     * Last known position, written by the listener and by getLocation's fallback. It is null until
     * one of them provides a position.
     */
    public static Location location;
    /**
     * A single shared listener, so unregistLocation removes exactly the listener that
     * updateLocation registered.
     */
    public static final LocationListener locationListener = new LocationChangeListener();

    static class LocationChangeListener implements LocationListener {

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LocationChangeListener.class);
        }

        @Override
        public void onLocationChanged(Location location) {
            // Each callback overwrites the shared static field. The other callbacks do nothing.
            ZXQUtils.location = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
