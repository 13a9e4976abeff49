/*
 * Checks whether a vehicle's OEM account can be used and, if so, takes the user through an
 * authorization-code and PIN step before calling back. authCodeCheckNew finds the VIN in the
 * cached vehicle list. If the OEM account has a login token, it either calls onSuccess at once
 * (PIN flag set) or opens the auth-code dialog. Otherwise checkUserExist looks up the bound OEM
 * mobile and asks the server whether that user exists, then either continues the same way or
 * routes to the OEM registration page. The auth-code dialog hands its code to inputPinCode, whose
 * PIN check ends in onSuccess, and one static loading dialog covers the two network requests.
 */
package org.calderel.teleri.oemregister;

import android.app.Activity;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.BmGetOemAccountBean;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.bindcar.bean.CheckUserExistBean;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.base.ICallBack;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.route.RouteListener;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.dialog.AuthCodeDialog;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.model.request.user.CheckUserExistRequest;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.repo.account.request.user.BmGetBindOemAccountRequestA;
import org.calderel.teleri.security.helper.PinCodeHelper;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.utils.ToastUtil;
import org.calderel.teleri.ui.widget.CustomDialog;
import org.calderel.teleri.ui.widget.LoadingDialog;
import org.calderel.teleri.ui.widget.SimpleBaseDialog;

/**
 * Holds only static members and keeps no state besides the shared loading dialog, so its methods
 * can be called from any activity without an instance.
 */
public class OemRegistHelper {
    /**
     * Shared by every call, and created with whichever activity reaches showLoadingDialog first.
     * It is released by closeLoadingDialog, so the next check creates it for its own activity.
     */
    public static LoadingDialog mLoadingDialog;

    /**
     * Called at most once per successful pass through the check; no failure callback exists, so a
     * cancelled dialog, a failed request or an unmatched VIN simply ends with no call.
     */
    public interface OemRegistCallBack {
        void onSuccess();
    }

    /**
     * 校验车辆的OEM账号与授权码
     *
     * @param activity           Activity
     * @param vinInfoBean        车辆信息
     * @param oemRegistCallBack  回调
     */
    public static void authCodeCheckNew(final Activity activity, final VinInfoBean vinInfoBean, final String account, final OemRegistCallBack oemRegistCallBack) {
        // A null vehicle ends the check silently, without calling the callback.
        if (vinInfoBean == null) return;

        // Only vehicles present in this cache are handled; if no cached entry has the same VIN the
        // loop finishes and nothing happens.
        List<VinInfoBean> vinInfoBeanList = PCHelper.getVinListCache();

        for (VinInfoBean bean : vinInfoBeanList) {
            if (bean.getVin().equals(vinInfoBean.getVin())) {
                // With a token for this OEM code the server lookup is skipped; without one,
                // checkUserExist fetches the mobile and checks the account before going on.
                if (UserLogin.isAccountBLoginWithToken(vinInfoBean.getVehicleOemCode())) {
                    // The PIN flag is read from the cached entry for this VIN, not from the passed
                    // bean, so it reflects the cache.
                    if (PCHelper.getVinInfoBean(vinInfoBean.getVin()).isVehiclePinCodeFlag()) {
                        oemRegistCallBack.onSuccess();
                    } else {
                        // The account label joins OEM code and mobile with "::", for example code
                        // "AB" and mobile "12345" give "AB::12345".
                        showAuthDialog(activity, true, vinInfoBean.getVehicleOemCode() + "::" + vinInfoBean.getMobile(), vinInfoBean, oemRegistCallBack);
                    }
                } else {
                    checkUserExist(activity, vinInfoBean, oemRegistCallBack);
                }
                // Returns after the first matching VIN so a vehicle is handled once.
                return;
            }
        }
    }

    public static void showAuthDialog(final Activity activity, final boolean isNeedVin, final String account, final VinInfoBean vinInfoBean, final OemRegistCallBack oemRegistCallBack) {
        // The dialog is keyed by the vehicle's VIN; the listener below decides what happens after
        // the user acts on it.
        AuthCodeDialog.show(activity, vinInfoBean.getVin(), account, new AuthCodeDialog.OnBtnClickListener() {

            @Override
            public void successClick(final String authCode) {
                // A valid code moves on to the PIN step, and isNeedVin true selects the OemRegist
                // PIN type with the VIN and OEM code.
                inputPinCode(activity, authCode, isNeedVin, vinInfoBean, oemRegistCallBack);
            }

            @Override
            public void okClick(final String errCode) {
                // Only the two codes tested below open a dialog; an empty or any other code shows
                // nothing.
                if (TextUtils.isEmpty(errCode)) return;
                if ("14682".equals(errCode)) {
                    // The dialog is shown before its texts and layout are set, so the setters
                    // apply to the visible dialog.
                    SimpleBaseDialog customDialog = new CustomDialog(activity);
                    customDialog.show();
                    customDialog.setTitleText(R.string.auth_code_error_many_times);
                    customDialog.setTitleTextSize(16);
                    customDialog.setHintText(R.string.auth_code_error_hint);
                    customDialog.setIKnowLayout();
                } else if ("14681".equals(errCode)) {
                    SimpleBaseDialog customDialog = new CustomDialog(activity);
                    customDialog.show();
                    customDialog.setMessage(R.string.auth_code_overtime);
                    customDialog.setIKnowLayout();
                }
            }

            @Override
            public void cancelClick() { }
        });
    }

    public static void inputPinCode(final Activity activity, final String defaultAuthCode, final boolean isNeedVin, final VinInfoBean vinInfoBean, final OemRegistCallBack callBack) {
        // A fresh presenter is created per call and handed to PinCodeHelper for its requests.
        final BasePresenterImpl basePresenter = new BasePresenterImpl();
        PinCodeHelper pinCodeHelper;
        // An empty auth code uses the plain constructor whatever isNeedVin says; otherwise
        // isNeedVin picks between the Map type and the OemRegist type, which also needs the VIN
        // and OEM code.
        if (TextUtils.isEmpty(defaultAuthCode)) {
            pinCodeHelper = new PinCodeHelper(activity, basePresenter);
        } else {
            if (!isNeedVin)
                pinCodeHelper = new PinCodeHelper(activity, basePresenter, defaultAuthCode, PinCodeHelper.PinType.Map);
            else
                pinCodeHelper = new PinCodeHelper(activity, basePresenter, defaultAuthCode, vinInfoBean.getVin(), vinInfoBean.getVehicleOemCode(), PinCodeHelper.PinType.OemRegist);
        }
        // The result string is ignored; reaching directResponse is enough to report success.
        pinCodeHelper.checkPinCode(new ICallBack() {
            @Override
            public void directResponse(String result) {
                callBack.onSuccess();
            }
        });
    }

    /**
     * Two requests run in sequence: the second needs the mobile produced by the first.
     */
    public static void checkUserExist(final Activity activity, final VinInfoBean vinInfoBean, final OemRegistCallBack oemRegistCallBack) {
        if (vinInfoBean == null) return;
        // The dialog stays up across both requests and is closed by whichever consumer ends the
        // chain.
        showLoadingDialog(activity);
        final String vehicleOemCode = vinInfoBean.getVehicleOemCode();
        new BmGetBindOemAccountRequestA(vehicleOemCode)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) throws Exception {
                        // The mobile comes from the bound OEM account when the response has one,
                        // and falls back to the logged-in A account's mobile when the response or
                        // its mobile is empty.
                        String mobile = null;
                        if (!StringUtils.isEmpty(response)) {
                            BmGetOemAccountBean bean = Json.from(response, BmGetOemAccountBean.class);
                            mobile = bean.getOemMobile();
                        }
                        if (TextUtils.isEmpty(mobile)) {
                            mobile = UserLogin.getAccountA().getMobile();
                        }
                        // Stores the chosen mobile on the caller's bean, which the account label
                        // below is built from.
                        vinInfoBean.setMobile(mobile);
                        new CheckUserExistRequest(vinInfoBean.getVehicleOemCode(), mobile)
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String successJson) throws Exception {
                                        closeLoadingDialog();
                                        LoggerUtils.d("ZXQ", "checkUserExist_successJson:" + successJson);
                                        CheckUserExistBean checkUserExistBean = null;
                                        // A parse failure is printed and a toast is shown. The
                                        // dialog is already closed and the callback is not called.
                                        try {
                                            checkUserExistBean = Json.from(successJson, CheckUserExistBean.class);
                                            // Status "1" continues to the PIN flag check; any
                                            // other status sends the user to registration.
                                            if ("1".equals(checkUserExistBean.status)) {
                                                if (PCHelper.getVinInfoBean(vinInfoBean.getVin()).isVehiclePinCodeFlag()) {
                                                    oemRegistCallBack.onSuccess();
                                                } else {
                                                    String account = vinInfoBean.getVehicleOemCode() + "::" + vinInfoBean.getMobile();
                                                    showAuthDialog(activity, true, account, vinInfoBean, oemRegistCallBack);
                                                }
                                            } else {
                                                // 跳转OEM账号注册页面
                                                List<VinInfoBean> vinInfoBeanList = PCHelper.getVinListCache();

                                                // Each cached entry with a matching VIN triggers a
                                                // route, passing that entry serialized to JSON.
                                                for (final VinInfoBean bean1 : vinInfoBeanList) {
                                                    if (bean1.getVin().equals(vinInfoBean.getVin())) {
                                                        Router.route("zxq://account/oem_regist",
                                                                Json.to(bean1),
                                                                new RouteListener() {
                                                                    @Override
                                                                    public void onResult(String result) {
                                                                        // Only the exact result "OEMLOIGNSUCCESS" continues
                                                                        // to the auth-code dialog, built from the cached
                                                                        // entry; any other result is logged and the flow
                                                                        // stops.
                                                                        if (result.equals("OEMLOIGNSUCCESS")) {
                                                                            String account = bean1.getVehicleOemCode() + "::" + bean1.getMobile();
                                                                            showAuthDialog(activity, true, account, bean1, oemRegistCallBack);
                                                                        } else {
                                                                            LogUtils.i("oemregist result = " + result);
                                                                        }
                                                                    }
                                                                }
                                                        );
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtil.show(R.string.request_server_error_trylater);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        closeLoadingDialog();
                                        // Closing first means the dialog is gone before the shared
                                        // error handler reports the failure.
                                        OnErrorResponse.getInstance().accept(throwable);
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same handling as the inner request, for a failure of the bound-account
                        // lookup.
                        closeLoadingDialog();
                        OnErrorResponse.getInstance().accept(throwable);
                    }
                });

    }

    public static void showLoadingDialog(Activity activity) {
        // The dialog is built with the first activity passed in and reused until
        // closeLoadingDialog clears it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(activity);
        }
        // Skipping show when already visible lets nested or repeated checks share one dialog.
        if (mLoadingDialog.isShowing()) return;
        mLoadingDialog.show();
    }

    public static void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Clearing the field even when the dialog was not showing forces the next
        // showLoadingDialog to build a new one for the current activity.
        mLoadingDialog = null;
    }
}
