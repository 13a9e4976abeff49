package org.calderel.teleri.login;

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
 * Loads OEM user tokens for a logged-in account. Every member except requestOemUsers has a native
 * body.
 */
public class OemTokenLoad {

    public static String TAG = OemTokenLoad.class.getSimpleName();

    // The native method bodies of this class live in the bundled native library.
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemTokenLoad.class);
    }

    /**
     * 从后台去拿取OemUserList
     */
    public static Observable<Boolean> requestOemUsers(UserInfoA userInfoA) {
        // Built from the account token, the id as a string and the Taobao open sid; an id of 42 is
        // sent as "42".
        GetOemTokensRequest getOemTokensRequest = new GetOemTokensRequest(
                userInfoA.getToken(),
                userInfoA.getId() + "",
                TbLoginManager.getOpenSid()
        );
        return getOemTokensRequest.prepare().flatMap(s -> {
            LogUtils.d(TAG, "loadServerOemUsers 成功===" + s);
            // The UserInfoB returned by handlerData is not used here.
            handlerData(s, "");
            // Emits true for any successful response. Request failures arrive as the observable's
            // error, never as false.
            return Observable.just(true);
        });
    }

    public static native UserInfoB handlerData(String json, String token);

    public static native UserInfoB setUserInfoB(UserInfoB userInfoB, OemUserBean.ValueBean bean);

    public static native void isHasAccount(String oemCode, OemUserInter oemUserInter);

    public static native Observable<Boolean> loadServerOemUsers(UserInfoA userInfoA);

}
