// Stand-in for Taobao ACCS/Agoo push SDK (not served by any registry): registration succeeds with a device token made of the package name and a UUID kept for the process.
package com.taobao.agoo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class TaobaoRegister {
    private static final String PROCESS_UUID = UUID.randomUUID().toString();
    public static int env;
    /** Class name of the app's TaobaoBaseIntentService that receives messages. */
    public static String msgReceiveService;

    public static void setEnv(Context context, int envMode) {
        env = envMode;
    }

    public static void setAgooMsgReceiveService(String className) {
        msgReceiveService = className;
    }

    public static String deviceToken(Context context) {
        return context.getPackageName() + "-" + PROCESS_UUID;
    }

    public static void register(Context context, String tag, String appKey, String appSecret, String ttid,
                                final IRegister callback) {
        final String token = deviceToken(context);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
        }
    }
}
