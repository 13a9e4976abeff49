// Stand-in for Agoo vendor push channel (not served by any registry): registration succeeds; the Agoo channel carries the messages.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static boolean registered;

    public static void register(Context context, String appKey, String appSecret) {
        registered = true;
    }
}
