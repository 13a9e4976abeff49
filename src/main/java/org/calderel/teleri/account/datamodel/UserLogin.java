package org.calderel.teleri.account.datamodel;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.model.Account;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.repo.account.model.UserInfoB;

/**
 * Holds the A and B account state. The instance methods act on ourInstance, which is created when
 * the class loads.
 */
public class UserLogin {

    /**
     * Public and not final, so any code can assign a different instance here.
     */
    public static UserLogin ourInstance;

    static {
        // Loading comes first so the native methods are bound before ourInstance exists and anyone
        // can reach it.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UserLogin.class);
        ourInstance = new UserLogin();
    }

    public static native UserLogin getInstance();


    public static native void init();

    public final native void dataAInject(UserInfoA userInfoA);

    public final native void dataBInject(UserInfoB userInfoB);

    public static native void initA();

    public static native void initB();

    public static native void clearAllAccount();

    public static native void clearAccount(String authentype);

    public static native void setCurAccountB(UserInfoB userb);

    public final native void clearDataA();

    public final native void clearDataB();

    public static native <T extends Account> void resetAccount(T userInfo);

    public final native Account getAccountByPlat(String authenType);

    /**
     * The static isAccountBLogin and isAccountBLoginWithToken cover the without-token and
     * with-token checks by type code.
     */
    public final native boolean isAccountLoginB(String authenType, boolean checkToken);

    public static native boolean isAccountBLogin(String authenTypeCode);

    public static native boolean isAccountBLoginWithToken(String authenTypeCode);

    public static native boolean isCurAccountB(String oemCode);

    public static native boolean isExitAccountBLogin(String authenType);

    public static native UserInfoB getAccountB();

    public static native UserInfoA getAccountA();

    public static native UserInfoB getSMPVUserInfo();
}
