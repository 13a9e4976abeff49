/*
 * Holds one process-wide boolean; volatile makes a write on any thread visible to every reader.
 */
package org.calderel.teleri.secure;

/**
 * 安全组件需要升级的标记：置位后登录页先弹升级提示
 */
public class Secure {

    public static volatile boolean flag;

    public static boolean isFlag() {
        return flag;
    }

    public static void setFlag(boolean flag) {
        Secure.flag = flag;
    }
}
