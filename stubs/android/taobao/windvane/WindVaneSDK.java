// Stand-in for WindVane hybrid SDK (not served by any registry): keeps the init parameters, environment and log switch.
package android.taobao.windvane;

import android.content.Context;
import android.taobao.windvane.config.EnvEnum;
import android.taobao.windvane.config.WVAppParams;

public class WindVaneSDK {
    public static Context context;
    public static WVAppParams params;
    public static EnvEnum env = EnvEnum.ONLINE;
    public static boolean log;

    public static void init(Context ctx, WVAppParams appParams) {
        context = ctx.getApplicationContext();
        params = appParams;
    }

    public static void openLog(boolean open) {
        log = open;
    }

    public static void setEnvMode(EnvEnum mode) {
        env = mode;
    }
}
