// Stand-in for UT analytics SDK (not served by any registry): keeps global properties and logs each hit with them.
package com.ut.mini;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class UTTracker {
    private final String appKey;
    private final Map<String, String> globals = new HashMap<>();

    UTTracker(String appKey) {
        this.appKey = appKey;
    }

    public synchronized void setGlobalProperty(String key, String value) {
        globals.put(key, value);
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(globals);
        if (hit != null) {
            all.putAll(hit);
        }
        Log.d("UTTracker", appKey + " " + all);
    }
}
