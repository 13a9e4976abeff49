/*
 * Shared static click throttle: isFastDoubleClick returns true when it is called within 500 ms of
 * the previous call, and each call resets the reference time.
 */
package com.cyderen.sdk.web.utils;

public class NoQuickClickUtils {

  /**
   * The initial value is 0, so the first call reports false.
   */
  public static long lastClickTime;

  /**
   * 是否双击
   * @return
   */
  public static boolean isFastDoubleClick() {
    long time = System.currentTimeMillis();
    long timeD = time - lastClickTime;
    if (timeD < 500) {
      lastClickTime = time;
      return true;
    }
    lastClickTime = time;
    return false;
  }

}
