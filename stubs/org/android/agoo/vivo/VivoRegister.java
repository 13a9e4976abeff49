// Stand-in for Agoo vendor push channel (not served by any registry): registration succeeds; the Agoo channel carries the messages.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static boolean registered;

    public static void register(Context context) {
        registered = true;
    }
}
