// Stand-in for Alibaba MAN analytics SDK (not served by any registry): reporter state: 0 on, -1 once turned off.
package com.alibaba.sdk.android.man.crashreporter;

public class MotuCrashReporter {
    private static final MotuCrashReporter INSTANCE = new MotuCrashReporter();
    public volatile int state;

    public static MotuCrashReporter getInstance() {
        return INSTANCE;
    }

    public int getCrashReporterState() {
        return state;
    }
}
