/*
 * Reads and writes two boolean preferences, the intelligence setting and the message setting, each
 * under its own fixed key; both read as true until first written.
 */
package org.calderel.teleri.msg.utils;

import org.calderel.teleri.core.utils.SPHelper;

public class IntelligenceMsgHelper {

    public static void setIntelligenceSetting(boolean set) {
        SPHelper.setPreference("IntelligenceMsgHelper.KEY_SETTING", set);
    }

    public static boolean getIntelligenceSetting() {
        return SPHelper.getBoolean("IntelligenceMsgHelper.KEY_SETTING", true);
    }

    public static void setMessageSetting(boolean set) {
        SPHelper.setPreference("IntelligenceMsgHelper.KEY_SETTING_message", set);
    }

    public static boolean getMessageSetting() {
        return SPHelper.getBoolean("IntelligenceMsgHelper.KEY_SETTING_message", true);
    }
}
