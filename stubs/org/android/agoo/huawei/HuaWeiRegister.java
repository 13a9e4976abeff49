// Stand-in for Agoo vendor push channel (not served by any registry): registration succeeds; the Agoo channel carries the messages.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static boolean registered;

    public static void register(Application application) {
        registered = true;
    }
}
