/*
 * Holds the login state of the carpool SDK. The third-party token given to init is traded for a
 * RegisterInfo through UserManagerApi.login, and the getters hand out the server token and the IM
 * token from that record. A token counts as usable only while both strings are non-empty and the
 * current time is more than one hour before expiry. Otherwise getToken and getImToken return an
 * empty string and start a new login. A ten-minute fixed-delay task in ScheduleManager repeats the
 * same check, and init should run first because every login sends m3rdToken.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.manager;

import android.text.TextUtils;

import com.yunos.zebrax.zebracarpoolsdk.CarpoolManager;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.UserManagerApi;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.LoginCallback;
import com.yunos.zebrax.zebracarpoolsdk.model.user.RegisterInfo;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

/**
 * 负责登录及维护用户信息的入口
 */
public class CarpoolTokenManager implements CarpoolManager.TokenConstructor {
    public static final String TAG = "TokenManager";
    public static final String REFRESH_TOKEN_TAG = "refresh_token";
    //保护时间 距离过期不足1小时的token视为无效，需要重新获取
    public static final long TOKEN_PROTECTED_TIME = 3600 * 1000L;

    /**
     * Sent to the login API on every generateToken call; it stays empty until init sets it.
     */
    public String m3rdToken = "";
    public RegisterInfo mRegisterInfo;
    /**
     * Only read by isRegistered. Nothing in this class assigns it, so it stays false unless it is
     * set from outside.
     */
    public boolean registered = false;

    private static class SingletonHolder {
        private static final CarpoolTokenManager INSTANCE = new CarpoolTokenManager();
    }

    private CarpoolTokenManager() {}


    public static CarpoolTokenManager getInstance() {
        return CarpoolTokenManager.SingletonHolder.INSTANCE;
    }

    /**
     * A second init replaces the token but adds no second refresh task, because the task is keyed
     * by REFRESH_TOKEN_TAG and skipped while it is still scheduled.
     */
    public void init(String token) {
        m3rdToken = token;
        //定期刷新token
        startTokenRefreshTask();
    }

    /**
     * 检查token有效性
     */
    private boolean checkTokenValid() {
        if (mRegisterInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(mRegisterInfo.getToken())
                || TextUtils.isEmpty(mRegisterInfo.getImToken())) {
            return false;
        }
        //token失效时间-保护时间
        long time = mRegisterInfo.getExpire() - TOKEN_PROTECTED_TIME;
        if (System.currentTimeMillis() < time) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 开启自动刷新任务 10分钟执行一次
     */
    private void startTokenRefreshTask() {
        if (!ScheduleManager.isScheduled(REFRESH_TOKEN_TAG)) {
            // The first run comes ten minutes after scheduling, and each later run comes ten
            // minutes after the previous one ends. While the token is valid, a run does nothing.
            ScheduleManager.scheduleWithFixedDelay(REFRESH_TOKEN_TAG, new Runnable() {
                @Override
                public void run() {
                    if (!checkTokenValid()) {
                        generateToken(null);
                    }
                }
            }, ScheduleManager.PER_MINUTE * 10, ScheduleManager.PER_MINUTE * 10);
        }
    }

    /**
     * Returns an empty string until a login has succeeded; it neither checks expiry nor triggers a
     * login.
     */
    public String getRegisterToken() {
        if (mRegisterInfo != null) {
            return mRegisterInfo.getRegisterToken();
        }
        return "";
    }

    /**
     *   支付宝授权的Auth info
     */
    public String getAlipayAuthinfo() {
        if (mRegisterInfo != null) {
            return mRegisterInfo.getAlipayAuthInfo();
        }
        return "";
    }

    /***
     * token过期检查和重新登录
     */
    @Override
    public String getToken() {
        if (checkTokenValid()) {
            return mRegisterInfo.getToken();
        } else {
            // The login is asynchronous, so this call still returns an empty string. A usable
            // token comes only from a later call, after the login callback has stored
            // mRegisterInfo.
            generateToken(null);
            return "";
        }
    }

    /***
     * im token
     * @return 空表示token无效，此时会重新登录
     */
    @Override
    public String getImToken() {
        if (checkTokenValid()) {
            return mRegisterInfo.getImToken();
        } else {
            generateToken(null);
            return "";
        }
    }

    /**
     * 是否已经注册
     */
    @Override
    public boolean isRegistered() {
        return registered;
    }

    @Override
    public void generateToken(CarpoolManager.OnTokenCallback callback) {
        // If the success callback gets a null registerInfo, the old record is kept and callback
        // gets neither onGetToken nor onError.
        UserManagerApi.login(m3rdToken, new LoginCallback() {
            @Override
            public void onGetLoginToken(RegisterInfo registerInfo) {
                if (registerInfo != null) {
                    mRegisterInfo = registerInfo;
                    if(callback != null){
                        callback.onGetToken(registerInfo.getToken(), registerInfo.getImToken(), registerInfo.isRegistered());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtil.e(TAG, "login Error: " + errorCode + ", " + errorMsg);
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }

}
