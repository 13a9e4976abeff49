/*
 * Fetches the user's OEM accounts through GetOemTokensRequest and caches them. Each valid entry
 * becomes a UserInfoB stored through AccountHelper.putOemCodeLoginStr, and one of them becomes the
 * current account B through UserLogin.resetAccount. requestOemUsers and loadServerOemUsers return
 * an Observable for the caller to subscribe to, and LoginPresenter hands in lists it has already
 * parsed. isHasAccount subscribes by itself and answers through OemUserInter.
 */
package org.calderel.teleri.login;

import android.text.TextUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import org.calderel.teleri.account.datamodel.AccountHelper;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.utils.Json;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;

import org.calderel.teleri.bean.OemUserBean;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.login.inter.OemUserInter;
import org.calderel.teleri.login.tblogin.TbLoginManager;
import org.calderel.teleri.model.request.open.GetOemTokensRequest;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.repo.account.model.UserInfoB;

/**
 * Loads OEM user tokens for a logged-in account.
 */
public class OemTokenLoad {

    public static String TAG = OemTokenLoad.class.getSimpleName();

    // Loads the bundled J2C library (no native bodies remain in this class).
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemTokenLoad.class);
    }

    /**
     * 从后台去拿取OemUserList
     */
    public static Observable<Boolean> requestOemUsers(UserInfoA userInfoA) {
        // The request carries account A's token, its id as a string, and the open sid from
        // TbLoginManager, so userInfoA must be non-null.
        GetOemTokensRequest getOemTokensRequest = new GetOemTokensRequest(
                userInfoA.getToken(),
                userInfoA.getId() + "",
                TbLoginManager.getOpenSid()
        );
        // Emits true for each response once caching is done; which account handlerData picks does
        // not change the value. Request errors pass through to the subscriber, and no scheduler is
        // set here.
        return getOemTokensRequest.prepare().flatMap(s -> {
            LogUtils.d(TAG, "loadServerOemUsers 成功===" + s);
            handlerData(s, "");
            return Observable.just(true);
        });
    }

    public static UserInfoB handlerData(String json, String oemCode) {
        // Every OEM account answered is cached; the one of oemCode, or when it is empty of the
        // current OEM code, is returned.
        return handlerData(Json.fromList(json, OemUserBean.class), oemCode);
    }

    /** The OEM accounts already read (the login screen's token refresh hands them in the same way). */
    public static UserInfoB handlerData(List<OemUserBean> oemUsers) {
        return handlerData(oemUsers, "");
    }

    /**
     * Every entry with a value is cached. The pick is the last entry whose code equals wanted, or
     * else the first valid entry. Example: with current code "A", an empty oemCode and entries B
     * then A, wanted is "A"; B is taken first, A replaces it, and A is returned. With entries B
     * then C, B is returned. A null list or no valid entry returns null and leaves the current
     * account alone. Account B must be non-null.
     */
    private static UserInfoB handlerData(List<OemUserBean> oemUsers, String oemCode) {
        UserInfoB curAccountB = UserLogin.getAccountB();
        String curOemCode = curAccountB.getOemCode();
        String wanted = TextUtils.isEmpty(oemCode) ? curOemCode : oemCode;
        UserInfoB current = null;
        if (oemUsers != null) {
            for (OemUserBean bean : oemUsers) {
                if (bean == null || bean.getValue() == null) {
                    continue;
                }
                UserInfoB userInfoB = setUserInfoB(new UserInfoB(), bean.getValue());
                userInfoB.setOemCode(bean.getOemCode());
                AccountHelper.putOemCodeLoginStr(userInfoB);
                if (current == null || TextUtils.equals(wanted, bean.getOemCode())) {
                    current = userInfoB;
                }
            }
        }
        if (current != null) {
            // new tokens of the current car maker: the car the user chose (selectVin) stays current
            if (TextUtils.equals(curOemCode, current.getOemCode()) && !TextUtils.isEmpty(curAccountB.getVin())) {
                current.setVin(curAccountB.getVin());
                current.setRelation(curAccountB.getRelation());
                current.setLicensePlateNumber(curAccountB.getLicensePlateNumber());
            }
            UserLogin.resetAccount(current);
        }
        return current;
    }

    /**
     * Copies the bean's fields onto userInfoB and returns it. carBodyName is copied only when
     * non-null, so a value already on userInfoB survives a response without one. The OEM code is
     * not set here; handlerData sets it from the outer bean.
     */
    public static UserInfoB setUserInfoB(UserInfoB userInfoB, OemUserBean.ValueBean bean) {
        userInfoB.setToken(bean.token);
        userInfoB.setId(bean.user_id);
        userInfoB.setExpiry_time(bean.expiry_time);
        userInfoB.setUser_name(bean.user_name);
        userInfoB.nick_name = bean.nick_name;
        userInfoB.mobile = bean.mobile;
        userInfoB.vin = bean.vin;
        userInfoB.setOem_name(bean.oem_name);
        userInfoB.setUpload_dt_required(bean.upload_dt_required);
        if (bean.carBodyName != null) {
            userInfoB.carBodyName = bean.carBodyName;
        }
        return userInfoB;
    }

    /**
     * Asks by oemCode alone. OemTokenLoad$1 handles the response on the main thread, and errors go
     * to OemTokenLoad$2.
     */
    public static void isHasAccount(String oemCode, OemUserInter oemUserInter) {
        new GetOemTokensRequest(oemCode).prepare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OemTokenLoad$1(oemUserInter, oemCode), new OemTokenLoad$2(oemUserInter));
    }

    /**
     * Returns the same Observable as requestOemUsers for the same account.
     */
    public static Observable<Boolean> loadServerOemUsers(UserInfoA userInfoA) {
        return requestOemUsers(userInfoA);
    }

}
