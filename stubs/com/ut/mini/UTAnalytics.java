// Stand-in for UT analytics SDK (not served by any registry): one tracker per app key.
package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

public class UTAnalytics {
    private static final UTAnalytics INSTANCE = new UTAnalytics();
    private final Map<String, UTTracker> trackers = new HashMap<>();
    private final UTTracker defaultTracker = new UTTracker("default");

    public static UTAnalytics getInstance() {
        return INSTANCE;
    }

    public UTTracker getDefaultTracker() {
        return defaultTracker;
    }

    public synchronized UTTracker getTrackerByAppkey(String appKey) {
        UTTracker t = trackers.get(appKey);
        if (t == null) {
            t = new UTTracker(appKey);
            trackers.put(appKey, t);
        }
        return t;
    }
}
