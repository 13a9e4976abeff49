// Stand-in for Alibaba MAN analytics SDK (not served by any registry): settings are kept; hits go to the UT default tracker.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.man.crashreporter.MotuCrashReporter;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTTracker;

/**
 * init keeps only the app key, unlike the real SDK, which starts analytics there; other setters
 * just store fields.
 */
public class MANAnalytics {
    public String appKey;
    public String appVersion;
    public String channel;
    public boolean autoPageTrack = true;
    public boolean debug;

    public void init(Application application, Context context, String appKey, String appSecret) {
        this.appKey = appKey;
    }

    public void setAppVersion(String version) {
        appVersion = version;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void turnOffAutoPageTrack() {
        autoPageTrack = false;
    }

    public void turnOffCrashReporter() {
        MotuCrashReporter.getInstance().state = -1;
    }

    public void turnOnDebug() {
        debug = true;
    }

    public UTTracker getDefaultTracker() {
        return UTAnalytics.getInstance().getDefaultTracker();
    }
}
