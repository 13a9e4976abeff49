package org.calderel.teleri.login;

import com.j2c.enhance.SoLoad295726598;
import com.yunos.zebrax.zebracarpoolsdk.CarpoolManager;

/**
 * Token source for CarpoolManager. There is only one instance, reached through SingletonHolder,
 * because the constructor is private.
 */
public class CarpoolTokenLoad implements CarpoolManager.TokenConstructor {
    /**
     * Both tokens start as empty strings, not null.
     */
    public String mToken = "";
    public String mImToken = "";
    public String uid;
    public long mSavedTokenTime;
    public long mExpireTime;
    public boolean mRegistered = false;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarpoolTokenLoad.class);
    }

    // Accessors used by the native inner-class code
    public static boolean access$200(CarpoolTokenLoad load) {
        // Delegates to checkTokenValid rather than reading the fields.
        return load.checkTokenValid();
    }

    public static boolean access$300(CarpoolTokenLoad load) {
        return load.mRegistered;
    }

    /**
     * Each setter returns the value it assigned, so it can stand in for an assignment expression.
     */
    public static boolean access$302(CarpoolTokenLoad load, boolean registered) {
        load.mRegistered = registered;
        return registered;
    }

    public static String access$400(CarpoolTokenLoad load) {
        return load.mToken;
    }

    public static String access$402(CarpoolTokenLoad load, String token) {
        load.mToken = token;
        return token;
    }

    public static String access$500(CarpoolTokenLoad load) {
        return load.mImToken;
    }

    public static String access$502(CarpoolTokenLoad load, String imToken) {
        load.mImToken = imToken;
        return imToken;
    }

    public static long access$602(CarpoolTokenLoad load, long expireTime) {
        load.mExpireTime = expireTime;
        return expireTime;
    }

    public static long access$702(CarpoolTokenLoad load, long savedTokenTime) {
        load.mSavedTokenTime = savedTokenTime;
        return savedTokenTime;
    }

    public static native CarpoolTokenLoad getInstance();

    public final native void startTokenRefreshTask();

    public native void init(String userId);

    @Override
    public native String getToken();

    @Override
    public native String getImToken();

    @Override
    public native void generateToken(CarpoolManager.OnTokenCallback callback);

    @Override
    public native boolean isRegistered();

    public native void logout();

    public final native boolean checkTokenValid();

    public final native boolean checkImTokenValid();

    private CarpoolTokenLoad() {
    }

    /**
     * INSTANCE is created on the first access to the holder class. The JVM initialises it once,
     * even with concurrent callers.
     */
    private static class SingletonHolder {
        public static final CarpoolTokenLoad INSTANCE = new CarpoolTokenLoad();

        public static CarpoolTokenLoad access$100() {
            return INSTANCE;
        }
    }
}
