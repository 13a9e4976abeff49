package org.calderel.teleri.util;

/**
 * 旧版界面发送 PIN 码前的处理。当前的 PIN 请求（SetPINCodeRequest、CheckPINCodeRequest）
 * 按输入原样发送 PIN，旧版界面与之保持一致
 */
public class CryptoUtil {

    public static String encrypt(String pin) {
        return pin;
    }
}
