package org.calderel.teleri.core;

import android.util.ArrayMap;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.plugins.RxJavaPlugins;

import org.calderel.teleri.core.datarecord.IDataRecordManager;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.json.JsonConverter;
import org.calderel.teleri.core.model.Account;
import org.calderel.teleri.core.model.UserManual;
import org.calderel.teleri.core.push.PushReceiver;
import org.calderel.teleri.core.security.ISecurityBox;
import org.calderel.teleri.core.ui.IThemeRepo;

/**
 * State lives in public static fields next to native getters and injectors. The static block loads
 * the native library before assigning accounts.
 */
public class Framework {

    public static native IThemeRepo getThemeRepo();

    public static native void injectThemeRepo(IThemeRepo repo);

    public static native ISecurityBox getSecurityBox();

    public static native void injectSecurityBox(ISecurityBox securityBox);

    public static native IDataRecordManager getDataRecord();

    public static native void injectDataRecord(IDataRecordManager dataRecord);

    public static native PushReceiver getPushReceiver();

    public static native void injectPushReceiver(PushReceiver pr);

    public static native UserManual getAccountInject();

    public static native Account getAccount(String alias);

    public static native Account getTempAccount(String alias);

    public static native void injectAccount(Account account);

    public static native void injectTempAccount(Account account, String alias);

    public static native void injectManualAccount(UserManual userManual);

    public static native JsonConverter getJsonConverter();

    public static native void injectJsonConverter(JsonConverter jsonConverter);

    public static native void setSplashed(boolean splashed);

    public static native boolean isSplashed();

    public static JsonConverter jsonConverter;
    /**
     * ArrayMap is not thread-safe, so concurrent access needs outside synchronization.
     */
    public static ArrayMap<String, Account> accounts;
    public static UserManual userManual;
    public static boolean splashed;
    public static ISecurityBox sISecurityBox;
    public static IThemeRepo sThemeRepo;
    public static IDataRecordManager iDataRecord;
    public static PushReceiver pushReceiver;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Framework.class);
        accounts = new ArrayMap<>();
        iDataRecord = null;
        // Installed the first time this class is touched. RxJava sends exceptions it cannot
        // deliver to an onError here instead of to its default, which crashes the thread.
        // setErrorHandler throws if RxJavaPlugins has been locked down.
        RxJavaPlugins.setErrorHandler(OnErrorResponse.getInstance());
    }

}
