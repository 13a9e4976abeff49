/*
 * Three process-wide mutable lists of selected item names. Any screen can change them, and they
 * persist until changed.
 */
package org.calderel.teleri.util;

import java.util.ArrayList;

/**
 * 保养预约时用户已选的项目（活动、保养项、其他），在门店详情等界面之间共用
 */
public class SelectedItemCache {
    public static ArrayList<String> activityItems = new ArrayList<String>();
    public static ArrayList<String> maintainItems = new ArrayList<String>();
    public static ArrayList<String> otherItems = new ArrayList<String>();
}
