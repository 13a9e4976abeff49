/*
 * Verifies the app token with the server and, when the check reports an error, runs Taobao login
 * or authorization to match the Taobao account against the account saved in the app. checkToken
 * stores the presenter in a field that later calls share, sends the token with device details, and
 * calls showLogin on an error response. showLogin either reads the user id from an existing SDK
 * session or logs in first. On success, getTbUserIDSussessHandler compares that id with the saved
 * Taobao account: a match sends the new sid through updateSid, and a mismatch logs out and opens
 * LoginActivity. Failures end in toasts chosen by error code.
 */
package org.calderel.teleri.functionmodel.taobao;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.activity.LoginActivity;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.model.BmRelated_accounts;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.PackageUtil;
import org.calderel.teleri.core.utils.PhoneInfoUtil;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.executor.base.ZXQConfig;
import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.executor.base.request.BaseRequestA;
import org.calderel.teleri.login.tblogin.SimpleTbLoginListener;
import org.calderel.teleri.login.tblogin.TbLoginManager;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.utils.LoginUtils;
import org.calderel.teleri.utils.ZXQUtils;

/**
 * 使用方式：
 * TBTokenHelper.getInstance()
 *  .checkToken( BasePresenterImpl presenter, Activity activity );
 * 当淘宝授权信息有误，直接出现淘宝授权框
 */
public class TBTokenHelper {

    /**
     * The single instance is created eagerly, so dPresnter is shared by all callers, and updateSid
     * uses the presenter from the most recent checkToken call.
     */
    public static final TBTokenHelper ourInstance = new TBTokenHelper();

    public static TBTokenHelper getInstance() {
        return ourInstance;
    }

    public final String TAG = ZXQConfig.HTTP_LOG_TAG + "_tbtoken";
    /**
     * Set only by checkToken; until then, updateSid does nothing.
     */
    public BasePresenterImpl dPresnter;

    public void checkToken( BasePresenterImpl presenter, final Activity activity ) {

        this.dPresnter = presenter;
        // The request body holds the current token, the device id, systemType "2", the model, the
        // manufacturer, the build display string, the short app version and "Android_" plus the OS
        // release, for example "Android_13".
        Map params = new ArrayMap();
        params.put("token", UserLogin.getAccountA().getToken());
        params.put("deviceId", Device.getId());
        params.put("systemType", "2");
        params.put("deviceModel", PhoneInfoUtil.getDeviceModel());
        params.put("deviceBrand", Build.MANUFACTURER);
        params.put("hardVersion", Build.DISPLAY);
        params.put("softVersion", PackageUtil.shortVersionName());
        params.put("systemVersion", "Android_" + Build.VERSION.RELEASE);
        BaseRequestA request = new BaseRequestA();
        org.calderel.teleri.executor.base.request.Build build = new org.calderel.teleri.executor.base.request.Build();
        build.params(params);
        build.apiName( "cyderen.cloud.zid.mp.token.check");
        request.build_2(build);

        // The response is parsed into UserInfoB; a good response leads nowhere further, and only
        // an error reported by checkResErrorWithToast triggers showLogin.
        presenter.httpRequest(request, new IBaseInter<UserInfoB>() {

            @Override
            public UserInfoB preResponse(String result) throws Exception {
                return Json.from(result, UserInfoB.class);
            }

            @Override
            public void onResponse(UserInfoB info, Exception e) {
                if (checkResErrorWithToast(info, e)) {
                    showLogin( activity );
                    return;
                }
            }
        });
    }

    public void install() {

    }

    /**
     * 登录 or 授权
     * 1 若用户id一致，更新sid
     * 2 若用户id不一致，退出登录，跳转到登录界面
     */
    public final void showLogin( Activity activity ) {

        if (activity == null) {
            return;
        }
        // With an active SDK session only the user id is fetched. Otherwise the login UI runs
        // first, and only that branch handles onTbFailure through tbShowLoginErrorHandler.
        if (TbLoginManager.isTbSdkLoginStatus()) {
            LoggerUtils.d( TAG, "tb login" );
            TbLoginManager.getYunOsUserId(new SimpleTbLoginListener(){

                @Override
                public void onTbAndGetUserIdSuccess(String userId) {
                    super.onTbAndGetUserIdSuccess(userId);
                    getTbUserIDSussessHandler(activity, userId);
                }

                @Override
                public void onTbAndGetUserIdFailure(int errorCode, String errorMsg) {
                    super.onTbAndGetUserIdFailure(errorCode, errorMsg);

                    doWithGetUserIDFailure( errorCode, errorMsg );
                }
            } );

        } else {
            TbLoginManager.tbLoginAndGetYunOsUserId(activity, new SimpleTbLoginListener() {
                @Override
                public void onTbAndGetUserIdSuccess(String yunOsUserID) {
                    super.onTbAndGetUserIdSuccess(yunOsUserID);
                    getTbUserIDSussessHandler(activity, yunOsUserID);
                }

                @Override
                public void onTbAndGetUserIdFailure(int errorCode, String errorMsg) {
                    super.onTbAndGetUserIdFailure(errorCode, errorMsg);
                    LoggerUtils.e( TAG, "sam LoginService_error" + errorCode + "@@" + errorMsg);
                    doWithGetUserIDFailure(errorCode, errorMsg);
                }

                @Override
                public void onTbFailure(int errorCode, String errorMsg) {
                    super.onTbFailure(errorCode, errorMsg);
                    tbShowLoginErrorHandler(errorCode, errorMsg);
                }
            });
        }
    }

    public void getTbUserIDSussessHandler(final Activity activity, final String yunOsUserID) {
        if (activity == null) {
            return;
        }
        // An empty id from the SDK is ignored without any message.
        if (StringUtils.isEmpty(yunOsUserID)) {
            return;
        }

        final BmRelated_accounts finalRAccount = LoginUtils.getTbInfo();
        // If no Taobao account is saved, or it has no user id, the user only sees a "not exist"
        // toast and no request is sent.
        if (finalRAccount == null || TextUtils.isEmpty(finalRAccount.getUserId())) {
            UIUtils.runOnUiThread(new Thread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showToast(R.string.login_taobao_notexist);
                }
            }));
        } else {

            // For example, SDK id "123" and saved id "123" send updateSid with the current token
            // and TbLoginManager's open sid.
            if (yunOsUserID.equals(finalRAccount.getUserId())) {
                UIUtils.runOnUiThread(new Thread(new Runnable() {
                    @Override
                    public void run() {
                        updateSid( setupdateSidUrl( TbLoginManager.getOpenSid()), true);
                    }
                }));
            } else {
                UIUtils.runOnUiThread(new Thread(new Runnable() {
                    @Override
                    public void run() {

                        //提示当前淘宝账号与原账号不匹配
                        String tip = ZXQApplication.getContext().getResources().getString(R.string.mainstate_taobao_notmath, finalRAccount.getName());
                        AppUtils.showToast(tip);
                        // On a mismatch, the toast names the saved account, then the Taobao
                        // session and the app session are both logged out before the login screen
                        // opens.
                        logoutTaobao(activity);
                        ZXQUtils.LogOut();
                        Intent intent = new Intent(ZXQApplication.getContext(), LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes the existing activities, so
                        // Back cannot return to screens of the logged-out session.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    }
                }));
            }
        }

    }

    /**
     * 淘宝取消授权
     */
    public final void logoutTaobao(Activity activity) {
        if (activity == null) {
            return;
        }
        // A null listener is passed, so the logout result is not observed here.
        TbLoginManager.tbLogout(activity, null);
    }

    /**
     * 授权错误之后的提示
     * <p>
     * 10099  网络断开
     * 15、10003、10004、10005、10010  提示取消授权
     * 其他  提示授权错误及错误码
     */
    public final void tbShowLoginErrorHandler(int errorCode, String errorMsg) {

        // Code 10099 shows the network message, and 10003, 10004, 10005, 10010 and 15 share the
        // cancel message. Any other code shows the generic error with the code and message
        // appended, for example code 7 and message "x" give "...code:7msg:x".
        if (errorCode == 10099) {
            UIUtils.shortToast(UIUtils.getString(R.string.network_disconnected));
            //无网络
        } else if (errorCode == 10003 || errorCode == 10004 || errorCode == 10005 || errorCode == 10010) {
            UIUtils.shortToast(UIUtils.getString(R.string.tb_authorize_cancel));
        } else if (errorCode == 15) {
            UIUtils.shortToast(UIUtils.getString(R.string.tb_authorize_cancel));
        } else {
            UIUtils.shortToast(UIUtils.getString(R.string.login_dia_tbauthorizeerror) + "code:" + errorCode + "msg:" + errorMsg);
        }
    }

    /**
     * 获取用户ID失败之后的提示
     */
    public final void doWithGetUserIDFailure(int errorCode, String errorMsg) {
        // Only -1000 and 50003 show a toast; any other failure code is dropped silently.
        if (errorCode == -1000 || errorCode == 50003) {
            UIUtils.shortToast(UIUtils.getString(R.string.tb_error_50003));
        }
    }

    /**
     * Builds the sid update body from the current app token and the given Taobao open sid.
     */
    public final Map setupdateSidUrl( String tbOpenSid ) {
        Map params = new ArrayMap();
        params.put("token", UserLogin.getAccountA().getToken());
        params.put("sid", tbOpenSid);
        return params;
    }

    /**
     * Returns without sending anything when checkToken has not stored a presenter.
     */
    public final void updateSid(Map params, boolean flag) {
        if(dPresnter == null) {
            return;
        }
        final BaseRequestA request = new BaseRequestA();
        org.calderel.teleri.executor.base.request.Build build = new org.calderel.teleri.executor.base.request.Build();
        build.apiName( "cyderen.cloud.zid.mp.sid.update");
        build.params(params);
        request.build_2(build);
        // The raw IBaseInter overrides nothing, so the server's reply to the sid update is not
        // handled here.
        dPresnter.httpRequest(request, new IBaseInter(){
        } );
    }
}
