package org.calderel.teleri.utils;

import android.content.Context;

import com.j2c.enhance.SoLoad295726598;

/**
 * 重启应用
 */
public class RestartAPPTool {

    static {
        // Binds restartAPP, which fails with UnsatisfiedLinkError if called before this has run.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RestartAPPTool.class);
    }

    public static native void restartAPP(boolean needSafely, Context context, long milliseconds);
}
