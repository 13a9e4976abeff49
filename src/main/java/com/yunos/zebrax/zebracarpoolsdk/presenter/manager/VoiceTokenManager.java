/*
 * Keeps a voice app key and access token fetched from AuthApi and refreshes them on a repeating
 * timer. init starts the first request using the account token from AccountManager. A successful
 * response stores the key, token and expiry and calls schedule. An error only calls schedule, so
 * requests keep repeating whether or not they succeed. One shared instance comes from the holder
 * class, and callers read the pair through getAppKey and getAccessToken.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.manager;

import android.os.Handler;
import android.os.Looper;

import cn.syroria.avsp.iovshare.utilssupport.SystemUtil;

import com.yunos.zebrax.zebracarpoolsdk.cloudapi.AuthApi;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetVoiceAccessTokenCallback;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

public class VoiceTokenManager {

    public String appKey;
    public String accessToken;
    public long expireTime;

    public static final String TAG = "VoiceTokenManager";

    private VoiceTokenManager() {

    }

    public static VoiceTokenManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init() {
        getVoiceAccessToken();
    }

    /**
     * Only the key and token are checked, so a token past expireTime still counts as valid until
     * the timer clears it.
     */
    public boolean isValid() {
        return !SystemUtil.isEmpty(appKey) &&
                !SystemUtil.isEmpty(accessToken);
    }

    private void reset() {
        appKey = "";
        accessToken = "";
        expireTime = 0;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAccessToken() {
        if (isValid()) {
            return accessToken;
        } else {
            return "";
        }
    }

    private void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    private void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    private void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    private void schedule() {
        // expireTime is compared with seconds since the epoch, so the server value is read as an
        // absolute time in seconds. The delay is three quarters of the remaining seconds, in
        // milliseconds, with a floor of 60 seconds. For example, an expiry 3600 s away gives
        // (3600/4)*3*1000 = 2,700,000 ms. After an error expireTime may be 0 or already past, so
        // diff becomes 60 and the retry comes after 45,000 ms.
        long millis = System.currentTimeMillis() / 1000;
        long diff = expireTime - millis;
        if (diff < 60) {
            diff = 60;
        }
        LogUtil.d(TAG, "schedule diff " + diff);
        // Refresh the token after three quarters of its remaining lifetime
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing first makes getAccessToken return "" until the new response arrives;
                // onError schedules another attempt.
                reset();
                getVoiceAccessToken();

            }
        }, (diff / 4) * 3 * 1000);

    }

    private static class SingletonHolder {
        public static final VoiceTokenManager INSTANCE = new VoiceTokenManager();
    }

    /**
     * The request depends on AccountManager already holding the user's token, and the response
     * decides which path schedule takes.
     */
    private void getVoiceAccessToken() {
        String token = AccountManager.getInstance().getToken();
        AuthApi.getVoiceAccessToken(token, new GetVoiceAccessTokenCallback() {
            @Override
            public void onAccessToken(String appKey, String accessToken, Long expireTime) {
                LogUtil.i(TAG, "rec onAccessToken");
                setAccessToken(accessToken);
                setAppKey(appKey);
                setExpireTime(expireTime);
                schedule();
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.e(TAG, "rec getAccessToken" + " msg " + " code " + code);
                schedule();
            }
        });
    }
}
