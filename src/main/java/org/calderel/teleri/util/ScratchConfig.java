/*
 * Process-wide mutable settings for the scratch page, starting as false and 0 until assigned.
 */
package org.calderel.teleri.util;

/**
 * 刮奖页的显示设置：刮奖页打开时设定（显示加载、不显示上次时间、金币数）
 */
public class ScratchConfig {
    public static int SHOW_COIN_COUNT;

    public static class STATUS {
        public static boolean SHOW_LOADING;
        public static boolean SHOW_LAST_TIME;
    }
}
