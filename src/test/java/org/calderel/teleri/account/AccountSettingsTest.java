/*
 * Drives account settings end to end as a user would. Each test logs in through
 * StartChainTest.loginToMain, clicks through the screens, and opens each started activity from its
 * recorded intent with open. Results are checked against the shared backend, and the tests also
 * read and change its recorded SMS codes, PINs and stored data directly. Class setup points
 * teleri.backend.url and CarEnv at StartChainTest.BACKEND, and each test starts logged out. The
 * helpers settings and oemAccountSecurity cover the common navigation paths, waitUntil bridges
 * asynchronous loads, and contrast with luminance checks text legibility in the device list.
 */
package org.calderel.teleri.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.show;
import static org.calderel.teleri.start.Screens.viewWithText;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cyderen.sdk.authoritymanager.BMAuthorizationManagerConfig;
import com.cyderen.sdk.authoritymanager.ui.BMAuthorizationManagerActivity;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.account.devicemanager.DeviceManagerActivity;
import org.calderel.teleri.account.message.MessageActivity;
import org.calderel.teleri.account.route.ForgotPinPhoneCheckActivity;
import org.calderel.teleri.activity.SharedCameraActivity;
import org.calderel.teleri.bindcar.BindCarMainActivity;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.login.BindCarActivationActivity;
import org.calderel.teleri.login.CarpoolTokenLoad;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的 → 设置 下的账号设置各项，从启动、登录起按用户点击走 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSettingsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The app (through the property) and CarEnv calls must reach the same server, so that the
        // codes and changes the test sees match what the screens use.
        System.setProperty("teleri.backend.url", StartChainTest.BACKEND.start());
        CarEnv.server = StartChainTest.BACKEND;
    }

    @AfterClass
    public static void stopBackend() {
        // Only CarEnv is reset; the server is shared with StartChainTest and the property stays
        // set.
        CarEnv.server = null;
    }

    @Before
    public void loggedOut() {
        // Each test logs in with its own phone number, so logging out first stops a previous
        // test's account from carrying over.
        org.calderel.teleri.utils.ZXQUtils.LogOut();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A component class that cannot be loaded fails the test as an assertion instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** 登录，我的 → 设置 */
    static Activity settings(String phone) {
        Activity main = StartChainTest.loginToMain(phone, true);
        // The mine tab is found by its visible label inside nav_tab, so a change to that string
        // breaks the lookup.
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_mine)));
        click(main.findViewById(R.id.imv_settings));
        return open(nextActivity());
    }

    /** 设置 → 账号设置 → 车厂账号一行 → 账号与安全 */
    static OemAccountSecurityActivity oemAccountSecurity(String phone) {
        Activity settings = settings(phone);
        click(settings.findViewById(R.id.setting_account));
        AccountBindSettingActivity account = open(nextActivity());
        RecyclerView rows = account.findViewById(R.id.rv_oem_account);
        // Car-maker rows load asynchronously, so the first row is clicked only once one exists; it
        // opens that account's security screen.
        waitUntil(() -> rows.getChildCount() > 0);
        click(rows.getChildAt(0));
        return open(nextActivity());
    }

    static String token() {
        // Reads the token of the current A account, which is set only after a login.
        return UserLogin.getAccountA().getToken();
    }

    /** 车厂账号用密码登录（后端替身 loginWithAuthcode）：成功则返回 true */
    static boolean oemLogin(String phone, String password) throws Exception {
        // True when the server's response carries a data object, false otherwise.
        return CarEnv.call("loginWithAuthcode", "mobile", phone, "password", password) != null;
    }

    /** 图片验证码显示出来后，后端替身记下的那个码 */
    static String pictureCode(ModifyPhoneCheckActivity check, String phone) {
        // First waits until an image is shown, the code field is empty and the server holds a code
        // for this phone, then waits a further 1.5 seconds before reading, so a code replaced
        // during that time is the one returned.
        waitUntil(() -> check.verifyCodeImage.getDrawable() != null && check.verifyCodeEdit.length() == 0
                && StartChainTest.BACKEND.lastSmsCode(phone) != null);
        long settle = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > settle);
        return StartChainTest.BACKEND.lastSmsCode(phone);
    }

    @Test
    public void phoneNumberIsChangedAfterThePasswordAndPictureCode() throws Exception {
        String phone = "13800002801";
        Activity settings = settings(phone);
        // Sets the account password on the server directly, so the test knows it is abc123.
        CarEnv.call("changePassword", "token", token(), "new_password", "abc123");
        click(settings.findViewById(R.id.setting_account));
        AccountBindSettingActivity account = open(nextActivity());
        click(account.findViewById(R.id.rl_account_phone));
        // Opening the check screen requests a picture code, which pictureCode reads back from the
        // server.
        ModifyPhoneCheckActivity check = open(nextActivity());
        String picture = pictureCode(check, phone);

        // The first attempt pairs a wrong password with the right picture code; the expected toast
        // and the absence of a started activity show the check failed on the password.
        check.passwordEdit.setText("wrong123");
        check.verifyCodeEdit.setText(picture);
        // Reset so that the wait below sees only the toast caused by this click.
        ShadowToast.reset();
        click(check.findViewById(R.id.ll_mofify_next));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(check.getString(R.string.modify_phone_number_pswd_check), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivity());

        // 密码错一次后换了一张图片验证码
        check.passwordEdit.setText("abc123");
        // pictureCode is called again to read the replacement code now on screen.
        check.verifyCodeEdit.setText(pictureCode(check, phone));
        show("modify_phone_check", check);
        click(check.findViewById(R.id.ll_mofify_next));
        // The right password with a fresh picture code leads to the new-number screen.
        ModifyPhoneActivity modify = open(nextActivity());
        modify.phoneEt.setText("13800002802");
        click(modify.getVerifyCodeTv);
        // The new number's SMS code is taken from the server's record for that number.
        waitUntil(() -> StartChainTest.BACKEND.lastSmsCode("13800002802") != null);
        modify.codeEt.setText(StartChainTest.BACKEND.lastSmsCode("13800002802"));
        click(modify.savBtn);
        waitUntil(modify::isFinishing);
        // The server's own account record must now hold the new mobile number.
        assertEquals("13800002802", CarEnv.call("cyderen.cloud.zid.mp.account.get", "token", token()).getString("mobile"));
    }

    @Test
    public void passwordIsChangedFromTheCarMakerAccountAndTheNextLoginUsesIt() throws Exception {
        String phone = "13800002803";
        OemAccountSecurityActivity security = oemAccountSecurity(phone);
        // Sets a known password on the server before the change screen is used.
        CarEnv.call("changePassword", "token", token(), "new_password", "abc123");
        show("oem_account_security", security);
        click(security.findViewById(R.id.tv_modify_password));
        ResetPasswordActivity change = open(nextActivity());
        change.mEdtOldPassword.setText("abc123");
        change.mEdtNewPassword.setText("ab12");
        change.mEdtConfirmPassword.setText("ab12");
        click(change.mBtn);
        // The four-character ab12 is rejected on the screen, with the format error left visible.
        assertEquals(android.view.View.VISIBLE, change.mTvNewPasswordFormatError.getVisibility());

        change.mEdtNewPassword.setText("xyz789");
        change.mEdtConfirmPassword.setText("xyz789");
        click(change.mBtn);
        waitUntil(change::isFinishing);
        // The server now accepts only the new password: a login with xyz789 succeeds and one with
        // the old abc123 fails.
        assertTrue(oemLogin(phone, "xyz789"));
        assertFalse(oemLogin(phone, "abc123"));
        // The security screen is still open underneath, and its back button finishes it.
        click(security.findViewById(R.id.back));
        assertTrue(security.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        String phone = "13800002804";
        OemAccountSecurityActivity security = oemAccountSecurity(phone);
        click(security.findViewById(R.id.tv_forget_password));
        ForgotPasswordActivity forgot = open(nextActivity());
        show("forgot_password", forgot);
        // The SMS code is read from the server's record instead of a message.
        click(forgot.mGetVerifyCodeTv);
        waitUntil(() -> StartChainTest.BACKEND.lastSmsCode(phone) != null);
        forgot.mCodeEditText.setText(StartChainTest.BACKEND.lastSmsCode(phone));
        click(forgot.mBtn);
        // A correct code leads to the reset screen, where both password fields hold the same
        // value.
        LoginResetPasswordActivity reset = open(nextActivity());
        reset.mPassWdEdit.setText("new123");
        reset.mPassWdSecEdit.setText("new123");
        click(reset.mBtn);
        waitUntil(reset::isFinishing);
        // The server's login accepts the password set through the reset screen.
        assertTrue(oemLogin(phone, "new123"));
    }

    @Test
    public void forgottenPinGoesThroughTheSmsCodeAndTheOwnersId() throws Exception {
        String phone = "13800002805";
        OemAccountSecurityActivity security = oemAccountSecurity(phone);
        // The PIN row opens the list of the car-maker account's cars.
        click(security.findViewById(R.id.ll_pin_code));
        OemAccountCarListActivity cars = open(nextActivity());
        RecyclerView rows = cars.findViewById(R.id.rv_oem_car);
        waitUntil(() -> rows.getChildCount() > 0);
        // Sets an owner name on the server's record for the first car; the ID screen later shows
        // it with only the first character visible followed by **.
        StartChainTest.BACKEND.car(cars.vinInfoBeanList.get(0).getVin()).ownerName = "王小明";
        show("oem_car_list", cars);
        click(rows.getChildAt(0).findViewById(R.id.tv_forget_pin_code));
        Intent next = nextActivity();
        if (!cars.vinInfoBeanList.get(0).isVehiclePinCodeFlag()) {
            // 未设过 PIN 码的车：这一键是设置 PIN 码
            assertEquals(SettingPinActivity.class.getName(), next.getComponent().getClassName());
            // Marks the car as having a PIN and rebinds the list, so the same button becomes the
            // forgot-PIN action; idling lets the RecyclerView rebind before the second click.
            cars.vinInfoBeanList.get(0).setVehiclePinCodeFlag(true);
            cars.mAdapter.notifyDataSetChanged();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            click(rows.getChildAt(0).findViewById(R.id.tv_forget_pin_code));
            next = nextActivity();
        }
        ForgotPasswordActivity forgot = open(next);
        // isFromPin shows that the forgot screen was opened for a PIN and not for a password.
        assertTrue(forgot.isFromPin);
        click(forgot.mGetVerifyCodeTv);
        waitUntil(() -> StartChainTest.BACKEND.lastSmsCode(phone) != null);
        forgot.mCodeEditText.setText(StartChainTest.BACKEND.lastSmsCode(phone));
        click(forgot.mBtn);
        // Reset before opening the ID screen, so any toast seen below comes from that screen's own
        // load.
        ShadowToast.reset();
        ForgotPinPhoneCheckActivity id = open(nextActivity());
        // Waits for either the owner name from the server or an error toast; the null-toast
        // assertion then tells the two apart.
        waitUntil(() -> id.mStrRealName != null || ShadowToast.getTextOfLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(id.getString(R.string.pin_owner_name, "王**"), id.mTvUserName.getText().toString());
        show("forgot_pin_id", id);
        // After an ID number is entered, the next intent carries the pin_error_dialog mode, the
        // car's vin and the typed ID to InputPinCodeActivity.
        id.mEtIDNum.setText("110105199003071234");
        click(id.mBtNext);
        Intent pin = nextActivity();
        assertEquals(InputPinCodeActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals("pin_error_dialog", pin.getStringExtra("goactivite"));
        assertEquals(cars.vinInfoBeanList.get(0).getVin(), pin.getStringExtra("vin"));
        assertEquals("110105199003071234", pin.getStringExtra("id_code"));
    }

    @Test
    public void aPinSetFromTheCarMakersCarListLeadsBackToTheListShowingItSet() throws Exception {
        String phone = "13800002812";
        // Adds a second car to this phone's account, so the list must show two rows to go through.
        StartChainTest.BACKEND.addCar(phone, "LSTAND13800002813", null);
        OemAccountSecurityActivity security = oemAccountSecurity(phone);
        click(security.findViewById(R.id.ll_pin_code));
        // Kept as a controller so the list can be paused, stopped and later restarted, as when the
        // user leaves it and comes back.
        ActivityController<OemAccountCarListActivity> list = Robolectric.buildActivity(OemAccountCarListActivity.class, nextActivity()).setup();
        OemAccountCarListActivity cars = list.get();
        RecyclerView rows = cars.findViewById(R.id.rv_oem_car);
        waitUntil(() -> rows.getChildCount() == 2);
        show("pin_car_list", cars);
        // One PIN per car, each checked on the server against that car's vin.
        String[] pins = {"135790", "246810"};
        for (int i = 0; i < 2; i++) {
            String vin = cars.vinInfoBeanList.get(i).getVin();
            // Rows are found by their VIN: label, so the right row is used whatever its position.
            android.view.View row = rowOf(rows, "VIN:" + vin);
            // A car without a PIN offers the set action but no reset action.
            assertNull(viewWithText(row, cars.getString(R.string.reset_pin_code)));
            click(viewWithText(row, cars.getString(R.string.set_pin_code)));
            // Pausing and stopping the list before the PIN flow lets restart and resume below
            // reload it on return.
            list.pause().stop();
            SettingPinActivity identity = open(nextActivity());
            ((TextView) identity.findViewById(R.id.edt_name)).setText("王小明");
            ((TextView) identity.findViewById(R.id.edt_id)).setText("11010519900307123X");
            click(identity.findViewById(R.id.tv_code));
            // hadGetVerifyCode becomes true once the code request has gone out; only then does the
            // server hold this phone's code.
            waitUntil(() -> identity.hadGetVerifyCode);
            ((TextView) identity.findViewById(R.id.edt_code)).setText(StartChainTest.BACKEND.lastSmsCode(phone));
            show("pin_identity_" + i, identity);
            click(identity.findViewById(R.id.btn_next));
            InputPinCodeActivity first = open(nextActivity());
            show("pin_first_" + i, first);
            // The same PIN is typed on both pages; after the second page the server stores it for
            // this vin.
            PinCodeTest.type(first, pins[i]);
            InputPinCodeAgainActivity again = open(nextActivity());
            show("pin_again_" + i, again);
            PinCodeTest.type(again, pins[i]);
            waitUntil(again::isFinishing);
            assertEquals(pins[i], StartChainTest.BACKEND.pin(phone, vin));
            // 设好后两页PIN码和身份页都关了，回到车辆列表：这辆车已是重置/忘记PIN码
            assertTrue(first.isFinishing() && identity.isFinishing());
            // After coming back, the car's row must offer both the reset and the forgot actions.
            list.restart().resume();
            waitUntil(() -> viewWithText(rowOf(rows, "VIN:" + vin), cars.getString(R.string.reset_pin_code)) != null);
            assertNotNull(viewWithText(rowOf(rows, "VIN:" + vin), cars.getString(R.string.forget_pin_code)));
            show("pin_car_list_set_" + i, cars);
        }
        // 重置PIN码：先输原PIN码，再两次新的，回到列表
        String vin = cars.vinInfoBeanList.get(0).getVin();
        // Reset first asks for the current PIN in a dialog, typed through HomeAlarmPinTest's
        // helpers.
        click(viewWithText(rowOf(rows, "VIN:" + vin), cars.getString(R.string.reset_pin_code)));
        org.calderel.teleri.homepage.home.HomeAlarmPinTest.typeIn(org.calderel.teleri.homepage.home.HomeAlarmPinTest.pinDialog(), pins[0]);
        list.pause().stop();
        InputPinCodeActivity first = open(nextActivity());
        // The new PIN is typed twice and replaces the old one on the server for the first car.
        PinCodeTest.type(first, "864200");
        InputPinCodeAgainActivity again = open(nextActivity());
        PinCodeTest.type(again, "864200");
        waitUntil(again::isFinishing);
        assertTrue(first.isFinishing());
        assertEquals("864200", StartChainTest.BACKEND.pin(phone, vin));
        list.restart().resume();
        waitUntil(() -> viewWithText(rowOf(rows, "VIN:" + vin), cars.getString(R.string.reset_pin_code)) != null);
    }

    @Test
    public void taobaoRowOpensItsScreen() throws Exception {
        Activity settings = settings("13800002806");
        click(settings.findViewById(R.id.setting_account));
        AccountBindSettingActivity account = open(nextActivity());
        click(account.findViewById(R.id.rl_account_taobao));
        ModifyTaobaoAccountActivity taobao = open(nextActivity());
        show("modify_taobao", taobao);
        // A fresh account shows not_bound on this screen as well as on the bind-setting row.
        assertEquals(taobao.getString(R.string.not_bound), taobao.taobaoAccountView.getText().toString());
        click(taobao.findViewById(R.id.btn_modify_taobaoaccount));
        // 淘宝登录服务的替身不让人登录
        assertEquals("淘宝登录服务不可用", ShadowToast.getTextOfLatestToast());
        // The failed login leaves the screen open.
        assertFalse(taobao.isFinishing());
        show("account_bind_setting", account);
        // The bind-setting screen is still open underneath, and its back button finishes it.
        click(account.findViewById(R.id.back));
        assertTrue(account.isFinishing());
    }

    @Test
    public void authorisationManagerOpensWithItsPage() throws Exception {
        Activity settings = settings("13800002807");
        click(settings.findViewById(R.id.setting_authorize));
        org.robolectric.android.controller.ActivityController<BMAuthorizationManagerActivity> controller =
                Robolectric.buildActivity(BMAuthorizationManagerActivity.class, nextActivity()).create();
        BMAuthorizationManagerActivity page = controller.get();
        assertEquals(BMAuthorizationManagerConfig.url, shadowOf(page.mWebView).getLastLoadedUrl());
        // the page comes from this machine's back end (teleri.backend.url), which serves it
        assertTrue(BMAuthorizationManagerConfig.url.startsWith(StartChainTest.BACKEND.baseUrl() + "/sign"));
        // Fetches the page directly to confirm that the server answers with 200 and that the body
        // contains the expected title text.
        java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL(BMAuthorizationManagerConfig.url).openConnection();
        assertEquals(200, get.getResponseCode());
        assertTrue(new String(get.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("授权管理"));
        // Then the page is shown fully, so the container gets measured.
        controller.start().resume().visible();
        show("authorization_manager", page);
        // the page's place fills the screen (Robolectric's WebView itself measures nothing)
        assertTrue(page.webViewContainer.isShown() && page.webViewContainer.getHeight() > 1000);
        assertNotNull(page.getActionBar());
        // The action bar exists but is hidden.
        assertFalse(page.getActionBar().isShowing());
        // getNativeData of the page's JavaScript bridge returns JSON whose clientId must equal the
        // SDK's device id.
        JSONObject nativeData = JSONObject.parseObject(
                new com.cyderen.sdk.authoritymanager.js.BMAuthorizationManagementJs(page, page.mWebView).getNativeData());
        assertEquals(com.cyderen.sdk.authoritymanager.utils.Device.getId(), nativeData.getString("clientId"));
    }

    /** 列表里名字为 name 的那一行 */
    static android.view.View rowOf(RecyclerView rows, String name) {
        // Returns the first attached child that has the text anywhere inside it, or null; only
        // laid-out children are searched, so an off-screen row is not found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (viewWithText(rows.getChildAt(i), name) != null) return rows.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aDeviceIsLockedOnlyWithTheRightSmsCode() throws Exception {
        String phone = "13800002808";
        Activity settings = settings(phone);
        // Registers the same phone from a second device id on the server, so the device list holds
        // two entries.
        CarEnv.call("cyderen.cloud.zid.mp.verifycode.send", "mobile", phone);
        CarEnv.call("cyderen.cloud.zid.mp.regist4P", "mobile", phone, "mvCode", StartChainTest.BACKEND.lastSmsCode(phone),
                "deviceId", "other-phone", "deviceName", "Pixel 8", "deviceModel", "Pixel 8");
        click(settings.findViewById(R.id.setting_devices));
        DeviceManagerActivity devices = open(nextActivity());
        // Index 1 is the device registered above; its row is the one that gets locked.
        waitUntil(() -> devices.datas.size() == 2);
        assertEquals("Pixel 8", devices.datas.get(1).getDeviceName());

        RecyclerView rows = devices.mPtrRecyclerView.getRefreshableView();
        waitUntil(() -> rowOf(rows, "Pixel 8") != null);
        show("device_manager", devices);
        // No text on screen may contain the word null, which is what an unfilled field would show.
        assertTrue(Screens.texts(devices.getWindow().getDecorView()).stream().noneMatch(t -> t.contains("null")));
        // The switch on the other device's row opens a notice dialog, and its prohibit button
        // leads to SMS confirmation.
        click(rowOf(rows, "Pixel 8").findViewById(R.id.switchBtn));
        Dialog notice = ShadowDialog.getLatestDialog();
        click(viewWithText(notice.getWindow().getDecorView(), devices.getString(R.string.prohibit_use)));
        MessageActivity sms = open(nextActivity());
        click(sms.findViewById(R.id.get_verify_code_tv));
        waitUntil(() -> StartChainTest.BACKEND.lastSmsCode(phone) != null);
        String code = StartChainTest.BACKEND.lastSmsCode(phone);
        ((TextView) sms.findViewById(R.id.edt_verify_code)).setText(code.equals("000000") ? "111111" : "000000");
        ShadowToast.reset();
        click(sms.findViewById(R.id.bt_next));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After the wrong code the device must still be unlocked.
        assertFalse(devices.datas.get(1).isLocked());

        ((TextView) sms.findViewById(R.id.edt_verify_code)).setText(code);
        click(sms.findViewById(R.id.bt_next));
        // The right code locks the other device in the list data.
        waitUntil(() -> devices.datas.get(1).isLocked());
        // 锁定后这一行是启用键：字在它的底色上看得清
        waitUntil(() -> viewWithText(rowOf(rows, "Pixel 8"), devices.getString(R.string.start_use)) != null);
        android.view.View enable = viewWithText(rowOf(rows, "Pixel 8"), devices.getString(R.string.start_use));
        show("device_manager_locked", devices);
        // Draws the enable button into a bitmap and samples its background four pixels below the
        // top edge, at mid-width.
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(enable.getWidth(), enable.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        enable.draw(new android.graphics.Canvas(drawn));
        int ground = drawn.getPixel(enable.getWidth() / 2, 4);
        // Requires a contrast ratio of at least 3 between the text colour and that background.
        assertTrue(contrast(((TextView) enable).getCurrentTextColor(), ground) >= 3);
        click(enable);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(devices.getString(R.string.start_use_tip)));
    }

    /** Contrast ratio of two colours (WCAG): 1 for the same, 21 for black on white. */
    static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        // The 0.05 added to each side keeps the ratio finite for black: white on black gives 1.05
        // / 0.05 = 21.
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    static double luminance(int c) {
        // Each 0-255 channel is scaled to 0-1 and converted to linear light, with small values
        // divided by 12.92 and the rest on the 2.4 power curve; 255 gives 1.0, so white sums to 1
        // and black to 0.
        double[] v = {android.graphics.Color.red(c), android.graphics.Color.green(c), android.graphics.Color.blue(c)};
        for (int i = 0; i < 3; i++) {
            v[i] /= 255;
            v[i] = v[i] <= 0.03928 ? v[i] / 12.92 : Math.pow((v[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * v[0] + 0.7152 * v[1] + 0.0722 * v[2];
    }

    @Test
    public void carpoolAndSharedCameraReadTheLoggedInUser() throws Exception {
        Activity main = StartChainTest.loginToMain("13800002809", true);
        // UserSession must hold the same token as the logged-in A account.
        assertEquals(token(), UserSession.getInstance().getToken());
        // 发现页的拼车入口：SDK 向 app 要令牌
        org.calderel.teleri.bean.DiscoveryServiceBean carpool = new org.calderel.teleri.bean.DiscoveryServiceBean();
        carpool.setLandingPage("zxq://carpool");
        // Zeroed before calling onGridItemClick, so an earlier click time stored there cannot
        // affect this call.
        org.calderel.teleri.ui.utils.AppUtils.lastClickTime = 0;
        org.calderel.teleri.discovery.DiscoveryHelper.onGridItemClick(main, carpool, null);
        open(nextActivity());
        // Waits until the carpool SDK's account manager holds a token supplied by the app.
        waitUntil(() -> com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager.getInstance().getToken() != null);
        // A one-element array lets the anonymous callback hand back a result; the error path
        // stores a string too, so the wait ends either way and the CP prefix check tells the cases
        // apart.
        String[] got = new String[1];
        CarpoolTokenLoad.getInstance().generateToken(new com.yunos.zebrax.zebracarpoolsdk.CarpoolManager.OnTokenCallback() {
            @Override
            public void onGetToken(String carpoolToken, String imToken, boolean registered) {
                got[0] = carpoolToken;
            }

            @Override
            public void onError(int errorcode, String reason) {
                got[0] = "error " + reason;
            }
        });
        waitUntil(() -> got[0] != null);
        assertTrue(got[0].startsWith("CP"));

        // With a user logged in, the shared-camera screen must not finish itself during setup.
        SharedCameraActivity camera = Robolectric.buildActivity(SharedCameraActivity.class).setup().get();
        assertFalse(camera.isFinishing());
    }

    @Test
    public void accountRoutesAreRegisteredWhole() throws Exception {
        StartChainTest.loginToMain("13800002810", true);
        // The route callback writes its result here; confirming activation must report
        // ACTIVATE_CONFIRM.
        String[] result = new String[1];
        assertTrue(Router.route("zxq://account/bind_car_activation", "", r -> result[0] = r));
        BindCarActivationActivity activation = open(nextActivity());
        show("bind_car_activation", activation);
        click(activation.findViewById(R.id.bt_confirm_activite));
        assertEquals("ACTIVATE_CONFIRM", result[0]);

        // The vin and OEM code of the current B account go into the route's JSON parameter, and
        // the started BindCarMainActivity must carry the same vin.
        String vin = UserLogin.getAccountB().getVin();
        assertTrue(Router.route("zxq://account/oem_bind_auth_car", "{\"vin\":\"" + vin + "\",\"vehicleOemCode\":\""
                + UserLogin.getAccountB().getOemCode() + "\"}"));
        Intent bind = nextActivity();
        assertEquals(BindCarMainActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(vin, bind.getStringExtra("vin"));
    }

    @Test
    public void userAgreementFromAboutLoadsItsPage() throws Exception {
        Activity settings = settings("13800002811");
        click(settings.findViewById(R.id.rl_about_bm));
        Activity about = open(nextActivity());
        click(about.findViewById(R.id.rl_user_agree));
        org.calderel.teleri.activity.UserAgreementWebViewActivity agreement = open(nextActivity());
        // The agreement URL is loaded asynchronously; it must contain the disclaimer path with
        // type MP.
        waitUntil(() -> shadowOf(agreement.mWebView).getLastLoadedUrl() != null);
        assertTrue(shadowOf(agreement.mWebView).getLastLoadedUrl().contains("/disclaimer?type=MP"));
    }
}
