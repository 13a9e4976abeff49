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

    public static CarpoolTokenLoad getInstance() {
        return SingletonHolder.access$100();
    }

    /** Renews the carpool token a minute before it runs out, again and again. */
    public final void startTokenRefreshTask() {
        long delay = Math.max(60_000L, mSavedTokenTime + mExpireTime - System.currentTimeMillis() - 60_000L);
        REFRESH.removeCallbacksAndMessages(null);
        REFRESH.postDelayed(new CarpoolTokenLoad$1(this), delay);
    }

    private static final android.os.Handler REFRESH = new android.os.Handler(android.os.Looper.getMainLooper());

    public void init(String userId) {
        // Another user's tokens are dropped; the carpool SDK asks for new ones through generateToken.
        if (userId == null || !userId.equals(uid)) {
            logout();
            uid = userId;
        }
    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public String getImToken() {
        return mImToken;
    }

    @Override
    public void generateToken(CarpoolManager.OnTokenCallback callback) {
        // Each call asks the carpool service again (the refresh task calls it only once the token has run
        // out; the SDK asks when the service refused the token or the user opens carpool), so a user who
        // registered or cancelled the account since is told as the service now knows it.
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("authToken", org.calderel.teleri.UserSession.getInstance().getToken());
        params.put("userId", uid == null ? "" : uid);
        com.yunos.zebrax.zebracarpoolsdk.cloudapi.BaseCloudApi.requestApiByPost(
                com.yunos.zebrax.zebracarpoolsdk.cloudapi.HostManager.ZEBRAX_HOST, PATH_CARPOOL_TOKEN, params,
                new CarpoolTokenLoad$2(this, callback));
    }

    /** The app gateway's exchange of the app's login token for the carpool service's tokens. */
    public static final String PATH_CARPOOL_TOKEN = "/v1/user/getCarpoolToken";

    @Override
    public boolean isRegistered() {
        return mRegistered;
    }

    public void logout() {
        REFRESH.removeCallbacksAndMessages(null);
        uid = null;
        mToken = "";
        mImToken = "";
        mRegistered = false;
        mExpireTime = 0;
        mSavedTokenTime = 0;
    }

    public final boolean checkTokenValid() {
        return mToken != null && !mToken.isEmpty() && System.currentTimeMillis() - mSavedTokenTime < mExpireTime;
    }

    public final boolean checkImTokenValid() {
        return mImToken != null && !mImToken.isEmpty() && System.currentTimeMillis() - mSavedTokenTime < mExpireTime;
    }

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
