package org.calderel.teleri.login.tblogin;

import android.app.Activity;
import android.app.Application;

import com.ali.auth.third.core.model.Session;
import com.j2c.enhance.SoLoad295726598;

/**
 * Every entry point here is static. The login calls take the SimpleTbLoginListener that should
 * receive their result.
 */
public class TbLoginManager {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TbLoginManager.class);
    }

    public static native void asyncInit(Application application);

    /**
     * The activity hosts the login UI and the listener receives the outcome.
     */
    public static native void showTbLogin(final Activity activity, SimpleTbLoginListener listener);

    public static native void tbLoginAndGetYunOsUserId(Activity activity, SimpleTbLoginListener listener);

    public static native void getYunOsUserId(final SimpleTbLoginListener listener);

    public static native boolean isTbSdkLoginStatus();

    public static native Session getSessiong();

    public static native String getOpenID();
    public static native String getTopAuthCode();
    public static native String getOpenSid();

    public static native void tbLogout(Activity activity, SimpleTbLoginListener listener);

    public static native String getTbAppKey();

}
