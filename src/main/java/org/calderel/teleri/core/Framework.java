/*
 * Static registry shared by the whole app. Inject methods store implementations of the theme repo,
 * security box, data record manager, push receiver, JSON converter, user manual and accounts, and
 * the matching getters hand them back. Accounts live in one ArrayMap, keyed by platform for
 * regular accounts and by "temp_" plus an alias for temporary ones. The account getters return
 * null objects rather than null on a miss. The static initializer creates that map and installs
 * OnErrorResponse as RxJava's global error handler, so loading this class changes RxJava error
 * handling for the whole process.
 */
package org.calderel.teleri.core;

import android.util.ArrayMap;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.plugins.RxJavaPlugins;

import org.calderel.teleri.core.datarecord.IDataRecordManager;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.json.JsonConverter;
import org.calderel.teleri.core.model.Account;
import org.calderel.teleri.core.model.NullAccount;
import org.calderel.teleri.core.model.NullManualAccount;
import org.calderel.teleri.core.model.UserManual;
import org.calderel.teleri.core.push.PushReceiver;
import org.calderel.teleri.core.security.ISecurityBox;
import org.calderel.teleri.core.ui.IThemeRepo;

public class Framework {

    /**
     * Returns null until injectThemeRepo runs. The security box, data record manager and push
     * receiver getters behave the same way and have no default.
     */
    public static IThemeRepo getThemeRepo() {
        return sThemeRepo;
    }

    public static void injectThemeRepo(IThemeRepo repo) {
        sThemeRepo = repo;
    }

    public static ISecurityBox getSecurityBox() {
        return sISecurityBox;
    }

    public static void injectSecurityBox(ISecurityBox securityBox) {
        sISecurityBox = securityBox;
    }

    public static IDataRecordManager getDataRecord() {
        return iDataRecord;
    }

    public static void injectDataRecord(IDataRecordManager dataRecord) {
        iDataRecord = dataRecord;
    }

    public static PushReceiver getPushReceiver() {
        return pushReceiver;
    }

    public static void injectPushReceiver(PushReceiver pr) {
        pushReceiver = pr;
    }

    public static UserManual getAccountInject() {
        // 未登录或没有车时返回空对象，调用方不必判空
        return userManual != null ? userManual : new NullManualAccount();
    }

    /**
     * On a miss, a new NullAccount carrying the alias is built on every call and is not stored, so
     * two misses give two distinct objects.
     */
    public static Account getAccount(String alias) {
        Account account = accounts.get(alias);
        return account != null ? account : new NullAccount(alias);
    }

    public static Account getTempAccount(String alias) {
        // Temporary and regular accounts share one map, so a regular platform named "temp_x" and a
        // temporary alias "x" address the same entry. The NullAccount gets the bare alias, not the
        // prefixed key.
        Account account = accounts.get("temp_" + alias);
        return account != null ? account : new NullAccount(alias);
    }

    public static void injectAccount(Account account) {
        // Entries are keyed by getPlatform(), so injecting a second account for the same platform
        // replaces the first.
        accounts.put(account.getPlatform(), account);
    }

    public static void injectTempAccount(Account account, String alias) {
        accounts.put("temp_" + alias, account);
    }

    public static void injectManualAccount(UserManual userManual) {
        Framework.userManual = userManual;
    }

    public static JsonConverter getJsonConverter() {
        // A GsonConverter is created lazily only when nothing has been injected. Injecting null
        // makes the next call create a fresh GsonConverter.
        if (jsonConverter == null) jsonConverter = new org.calderel.teleri.core.json.GsonConverter();
        return jsonConverter;
    }

    public static void injectJsonConverter(JsonConverter jsonConverter) {
        Framework.jsonConverter = jsonConverter;
    }

    public static void setSplashed(boolean splashed) {
        Framework.splashed = splashed;
    }

    public static boolean isSplashed() {
        return splashed;
    }

    public static JsonConverter jsonConverter;
    public static ArrayMap<String, Account> accounts;
    public static UserManual userManual;
    /**
     * Defaults to false. RestoreAspect, SuperActivity and SuperFragment read false as meaning the
     * splash screen has not run in this process.
     */
    public static boolean splashed;
    public static ISecurityBox sISecurityBox;
    public static IThemeRepo sThemeRepo;
    public static IDataRecordManager iDataRecord;
    public static PushReceiver pushReceiver;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Framework.class);
        // The map is created here so the account methods work before any injection.
        accounts = new ArrayMap<>();
        iDataRecord = null;
        RxJavaPlugins.setErrorHandler(OnErrorResponse.getInstance());
    }

}
