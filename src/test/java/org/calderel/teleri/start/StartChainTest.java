/*
 * Drives the app's start chain against a BackendServer shared by the class: splash, login by SMS
 * code, then the main screen. HomeMapTest and IndexPageTest reuse its BACKEND, LOGIN and
 * loginToMain. Activities are built one at a time from the Intent the previous screen started, so
 * openLogin, enter and the login click must come in that order. Before each test the account
 * statics are cleared by logging out. Each test also uses its own phone number, so accounts, codes
 * and devices one test leaves on the server don't reach another. Further cases cover token
 * refresh, wrong codes, the protocol dialog, new-intent extras and the device limit.
 */
package org.calderel.teleri.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.screen;
import static org.calderel.teleri.start.Screens.texts;
import static org.calderel.teleri.start.Screens.viewWithText;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.SPHelper;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/** The start chain as a user goes through it, against the back-end stand-in. */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartChainTest {
    /**
     * It is public so other test classes can start, stop and query the same server.
     */
    public static final BackendServer BACKEND = new BackendServer();
    /**
     * These class names are resolved through screen() at run time, which turns a failed lookup
     * into a skipped test.
     */
    static final String SPLASH = "org.calderel.teleri.activity.SplashActivity";
    static final String LOGIN = "org.calderel.teleri.activity.LoginActivity";
    static final String MAIN = "org.calderel.teleri.MainActivity";

    @BeforeClass
    public static void startBackend() throws Exception {
        // The app reads this property for its server URL, so it is set before any activity is
        // built.
        System.setProperty("teleri.backend.url", BACKEND.start());
        // CarEnv.call, used by otherPhoneLogsIn, sends its requests to this server.
        CarEnv.server = BACKEND;
    }

    @AfterClass
    public static void stopBackend() {
        BACKEND.stop();
        // It is reset so nothing after this class reaches a stopped server.
        CarEnv.server = null;
    }

    @Before
    public void loggedOut() {
        // App statics (account A) outlive Robolectric's per-test application.
        org.calderel.teleri.utils.ZXQUtils.LogOut();
    }

    /**
     * Needs a logged-out state, since the assertion requires the splash to send the user to login.
     * A stored valid token would lead elsewhere, as validTokenGoesStraightToMain shows.
     */
    static Activity openLogin() {
        Robolectric.buildActivity(screen(SPLASH)).setup();
        Intent next = nextActivity();
        assertEquals(LOGIN, next.getComponent().getClassName());
        return Robolectric.buildActivity(screen(LOGIN), next).setup().get();
    }

    /**
     * The box is clicked only when its state differs from agree, so it ends as asked. A null code
     * types whatever the server sent; an empty or other string is typed as given.
     */
    static void enter(Activity login, String phone, String code, boolean agree) {
        ((TextView) login.findViewById(R.id.edt_login_phone)).setText(phone);
        CheckBox box = login.findViewById(R.id.checkbox_confirm);
        if (box.isChecked() != agree) click(box);
        click(login.findViewById(R.id.get_verify_code_tv));
        waitUntil(() -> BACKEND.lastSmsCode(phone) != null);
        ((TextView) login.findViewById(R.id.edt_code)).setText(code != null ? code : BACKEND.lastSmsCode(phone));
    }

    /**
     * Logs in with the server's own code and returns the main screen built from the Intent the
     * login started. The test fails if that Intent points anywhere else.
     */
    public static Activity loginToMain(String phone, boolean agree) {
        Activity login = openLogin();
        enter(login, phone, null, agree);
        click(login.findViewById(R.id.btn_login_zxq));
        Intent next = nextActivity();
        assertEquals(MAIN, next.getComponent().getClassName());
        return Robolectric.buildActivity(screen(MAIN), next).setup().get();
    }

    @Test
    public void appStartSetsUpRecordsMessagesAndSdk() {
        assertNotNull(Framework.getDataRecord());
        assertNotNull(Framework.getPushReceiver());
        // The app's static instance must be the application Robolectric created for this test.
        assertEquals(RuntimeEnvironment.getApplication(), org.calderel.teleri.ZXQApplication.getInstance());
    }

    @Test
    public void mainRoutesOpenLogin() {
        // Called only so the test is skipped when the login class can't be loaded.
        screen(LOGIN);
        assertTrue(Router.route("zxq://main/login"));
        assertEquals(LOGIN, nextActivity().getComponent().getClassName());
    }

    @Test
    public void smsCodeLoginReachesTheThreeTabs() {
        Activity main = loginToMain("13800000001", true);
        assertEquals("13800000001", Framework.getAccount("A").getMobile());
        // The mine tab is pager page 2.
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_mine)));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void wrongOrEmptyCodeKeepsTheUserOnLogin() {
        Activity login = openLogin();
        enter(login, "13800000002", "", true);
        // With an empty code the login button stays disabled.
        assertFalse(login.findViewById(R.id.btn_login_zxq).isEnabled());
        // The wrong code is picked so it never matches the sent one: if the server sent 000000,
        // 111111 is typed.
        String wrong = "000000".equals(BACKEND.lastSmsCode("13800000002")) ? "111111" : "000000";
        ((TextView) login.findViewById(R.id.edt_code)).setText(wrong);
        click(login.findViewById(R.id.btn_login_zxq));
        // The refusal shows a toast and enables the button again; both must hold before the check.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && login.findViewById(R.id.btn_login_zxq).isEnabled());
        assertFalse(login.isFinishing());
    }

    @Test
    public void validTokenGoesStraightToMain() {
        loginToMain("13800000003", true);
        // Built without an Intent and with a valid token stored, the login screen finishes at once
        // and starts the main screen.
        Activity again = Robolectric.buildActivity(screen(LOGIN)).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MAIN, nextActivity().getComponent().getClassName());
    }

    @Test
    public void splashRefreshesAnExpiredToken() {
        loginToMain("13800000006", true);
        org.calderel.teleri.repo.account.model.UserInfoA account = org.calderel.teleri.account.datamodel.UserLogin.getAccountA();
        String expired = account.getAccessToken();
        // An expiry of 1 ms after the epoch is long past. Saving it to preferences is what lets
        // the splash read it.
        account.setExpires(1);
        account.saveToSP();
        Robolectric.buildActivity(screen(SPLASH)).setup();
        // After refreshing, the splash still goes to login. The stored token must then differ and
        // expire in the future.
        assertEquals(LOGIN, nextActivity().getComponent().getClassName());
        account = org.calderel.teleri.account.datamodel.UserLogin.getAccountA();
        assertFalse(expired.equals(account.getAccessToken()));
        assertTrue(account.getExpires() > System.currentTimeMillis());
    }

    @Test
    public void requestsAfterASplashRefreshCarryTheNewTokens() {
        // A 3000 ms lifetime lets tokens expire within the test. The finally restores two hours
        // even if login fails, since other tests share the server.
        BACKEND.setTokenTtl(3000);
        try {
            loginToMain("13800000009", true);
        } finally {
            BACKEND.setTokenTtl(2 * 3600_000L);
        }
        String oldB = org.calderel.teleri.account.datamodel.UserLogin.getAccountB().getToken();
        // Taking the later of the two expiries means both the A and B tokens have run out once the
        // wait ends.
        long expired = Math.max(org.calderel.teleri.account.datamodel.UserLogin.getAccountA().getExpires(),
                org.calderel.teleri.account.datamodel.UserLogin.getAccountB().getExpiry_time());
        waitUntil(() -> System.currentTimeMillis() > expired);
        // Clearing toasts means the check below only sees toasts from the restart.
        ShadowToast.reset();
        Robolectric.buildActivity(screen(SPLASH)).setup();
        // The login screen gets the splash's Intent and goes on to main; its started Intent feeds
        // the next line.
        Robolectric.buildActivity(screen(LOGIN), nextActivity()).setup();
        Activity main = Robolectric.buildActivity(screen(MAIN), nextActivity()).setup().get();
        // the login screen fetched the car-maker tokens anew; no request was refused as expired
        waitUntil(() -> !oldB.equals(org.calderel.teleri.account.datamodel.UserLogin.getAccountB().getToken()));
        // The expired-login message must not have been shown.
        assertFalse("登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());
    }

    @Test
    public void taobaoLoginAsksForAgreementThenReportsNotSignedIn() {
        Activity login = openLogin();
        click(login.findViewById(R.id.bt_tb_login));
        // Without the agreement ticked, the Taobao button only shows the tick-the-box toast.
        assertEquals(login.getString(R.string.txt_login_checkbox), ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.checkbox_confirm));
        click(login.findViewById(R.id.bt_tb_login));
        // After agreeing, a dialog opens; btn_ver_one is its button that goes on to sign in.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ver_one));
        waitUntil(() -> "淘宝登录服务不可用".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mainHandlesNewIntentExtrasAndStartsTheUpdateCheck() throws Exception {
        Activity main = loginToMain("13800000004", true);
        // Creating the main screen starts the update service.
        assertEquals("org.calderel.teleri.service.UpdateAPKService",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // getMethod finds public methods only, so this relies on MainActivity declaring
        // onNewIntent public.
        java.lang.reflect.Method onNewIntent = main.getClass().getMethod("onNewIntent", Intent.class);
        // The position extra selects that pager page; the finish action closes the screen.
        onNewIntent.invoke(main, new Intent().putExtra("position", 1));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        onNewIntent.invoke(main, new Intent().setAction("finish"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void protocolDialogAgreeAndDisagree() {
        loginToMain("13800000005", true);
        // Ticking the box on the login screen signed the protocol; unsigned, the main screen asks.
        assertFalse(SPHelper.getBoolean("show_protocol_dialog", true));
        // Setting the flag back makes the next main screen ask again.
        SPHelper.setPreference("show_protocol_dialog", true);
        Activity main = Robolectric.buildActivity(screen(MAIN)).setup().get();
        // Confirming clears the flag for good.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_protocol_confirm));
        assertFalse(SPHelper.getBoolean("show_protocol_dialog", true));
        SPHelper.setPreference("show_protocol_dialog", true);
        Activity second = Robolectric.buildActivity(screen(MAIN)).setup().get();
        // Cancelling finishes only the screen that asked, not the earlier one.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_protocol_cancel));
        assertTrue(second.isFinishing());
        assertFalse(main.isFinishing());
    }

    /** The colour at the middle of the view as drawn. */
    static int centre(android.view.View v) {
        // createBitmap throws for a zero width or height, so the view must be laid out.
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(drawn));
        // For a 48 by 48 view this reads the pixel at (24, 24).
        return drawn.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /** Another phone of the account logs in through the stand-in's own API; its answer. */
    static com.alibaba.fastjson.JSONObject otherPhoneLogsIn(String mobile, String deviceId) throws Exception {
        // The send comes first so the server holds a code to register with. The device name ends
        // in the id's last character, for example phone-2 gives Pixel 2.
        CarEnv.call("cyderen.cloud.zid.mp.verifycode.send", "mobile", mobile);
        return CarEnv.call("cyderen.cloud.zid.mp.regist4P", "mobile", mobile, "mvCode", BACKEND.lastSmsCode(mobile), "deviceId", deviceId,
                "deviceName", "Pixel " + deviceId.substring(deviceId.length() - 1));
    }

    @Test
    public void aPhoneTooManyListsTheAccountsDevicesAndADisabledPhoneIsTold() throws Exception {
        // three other phones already hold the account: this one is shown them to remove one
        for (String other : new String[]{"phone-1", "phone-2", "phone-3"}) otherPhoneLogsIn("13800000007", other);
        // With three other phones already registered, this login is sent to the device list.
        Activity login = openLogin();
        enter(login, "13800000007", null, true);
        click(login.findViewById(R.id.btn_login_zxq));
        Intent next = nextActivity();
        assertEquals("org.calderel.teleri.homepage.other.pki.PkiDevListActivity", next.getComponent().getClassName());
        org.calderel.teleri.homepage.other.pki.PkiDevListActivity list = Robolectric.buildActivity(
                org.calderel.teleri.homepage.other.pki.PkiDevListActivity.class, next).setup().get();
        // The list loads in the background and holds the three other phones, phone-1 first.
        waitUntil(() -> list.datas.size() == 3);
        assertEquals("phone-1", list.datas.get(0).getDeviceId());

        // the user picks the second phone and removes it with the account's SMS code (a wrong one is refused)
        androidx.recyclerview.widget.RecyclerView rows = list.recyclerView.getRefreshableView();
        waitUntil(() -> rows.getChildCount() == 3);
        // Row 1 is phone-2.
        click(rows.getChildAt(1).findViewById(R.id.radio_btn));
        assertTrue(list.datas.get(1).isCheck());
        Screens.show("device_list_at_login", list);
        assertTrue(texts(rows).containsAll(java.util.Arrays.asList("Pixel 1", "Pixel 2", "Pixel 3")));
        // the picked phone's button looks other than the others'
        assertFalse(centre(rows.getChildAt(1).findViewById(R.id.radio_btn)) == centre(rows.getChildAt(0).findViewById(R.id.radio_btn)));
        // The two unpicked rows must look alike.
        assertEquals(centre(rows.getChildAt(0).findViewById(R.id.radio_btn)), centre(rows.getChildAt(2).findViewById(R.id.radio_btn)));
        // Delete leads to the SMS screen that confirms the removal.
        click(list.findViewById(R.id.btn_del));
        Activity sms = Robolectric.buildActivity(org.calderel.teleri.account.message.MessageActivity.class, nextActivity()).setup().get();
        // The code is read before the request so the wait can tell when a new code arrives.
        String code = BACKEND.lastSmsCode("13800000007");
        click(sms.findViewById(R.id.get_verify_code_tv));
        waitUntil(() -> BACKEND.lastSmsCode("13800000007") != null && !BACKEND.lastSmsCode("13800000007").equals(code));
        String sent = BACKEND.lastSmsCode("13800000007");
        ((TextView) sms.findViewById(R.id.edt_verify_code)).setText(sent.equals("000000") ? "111111" : "000000");
        Screens.show("device_sms", sms);
        // Clearing toasts lets the wait see the refusal of the wrong code.
        ShadowToast.reset();
        click(sms.findViewById(R.id.bt_next));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // A refused code leaves all three phones.
        assertEquals(3, list.datas.size());
        ((TextView) sms.findViewById(R.id.edt_verify_code)).setText(sent);
        click(sms.findViewById(R.id.bt_next));
        // The right code removes phone-2 and closes the SMS screen.
        waitUntil(() -> list.datas.size() == 2 && sms.isFinishing());
        assertTrue(list.datas.stream().noneMatch(d -> "phone-2".equals(d.getDeviceId())));

        // another phone of the account disabled this one: the login says so
        String token = otherPhoneLogsIn("13800000008", "phone-1").getString("accessToken");
        CarEnv.call("cyderen.cloud.zid.mp.verifycode.send", "mobile", "13800000008");
        // Locks this device's id through the API, using the freshly sent SMS code as the password.
        CarEnv.call("cyderen.cloud.zid.mp.device.lock", "token", token, "deviceId", org.calderel.teleri.core.utils.Device.getId(),
                "password", BACKEND.lastSmsCode("13800000008"));
        Activity again = openLogin();
        enter(again, "13800000008", null, true);
        click(again.findViewById(R.id.btn_login_zxq));
        // The login must show a dialog containing the device-disabled text and stay open.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow()
                .getDecorView()).contains(again.getString(R.string.device_disable_content)));
        assertFalse(again.isFinishing());
    }
}
