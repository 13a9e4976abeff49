package com.cyderen.sdk.blekey;

import com.j2c.enhance.SoLoad295726598;

/**
 * Native entry points whose library the static block must load first.
 */
public class BleKeyManager {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BleKeyManager.class);
    }

    //初始化BleManager 所有操作基于此操作
    public static void initSdk(Boolean isDebug) {
        debug = Boolean.TRUE.equals(isDebug);
    }

    /** Set by initSdk: the QA build logs the key's steps. */
    public static volatile boolean debug;

    //初始化埋点
    public static void injectTrack(IDateTrack iDateTrack) {
        BleDataTraceManager.injectDataTrack(iDateTrack);
    }

    //离开销毁埋点
    public static void releaseTrack() {
        BleDataTraceManager.releaseTrack();
    }
}
