package org.calderel.teleri.secure;

/**
 * 安全 SDK 需要升级的标记：置位后登录页弹出升级提示，提示弹窗创建时清除。
 */
public class Secure {

    private static volatile boolean flag = false;

    public static boolean isFlag() {
        return flag;
    }

    public static void setFlag(boolean value) {
        flag = value;
    }
}
