/*
 * Keeps the app's account state in one process-wide instance: the logged-in user's token source,
 * cached profile and security data, and the flags that stop cancellation and in-car identity
 * checks from running twice. init must be called first with a token constructor, since every token
 * lookup and every server call made here reads the token from it. refreshToken feeds new tokens to
 * registered listeners or, for an unregistered account, tears down the other managers and returns
 * to login. updateUserInfo starts four independent requests that fill mAccountInfo and the
 * operation strategy as each answers, three of them retrying every three seconds on failure. The
 * remaining methods relay user actions to the server and patch the cached AccountInfo only when
 * the server reports success.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yunos.zebrax.zebracarpoolsdk.CarpoolManager;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.AuthApi;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.UserManagerApi;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.BindAlipayCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.CheckBioDetectCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.CommonCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.DeleteEmergencyContactCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetAuthInfoCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetSecurityInfoCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetUserInfoCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.OperationCheckCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.RegisterCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.SetEmergencyContactCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.UnregisterCallback;
import com.yunos.zebrax.zebracarpoolsdk.model.AccountInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.commute.CommuteInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.OperationStrategy;
import com.yunos.zebrax.zebracarpoolsdk.model.user.DriverLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.SecurityInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.UserInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.vehicle.VehicleInfo;
import com.yunos.zebrax.zebracarpoolsdk.presenter.alipay.AuthByAlipay;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnFinishCallback;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnLoginCallback;
import com.yunos.zebrax.zebracarpoolsdk.ui.ScanCarDeviceActivity;
import com.yunos.zebrax.zebracarpoolsdk.utils.CarpoolErrorCode;
import com.yunos.zebrax.zebracarpoolsdk.utils.GlobalUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AccountManager {

    /**
     * Task keys handed to ScheduleManager for the three self-retrying loops started by
     * updateUserInfo.
     */
    public static final String GET_SECURITY_INFO_TASK = "get_security_info_task";
    public static final String OPERATION_CHECK_TASK = "operation_check_task";
    public static final String CHECK_PUBLISH_BIO_DETECT_TASK = "check_publish_bio_detect_task";
    public static final String TAG = "AccountManager";
    /**
     * Alipay authorization counts as successful only when both this result code and the status
     * below match exactly.
     */
    public static final String SUCCESS_AUTH_CODE_ALIPAY = "200";
    public static final String SUCCESS_AUTH_STATUS_ALIPAY = "9000";
    /**
     * Assigned only by init with a non-null value, so until then getToken, getImToken and
     * isRegistered use their fallbacks.
     */
    public CarpoolManager.TokenConstructor mTokenConstructor;

    /**
     * Notified only from refreshToken, and only when the refreshed account is registered.
     */
    public List<GetTokenListener> mGetTokenListenerList = new ArrayList<>();

    /**
     * Duplicates are dropped by an equals check, so adding the same listener twice still yields
     * one callback per refresh.
     */
    public void addValidTokenListener(GetTokenListener validTokenListener){
        if (null == mGetTokenListenerList){
            mGetTokenListenerList = new ArrayList<>();
        }
        if (!mGetTokenListenerList.contains(validTokenListener)){
            mGetTokenListenerList.add(validTokenListener);
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeValidTokenListener(GetTokenListener validTokenListener){
        if (null != mGetTokenListenerList && mGetTokenListenerList.contains(validTokenListener)){
            mGetTokenListenerList.remove(validTokenListener);
        }
    }


    public AuthByAlipay mAuthByAlipayManager = new AuthByAlipay();
    public AccountInfo mAccountInfo = new AccountInfo();
    public OperationStrategy operationStrategy;
    /**
     * True from the moment ScanCarDeviceActivity is launched for the in-car check until
     * finishOnboardBioDetect is called, and while true no second scan screen is opened.
     */
    public AtomicBoolean mOnboardBioDetecting = new AtomicBoolean(false);
    public static final int INNER_TOKENMANAGER = 1;
    public static final int OUTER_TOKENMANAGER = 2;
    /**
     * Set when cancellation has torn down the session, and cleared again by the next refresh that
     * reports a registered account, so teardown runs once per unregistered streak.
     */
    public AtomicBoolean mIsCancellation = new AtomicBoolean(false);
    /**
     * Source-retention marker for the INNER_TOKENMANAGER and OUTER_TOKENMANAGER ints; nothing
     * enforces the value, so any int compiles.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    public @interface TokenMode {}
    /**
     * Defaults to 0 until init runs; only OUTER_TOKENMANAGER is tested for, so 0,
     * INNER_TOKENMANAGER or any other value takes the CarpoolTokenManager branches.
     */
    public int mTokenMode;

    /**
     * Null until the first operationCheck call succeeds.
     */
    public OperationStrategy getOperationStrategy() {
        return operationStrategy;
    }

    public static AccountManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM creates INSTANCE when this holder class is first loaded, which happens on the first
     * getInstance call, and class initialization is thread-safe.
     */
    private static class SingletonHolder {
        public static final AccountManager INSTANCE = new AccountManager();
    }

    private AccountManager() {
    }

    public AccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    public interface GetTokenListener{
        void onGetToken(String token, String imToken, boolean isRegistered);
    }

    /*
     * Init manager
     */
    public void init(@TokenMode int tokenMode, CarpoolManager.TokenConstructor constructor) {
        LogUtil.d(TAG, "---=========== INIT Account Manager START ===========---");
        // A null constructor leaves both the mode and any earlier constructor untouched, so a
        // later valid init can still take effect.
        if (null != constructor) {
            mTokenMode = tokenMode;
            mTokenConstructor = constructor;
        } else {
            LogUtil.e(TAG, "--- TokenConstructor is NULL");
        }
        LogUtil.d(TAG, "---=========== INIT Account Manager END   ===========---");
    }

    /**
     * Only reports registration to the caller; unlike refreshToken it neither updates mAccountInfo
     * nor notifies token listeners.
     */
    public void login(final OnLoginCallback callback) {
        mTokenConstructor.generateToken(new CarpoolManager.OnTokenCallback() {
            @Override
            public void onGetToken(String token, String imToken, boolean isRegistered) {
                callback.onLogin(isRegistered);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }

    public void bindAliPay(final Activity activity, String authInfo, final BindAlipayCallback callback) {
        LogUtil.d(TAG, "bindAliPay, authInfo: "+ authInfo);
        // An empty or null authInfo fails at once with ERROR_AUTH_INFO and never opens the Alipay
        // flow.
        if (!TextUtils.isEmpty(authInfo)) {

            mAuthByAlipayManager.auth(authInfo, activity, authResult -> {
                LogUtil.d(TAG, "getAliPayAuthResult:" + authResult);
                if (TextUtils.equals(authResult.getResultStatus(), SUCCESS_AUTH_STATUS_ALIPAY)
                        && TextUtils.equals(authResult.getResultCode(), SUCCESS_AUTH_CODE_ALIPAY)) {
                    // The auth code is passed up for the caller to complete binding with the
                    // server; nothing is cached here.
                    String authCode = authResult.getAuthCode();
                    callback.onBindResult(authCode);
                } else {
                    LogUtil.d(TAG, "getAliPayAuthResult, onError:" + authResult.getMemo());
                    // The reported code comes from the result code only when an auth code is
                    // present, otherwise from the result status; for example, a failure with no
                    // auth code and status 6001 reports 6001.
                    String resultCode = null;
                    if (null != authResult.getAuthCode()) {
                        resultCode = authResult.getResultCode();
                    }
                    if (null == resultCode){
                        resultCode = authResult.getResultStatus();
                    }

                    if (null != callback){
                        String message = authResult.getMemo();
                        // For 6001 the memo text is replaced by a fixed message before reaching
                        // the callback.
                        if ("6001".equals(resultCode)){
                            message = "授权取消或失败";
                        }
                        // The chosen code string is parsed as an integer; ERROR_DATA_EMPTY is used
                        // only when both sources were null.
                        callback.onError(null != resultCode? Integer.valueOf(resultCode):CarpoolErrorCode.ERROR_DATA_EMPTY.getCode(), message);
                    }
                }
            });

        } else {
            callback.onError(CarpoolErrorCode.ERROR_AUTH_INFO.getCode(), CarpoolErrorCode.ERROR_AUTH_INFO.getMessage());
        }
    }

    /**
     * A plain relay to the server using the current token; no local state is changed on success.
     */
    public void unregister(final UnregisterCallback callback) {
        UserManagerApi.unregister(getToken(), new UnregisterCallback() {
            @Override
            public void onUnregisterSuccess() {
                callback.onUnregisterSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }


    /**
     * In outer-token mode the auth string comes from the server; in any other mode it is read
     * synchronously from CarpoolTokenManager and returned on the calling thread.
     */
    public void getAuthInfo(final GetAuthInfoCallback callback) {
        if (mTokenMode == OUTER_TOKENMANAGER) {
            UserManagerApi.getAuthInfo(callback);
        } else {
            callback.onGetAuthInfoResult(CarpoolTokenManager.getInstance().getAlipayAuthinfo());
        }
    }

    /**
     * Returns an empty string rather than null when init never received a constructor, so server
     * calls still run but with an empty token.
     */
    public String getToken() {
        if (null != mTokenConstructor) {
            return mTokenConstructor.getToken();
        }
        LogUtil.e(TAG, "Missing TokenConstructor!!!!");
        return "";
    }

    public String getImToken() {
        if (null != mTokenConstructor) {
            return mTokenConstructor.getImToken();
        }
        LogUtil.e(TAG, "Missing TokenConstructor!!!!");
        return "";
    }

    public boolean isRegistered() {
        if (null != mTokenConstructor) {
            return mTokenConstructor.isRegistered();
        }
        LogUtil.e(TAG, "Missing TokenConstructor!!!!");
        return false;
    }

    /**
     * Asks the constructor for a fresh token; the result decides between notifying listeners and
     * cancelling the session.
     */
    public void refreshToken() {
        if (null != mTokenConstructor) {
            mTokenConstructor.generateToken(new CarpoolManager.OnTokenCallback() {
                @Override
                public void onGetToken(String token, String imToken, boolean isRegistered) {
                    // The cached registration flag is updated in both branches before either is
                    // taken.
                    mAccountInfo.setRegistered(isRegistered);
                    if (isRegistered){
                        // Clearing the cancellation flag here lets a later unregistered result
                        // trigger teardown again.
                        mIsCancellation.compareAndSet(true, false);
                        ChatManager.getInstance().setmImToken(imToken);
                        // Listeners must not add or remove themselves inside onGetToken, because
                        // changing this ArrayList while it is being iterated throws
                        // ConcurrentModificationException.
                        for (GetTokenListener tokenListener:mGetTokenListenerList){
                            tokenListener.onGetToken(token, imToken, isRegistered);
                        }
                    }else {
                        cancellation();
                    }

                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        } else {
            LogUtil.e(TAG, "Missing TokenConstructor!!!!");
        }
    }

    /**
     * Shows a notice, stops the socket, push, chat and trip managers, and jumps to the login
     * screen, all guarded by mIsCancellation so repeated unregistered refreshes do this only once.
     */
    private void cancellation() {
        if (!mIsCancellation.get()){
            ToastUtil.showToast("您的账户尚未注册或已在支付宝解除授权");
            // The flag is set before the managers are destroyed, so a refresh arriving during
            // teardown finds it true and skips the block.
            mIsCancellation.compareAndSet(false, true);
            WebSocketManager.getInstance().destroy();
            PushMessageManager.getInstance().destroy();
            ChatManager.getInstance().destroy();
            TripManager.getInstance().destroy();
            GlobalUtil.jumpToLoginActivity();
        }
    }

    /**
     * Must be called when the scan flow ends, otherwise mOnboardBioDetecting stays true and every
     * later in-car check skips launching the scan screen.
     */
    public void finishOnboardBioDetect() {
        LogUtil.d(TAG, "Finished onboard bio detect");
        mOnboardBioDetecting.compareAndSet(true, false);
    }

    /**
     * Asks the server whether an in-car identity check is needed and, if so, opens
     * ScanCarDeviceActivity with the returned Wi-Fi BSSID and Bluetooth MAC as the "wifi" and
     * "bluetooth" extras.
     */
    public void checkOnboradBioDetect(final Context context) {
        LogUtil.d(TAG, "checkOnboradBioDetect FROM: " + context.getClass().toString());
        checkOnboardBioDetect(new CheckBioDetectCallback() {
            @Override
            public void onCheckBioDetect(boolean needBioDetect, String bssid, String btmac) {
                if (needBioDetect) {
                    if (mOnboardBioDetecting.get()) {
                        LogUtil.d(TAG, "Detecting onboard bio detect, can't recall!：" + context.getClass().toString());
                    } else {
                        // The flag is raised before startActivity, so a second check answered
                        // while the activity is starting is already blocked.
                        mOnboardBioDetecting.compareAndSet(false, true);
                        Intent intent = new Intent(context, ScanCarDeviceActivity.class);
                        intent.putExtra("wifi", bssid);
                        intent.putExtra("bluetooth", btmac);
                        context.startActivity(intent);
                    }
                }
            }

            // Never reached through checkOnboardBioDetect, which turns server errors into a
            // no-check-needed result.
            @Override
            public void onError(int code, String msg) {
                LogUtil.e(TAG, code, msg);
            }
        });
    }

    /**
     * In outer-token mode registration uses the current token; otherwise it goes through the
     * Alipay path with the register token held by CarpoolTokenManager.
     */
    public void register(String scppResult, final RegisterCallback callback) {
        if (mTokenMode == OUTER_TOKENMANAGER) {
            UserManagerApi.register(getToken(), scppResult, callback);
        } else {
            UserManagerApi.registerViaAlipay(CarpoolTokenManager.getInstance().getRegisterToken(), scppResult, callback);
        }

    }

    /**
     * The four requests run in parallel and the callback reflects only getUserInfo; the
     * bio-detect, security and operation results land in shared state later and keep retrying on
     * failure, with no completion signal.
     */
    public void updateUserInfo(final OnFinishCallback callback) {
        getUserInfo(callback);
        checkPublishBioDetect();
        GetSecurityInfo();
        operationCheck();
    }

    /**
     * On success replaces the user, vehicle, driver license and commute parts of mAccountInfo
     * together before calling onFinish, so the callback sees all four updated.
     */
    private void getUserInfo(final OnFinishCallback callback) {
        UserManagerApi.getUserInfo(getToken(), new GetUserInfoCallback() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "getUserInfo, onError:" + code + ", msg:" + msg);
                if (null != callback) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onGetUserInfo(UserInfo userInfo, VehicleInfo vehicleInfo, DriverLicenseInfo driverLicenseInfo, CommuteInfo commuteInfo) {

                LogUtil.d(TAG, "getUserInfo:" + JSON.toJSONString(userInfo) + ", vehicleInfo" + JSON.toJSONString(vehicleInfo)
                        + ", driverLicenseInfo" + JSON.toJSONString(driverLicenseInfo)
                        + ", commuteInfo" + JSON.toJSONString(commuteInfo));
                mAccountInfo.setUserInfo(userInfo);
                mAccountInfo.setVehicleInfo(vehicleInfo);
                mAccountInfo.setDriverLicenseInfo(driverLicenseInfo);
                mAccountInfo.setCommuteInfo(commuteInfo, false);
                if (null != callback) {
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * Stores whether publishing needs an identity check in mAccountInfo, retrying every three
     * seconds on error until a result arrives.
     */
    private void checkPublishBioDetect() {

        AuthApi.checkBioDetect(getToken(), "PUBLISH_CHECK", new CheckBioDetectCallback() {

            @Override
            public void onCheckBioDetect(boolean needBioDetect, String bssid, String btmac) {
                LogUtil.d(TAG, "onCheckBioDetect:" + needBioDetect);
                mAccountInfo.setNeedBioDetect(needBioDetect);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "checkPublishBioDetect, onError::" + code + ", msg:" + msg);
                // retry after 3 seconds
                ScheduleManager.schedule(CHECK_PUBLISH_BIO_DETECT_TASK, new Runnable() {
                    @Override
                    public void run() {
                        checkPublishBioDetect();
                    }
                }, 3000);
            }
        });
    }

    /**
     * Unlike the private version, this hands the raw result to the caller and neither caches it
     * nor retries.
     */
    public void checkPublishBioDetect(final CheckBioDetectCallback callback) {

        AuthApi.checkBioDetect(getToken(), "PUBLISH_CHECK", callback);
    }


    /**
     * Callers never receive onError from this wrapper: a failure is passed on as no check needed
     * with empty BSSID and MAC strings.
     */
    private void checkOnboardBioDetect(final CheckBioDetectCallback callback) {
        AuthApi.checkBioDetect(getToken(), "IN_CAR_CHECK", new CheckBioDetectCallback() {
            @Override
            public void onCheckBioDetect(boolean needBioDetect, String bssid, String btmac) {
                LogUtil.d(TAG, "CheckOnboardBioDetect:" + needBioDetect);
                callback.onCheckBioDetect(needBioDetect, bssid, btmac);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "CheckOnboardBioDetect, onError::" + code + ", msg:" + msg);
                callback.onCheckBioDetect(false, "", "");
            }
        });
    }

    /**
     * Caches SecurityInfo in mAccountInfo, which the emergency-contact and auto-share methods
     * below edit in place; on error it retries every three seconds without limit.
     */
    private void GetSecurityInfo() {

        UserManagerApi.getSecurityInfo(getToken(), new GetSecurityInfoCallback() {
            @Override
            public void onGetSecurityInfo(SecurityInfo securityInfo) {
                mAccountInfo.setSecurityInfo(securityInfo);
            }

            @Override
            public void onError(int code, String msg) {
                ScheduleManager.schedule(GET_SECURITY_INFO_TASK, new Runnable() {
                    @Override
                    public void run() {
                        GetSecurityInfo();
                    }
                }, 3000);
            }
        });

    }

    /**
     * Fetches the operation strategy through TripManager and stores it for getOperationStrategy,
     * retrying every three seconds on error.
     */
    private void operationCheck(){
        TripManager.getInstance().operationCheck(new OperationCheckCallback() {
            @Override
            public void onOperationCheck(OperationStrategy operationStrategy) {
                AccountManager.this.operationStrategy = operationStrategy;
            }

            @Override
            public void onError(int code, String msg) {
                ScheduleManager.schedule(OPERATION_CHECK_TASK, new Runnable() {
                    @Override
                    public void run() {
                        operationCheck();
                    }
                }, 3000);
            }
        });

    }


    /**
     * On server success the contact is also applied to the cached SecurityInfo, with oldMobile
     * naming the entry being replaced; a false result is passed on with the cache left unchanged.
     */
    public void setEmergencyContact(final String mobile, final String oldMobile, final String name, final SetEmergencyContactCallback callback) {
        // The server call takes name before oldMobile, the reverse of this method's parameter
        // order, so keep the two in step when editing either signature.
        UserManagerApi.setEmergencyContact(getToken(), mobile, name, oldMobile, new SetEmergencyContactCallback() {
            @Override
            public void onSetEmergencyContact(boolean result) {
                if (result) {
                    mAccountInfo.getSecurityInfo().addEmergencyContact(mobile, oldMobile, name);
                }
                callback.onSetEmergencyContact(result);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.e(TAG, "register,onError:" + code + ", msg:" + msg);
                callback.onError(code, msg);
            }
        });
    }


    /**
     * The cached SecurityInfo loses the contact only after the server reports success.
     */
    public void deleteEmergencyContact(final String mobile, final DeleteEmergencyContactCallback callback) {
        UserManagerApi.deleteEmergencyContact(getToken(), mobile, new DeleteEmergencyContactCallback() {
            @Override
            public void onDeleteEmergencyContact(boolean result) {
                if (result) {
                    mAccountInfo.getSecurityInfo().deleteEmergencyContact(mobile);
                }
                callback.onDeleteEmergencyContact(result);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.e(TAG, "register,onError:" + code + ", msg:" + msg);
                callback.onError(code, msg);
            }
        });
    }

    /**
     * The cached auto-share setting is updated only when the server reports success, so the cache
     * never runs ahead of the server.
     */
    public void updateAutoShareTrip(final int autoShareTrip, final CommonCallback callback) {
        UserManagerApi.updateAutoShareTrip(getToken(), autoShareTrip, new CommonCallback() {
            @Override
            public void onResponse(boolean result) {
                if (result) {
                    mAccountInfo.getSecurityInfo().setAutoShareTrip(autoShareTrip);
                }
                callback.onResponse(result);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.e(TAG, "register,onError:" + code + ", msg:" + msg);
                callback.onError(code, msg);
            }
        });
    }

    /**
     * Registers an A_PLUS device to the vehicle and, on success, records its device id on the
     * cached VehicleInfo.
     */
    public void registerAPlus(String vehicleId, final String deviceId, String boxAkAlias, String boxAkRef, final CommonCallback callback) {
        UserManagerApi.registerEquipment(getToken(), vehicleId,
                "A_PLUS", deviceId,
                boxAkAlias, boxAkRef, new CommonCallback() {
                    @Override
                    public void onResponse(boolean result) {
                        if (result) {
                            mAccountInfo.getVehicleInfo().setAPlusDeviceId(deviceId);
                        }
                        callback.onResponse(result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.e(TAG, "registerAPlus,onError:" + code + ", msg:" + msg);
                        callback.onError(code, msg);
                    }
                });

    }

    /**
     * On success the cached A_PLUS device id is blanked, mirroring registerAPlus; a false result
     * leaves it as it was.
     */
    public void unbindAPlus(String vehicleId, String deviceId, final CommonCallback callback) {
        UserManagerApi.unbindEquipment(getToken(), vehicleId, "A_PLUS", deviceId, new CommonCallback() {
            @Override
            public void onResponse(boolean result) {
                if (result) {
                    mAccountInfo.getVehicleInfo().setAPlusDeviceId("");
                }
                callback.onResponse(result);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.e(TAG, "unbindAPlus, onError:" + code + ", msg:" + msg);
                callback.onError(code, msg);
            }
        });

    }

}
