/*
 * Exercises LoginPresenter against a local BackendServer: the verify-code request, a login with
 * the server's recorded code, the token-expiry check, a wrong-code reply and the Taobao sign-in
 * path. Before each test, setUp wires the framework by hand (context pool, SDK keys, HTTP
 * executors, theme repository and the error-toast route) and pushes an activity for the presenter
 * and its dialogs. The LoginView stub records each callback as a string in events. Tests wait on
 * that list because presenter calls return before the server answers.
 */
package org.calderel.teleri.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.calderel.teleri.start.Screens.waitUntil;

import android.app.Activity;
import android.app.Application;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.BMSdkConfig;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.analytics.datarecord.DataRecordManager;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.start.Screens;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/**
 * Login rules against the back-end stand-in: SMS code sent and checked, a wrong code answered with
 * the server's message, the saved token's validity. (ZXQApplication waits in pending/, so the test
 * sets up what its initModels would.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPresenterTest {
    /**
     * One server per class; its address goes into the SDK property before the first test and is
     * cleared after the last.
     */
    static final BackendServer BACKEND = new BackendServer();
    /**
     * JUnit makes a new instance per test method, so each test starts with an empty event log.
     */
    final List<String> events = new ArrayList<>();
    LoginPresenter presenter;

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty(BMSdkConfig.BACKEND_URL_PROPERTY, BACKEND.start() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(BMSdkConfig.BACKEND_URL_PROPERTY);
        BACKEND.stop();
    }

    @Before
    public void setUp() {
        // All of this runs before every test, so each presenter meets the same freshly injected
        // framework state.
        Application app = RuntimeEnvironment.getApplication();
        ContextPool.init(app);
        BMFramework.init(app);
        // initModels sets no app secret; signing needs one (see the report to core-cyderen)
        BMSdkConfig.APP_KEY = "login";
        BMSdkConfig.APP_SECRET = "login-secret";
        Framework.injectDataRecord(DataRecordManager.Companion.getInstance());
        // the app's executors (FrameworkUI) and its error toast route (main Module)
        BMFramework.injectHttpExecutor(new org.calderel.teleri.secure.net.HttpExecutorA());
        BMFramework.injectHttpExecutor(new org.calderel.teleri.secure.net.HttpExecutorB());
        // the theme the login loads once the car-maker tokens are in
        Framework.injectThemeRepo(new org.calderel.teleri.ui.theme.ThemeRepository(""));
        // Server error messages reach the user through this route, which is where the wrong-code
        // test reads its toast.
        org.calderel.teleri.core.route.Router.register(new org.calderel.teleri.main.route.ErrorToastHandler());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is pushed onto ContextPool and also handed to the presenter.
        ContextPool.push(activity);
        // Each callback adds one tagged string; success and error add the mobile or the error
        // code, so tests can match exact outcomes.
        presenter = new LoginPresenter(new LoginView() {
            public void requestVerifyCodeSuccess(String json) { events.add("codeSent"); }
            public void requestVerifyCodeFailed() { events.add("codeFailed"); }
            public void banMaLoginFailed() { events.add("failed"); }
            public void banMaLoginReturnError(String code) { events.add("error " + code); }
            public void banMaLoginSuccess(UserInfoA user) { events.add("success " + user.getMobile()); }
        }, activity);
    }

    @Test
    public void smsCodeLogsInAndTheTokenCountsUntilItExpires() {
        presenter.getVerifyCode("13900000001");
        waitUntil(() -> events.contains("codeSent"));
        // Uses the code the server last recorded for this number, so the success event must carry
        // the same mobile.
        presenter.banMaLogin("13900000001", BACKEND.lastSmsCode("13900000001"), null, true);
        waitUntil(() -> events.contains("success 13900000001"));
        // Right after login the saved account has not expired, so checkTokenTime is true; setting
        // expires one millisecond into the past and saving it through resetAccount turns it false.
        assertTrue(presenter.checkTokenTime());
        UserInfoA account = UserLogin.getAccountA();
        account.setExpires(System.currentTimeMillis() - 1);
        UserLogin.resetAccount(account);
        assertFalse(presenter.checkTokenTime());
    }

    @Test
    public void wrongCodeIsAnsweredWithTheServersMessage() {
        presenter.getVerifyCode("13900000002");
        waitUntil(() -> events.contains("codeSent"));
        // Picks a code sure to differ from the one sent: 111111 if the real code happens to be
        // 000000, otherwise 000000.
        String wrong = "000000".equals(BACKEND.lastSmsCode("13900000002")) ? "111111" : "000000";
        presenter.banMaLogin("13900000002", wrong, null, true);
        waitUntil(() -> events.stream().anyMatch(e -> e.startsWith("error")));
        // The toast shows the server's message, and a single wrong attempt must give exactly one
        // error callback.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(1, events.stream().filter(e -> e.startsWith("error")).count());
    }

    @Test
    public void taobaoSignInReportsNotSignedIn() {
        // tbLogin shows a dialog first; clicking its btn_ver_one button carries on, and the
        // sign-in then fails with the service-unavailable toast.
        presenter.tbLogin(true, null);
        Screens.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(org.calderel.teleri.R.id.btn_ver_one));
        waitUntil(() -> events.contains("failed"));
        assertEquals("淘宝登录服务不可用", ShadowToast.getTextOfLatestToast());
    }
}
