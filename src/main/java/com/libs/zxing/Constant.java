/*
 * Shared integer codes and keys: the scan modes 0–4 that CaptureActivity keeps in mCodeFrom, the
 * guide-dialog modes sent in the same extra, the request code for the charging guide and the
 * preference key.
 */
package com.libs.zxing;

@SuppressWarnings({"WeakerAccess", "unused"})
public class Constant {
    public static String TAG = "ZXQ";

    //--------需要用到的常量
    //来源（0：公共桩充电1：蓝牙桩充电2：蓝牙桩设置3：首页模块中扫描二维码 ）
    public static int size;

    // These values must match the mCodeFrom values that CaptureActivity.initData switches on.
    public static final int SCAN_PUBLIC_STAKE = 0; // 扫码公共桩

    public static final int SCAN_BLUETOOTH_STAKE = 1; // 扫蓝牙桩充电
    public static final int SCAN_BLUETOOTH_STAKE_SETTING = 2; // 扫蓝牙桩设置
    public static final int SCAN_FROM_HOMEPAGE = 3; // 扫码入口从主界面进入，充电仍然按照标准流程进行
    public static final int SCAN_LOGIN = 4; // 扫码登录公共桩

    //扫码结束，是否显示充电扫码教程界面的标识
    public static final String CHARGING_SCAN_FIRST_HINT = "charing_scan_first_hint";

    //显示提示dialog界面
    public static final int SHOW_GUIDE_DIALOG = 5;
    public static final int SHOW_CHARGING_GUIDE_DIALOG = 6;
    // It must differ from CaptureActivity.REQUEST_CODE (100).
    public static final int REQUEST_CODE_CHARGING_GUIDE = 101;
}
