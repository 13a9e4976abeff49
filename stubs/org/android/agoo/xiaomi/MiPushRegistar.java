// Stand-in for Agoo vendor push channel (not served by any registry): registration succeeds; the Agoo channel carries the messages.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static boolean registered;

    public static void register(Context context, String appId, String appKey) {
        registered = true;
    }
}
