/*
 * Keeps one random device id in the app's private preferences and caches it in a static field.
 * sync must run before getOpenUDID, which returns null until then; isInitialized tells the two
 * states apart.
 */
package com.yunos.baseservice.cmns_client.openudid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A device id made once and kept in the app's preferences.
 */
public class OpenUDID_manager {
    private static final String PREFS = "openudid_prefs";
    private static String openUdid;

    public static synchronized void sync(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        openUdid = prefs.getString("openudid", null);
        if (openUdid == null) {
            // A random UUID with its dashes removed gives 32 hex characters.
            openUdid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("openudid", openUdid).apply();
        }
    }

    public static boolean isInitialized() {
        return openUdid != null;
    }

    public static String getOpenUDID() {
        return openUdid;
    }
}
