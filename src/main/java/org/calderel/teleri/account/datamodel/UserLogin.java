/*
 * Holds the app's two accounts, A and B, in Framework and persists them in the SPUtils user file.
 * One instance is created in the static block, and the static methods route through it. init
 * restores both accounts at startup from what was saved earlier. Every change to the B account
 * goes through resetAccount, so its token is also handed to BMFramework. getAccountA and
 * getAccountB never return null: when Framework holds no account of the right type, they inject an
 * empty one and return it.
 */
package org.calderel.teleri.account.datamodel;

import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.core.Framework;
import android.text.TextUtils;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.model.Account;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.repo.account.model.UserInfoB;

public class UserLogin {

    public static UserLogin ourInstance;

    /** 用户文件里存 B 账号 JSON 的键 */
    public static final String SP_B_KEY = "userinfo_b";

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UserLogin.class);
        ourInstance = new UserLogin();
    }

    public static UserLogin getInstance() {
        return ourInstance;
    }


    public static void init() {
        initA();
        initB();
    }

    public final void dataAInject(UserInfoA userInfoA) {
        Framework.injectAccount(userInfoA);
        userInfoA.saveToSP();
    }

    public final void dataBInject(UserInfoB userInfoB) {
        // B 账号（车厂账号）自身不落盘，这里按 JSON 存一份，重启后由 initB 取回
        resetAccount(userInfoB);
        // 按车厂下发的令牌类型发请求时取该车厂的临时账号，当前 B 账号就是它所在车厂的账号
        if (!TextUtils.isEmpty(userInfoB.getOemCode())) {
            Framework.injectTempAccount(userInfoB, userInfoB.getOemCode());
        }
        // Written after the Framework injection; initB reads this key back and skips it when it is
        // empty.
        SPUtils.putString(SPUtils.SP_USER_FILE_NAME, SP_B_KEY, com.alibaba.fastjson.JSON.toJSONString(userInfoB));
    }

    public static void initA() {
        String json = SPUtils.getString(SPUtils.SP_USER_FILE_NAME, UserInfoA.SP_OEM_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            Framework.injectAccount(UserInfoA.fromJsonStr(json));
        }
    }

    public static void initB() {
        String json = SPUtils.getString(SPUtils.SP_USER_FILE_NAME, SP_B_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            // Restoring through resetAccount also reapplies the saved token via
            // AccountHelper.changeUserbToken.
            resetAccount(UserInfoB.fromJsonStr(json));
        }
    }

    public static void clearAllAccount() {
        clearAccount("A");
        clearAccount("B");
    }

    public static void clearAccount(String authentype) {
        // Any type other than "A", including null, clears the B account.
        if ("A".equals(authentype)) {
            ourInstance.clearDataA();
        } else {
            ourInstance.clearDataB();
        }
    }

    public static void setCurAccountB(UserInfoB userb) {
        ourInstance.dataBInject(userb);
    }

    public final void clearDataA() {
        UserInfoA userInfoA = getAccountA();
        userInfoA.clearUserInfo();
        // Saving the cleared info overwrites what initA would restore.
        userInfoA.saveToSP();
    }

    public final void clearDataB() {
        getAccountB().clearUserInfo();
        // The empty string makes initB skip restoring B on the next start.
        SPUtils.putString(SPUtils.SP_USER_FILE_NAME, SP_B_KEY, "");
    }

    public static <T extends Account> void resetAccount(T userInfo) {
        Framework.injectAccount(userInfo);
        if (userInfo instanceof UserInfoB) {
            AccountHelper.changeUserbToken((UserInfoB) userInfo);
        }
    }

    public final Account getAccountByPlat(String authenType) {
        return Framework.getAccount(authenType);
    }

    public final boolean isAccountLoginB(String authenType, boolean checkToken) {
        UserInfoB userInfoB = getAccountB();
        // A non-empty authenType must equal the B account's OEM code, or the result is false; an
        // empty authenType skips this match.
        if (!TextUtils.isEmpty(authenType) && !authenType.equals(userInfoB.getOemCode())) {
            return false;
        }
        // With checkToken, only isLogin counts; without it, a non-zero id is enough, so id 7 with
        // isLogin false gives true.
        return checkToken ? userInfoB.isLogin() : userInfoB.getId() != 0 || userInfoB.isLogin();
    }

    public static boolean isAccountBLogin(String authenTypeCode) {
        return ourInstance.isAccountLoginB(authenTypeCode, false);
    }

    public static boolean isAccountBLoginWithToken(String authenTypeCode) {
        return ourInstance.isAccountLoginB(authenTypeCode, true);
    }

    public static boolean isCurAccountB(String oemCode) {
        return oemCode != null && oemCode.equals(getAccountB().getOemCode());
    }

    public static boolean isExitAccountBLogin(String authenType) {
        return isAccountBLogin(authenType);
    }

    public static UserInfoB getAccountB() {
        Account account = Framework.getAccount("B");
        if (!(account instanceof UserInfoB)) {
            account = new UserInfoB();
            Framework.injectAccount(account);
        }
        return (UserInfoB) account;
    }

    public static UserInfoA getAccountA() {
        Account account = Framework.getAccount("A");
        if (!(account instanceof UserInfoA)) {
            account = new UserInfoA();
            Framework.injectAccount(account);
        }
        return (UserInfoA) account;
    }

    public static UserInfoB getSMPVUserInfo() {
        return getAccountB();
    }
}
