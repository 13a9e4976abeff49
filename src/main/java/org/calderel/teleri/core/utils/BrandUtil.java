/*
 * Names the phone's system family by reading vendor system properties in a fixed order, MIUI then
 * EMUI then ColorOS, and returns the first one that is set along with its version string. If none
 * is set, it reports sys_other with the Android release. prop reads each property through
 * reflection on the hidden SystemProperties class.
 */
package org.calderel.teleri.core.utils;

import android.text.TextUtils;

/**
 * 手机系统（ROM）识别：按系统属性判断 MIUI、EMUI、ColorOS
 */
public class BrandUtil {

    public static SystemInfo getSystemInfo() {
        String version = prop("ro.miui.ui.version.name");
        // Order matters: a phone with several of these properties set is reported as the first one
        // matched.
        if (!TextUtils.isEmpty(version)) return new SystemInfo("sys_miui", version);
        version = prop("ro.build.version.emui");
        if (!TextUtils.isEmpty(version)) return new SystemInfo("sys_emui", version);
        version = prop("ro.build.version.opporom");
        if (!TextUtils.isEmpty(version)) return new SystemInfo("sys_coloros", version);
        return new SystemInfo("sys_other", android.os.Build.VERSION.RELEASE);
    }

    public static String prop(String key) {
        try {
            // Reflection is needed because SystemProperties is not public API. With the ""
            // default, an unset key and any reflection failure both come back empty, which
            // getSystemInfo treats as "not this system".
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static class SystemInfo {
        public final String os;
        public final String version;

        public SystemInfo(String os, String version) {
            this.os = os;
            this.version = version;
        }

        public String getOs() {
            return os;
        }

        public String getVersion() {
            return version;
        }
    }
}
