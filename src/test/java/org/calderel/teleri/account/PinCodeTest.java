/*
 * Covers setting, resetting, checking and changing a car PIN against CarEnv's backend double,
 * which stores one PIN per mobile and VIN. login prepares the accounts and app-wide objects the
 * PIN screens use. again drives the two-page entry: it types on the first page and opens the page
 * that page started. setPin writes a PIN through the real request. ask and typeIn drive
 * PinCodeHelper's dialog for the remote-command checks. Each test uses its own mobile number, and
 * tearDown stops CarEnv after each test.
 */
package org.calderel.teleri.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.executor.base.ZXQConfig;
import org.calderel.teleri.analytics.datarecord.DataRecordManager;
import org.calderel.teleri.dialog.InputPinCodeDialog;
import org.calderel.teleri.dialog.PinErrorLimitDialog;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.model.request.user.SetPINCodeRequest;
import org.calderel.teleri.security.helper.PinCodeHelper;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.utils.PinUtil;
import org.robolectric.shadows.ShadowDialog;
import java.util.ArrayList;
import java.util.List;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** PIN码：设置、修改，PIN码由后端替身保存和校验 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinCodeTest {

    @After
    public void tearDown() {
        // Runs after every test, even a failing one, to stop the CarEnv that login started.
        CarEnv.stop();
    }

    /**
     * Each character of digits is tapped on the activity's secure keyboard in order, using the
     * key-tapping helper from HomeAlarmPinTest.
     */
    static void type(Activity a, String digits) {
        org.calderel.teleri.homepage.home.HomeAlarmPinTest.tapKeys(a.findViewById(R.id.secureKeyBoard), digits);
    }

    /** 第一页输入后带着PIN码打开再次输入页 */
    static InputPinCodeAgainActivity again(Intent start, String pin) {
        InputPinCodeActivity first = Robolectric.buildActivity(InputPinCodeActivity.class, start).setup().get();
        type(first, pin);
        // The first page starts the confirmation page itself, so the intent it built (carrying the
        // first entry and the start extras) is what the second page is opened with.
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(InputPinCodeAgainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(InputPinCodeAgainActivity.class, next).setup().get();
    }

    /** 登录并注入B账号（车企侧接口用它的令牌） */
    static void login(String mobile) throws Exception {
        // Account A comes from CarEnv.login; B is given A's token because the car-company calls
        // use B's token.
        CarEnv.login(mobile);
        UserInfoB b = new UserInfoB();
        b.setToken(Framework.getAccount("A").getToken());
        Framework.injectAccount(b);
        Framework.injectDataRecord(DataRecordManager.Companion.getInstance());
        ZXQApplication.zxqConfig = new ZXQConfig();
        // Registers the handler that shows error results as toasts, which the forgot-PIN test
        // reads to see the identity failure.
        org.calderel.teleri.core.route.Router.register(new org.calderel.teleri.main.route.ErrorToastHandler());
    }

    @Test
    public void setPinTwiceMismatchIsToldThenMatchIsSaved() throws Exception {
        String mobile = "13900000801";
        login(mobile);
        SettingPinActivity setting = Robolectric.buildActivity(SettingPinActivity.class,
                new Intent().putExtra("vin", CarEnv.car.vin)).setup().get();
        ((TextView) setting.findViewById(R.id.edt_name)).setText("王小明");
        ((TextView) setting.findViewById(R.id.edt_id)).setText("11010519900307123X");
        ((TextView) setting.findViewById(R.id.edt_phone)).setText(mobile);
        // Requests the SMS code; hadGetVerifyCode becomes true once the request has come back, so
        // the code can then be read from the server.
        Screens.click(setting.findViewById(R.id.tv_code));
        CarEnv.await(() -> setting.hadGetVerifyCode);
        ((TextView) setting.findViewById(R.id.edt_code)).setText(CarEnv.server.lastSmsCode(mobile));
        Screens.click(setting.findViewById(R.id.btn_next));
        // Tapping next starts the first PIN page; its intent is handed to again.
        Intent start = shadowOf(setting).getNextStartedActivity();
        InputPinCodeAgainActivity again = again(start, "123456");
        // A second entry that differs from the first gives the mismatch toast and saves nothing.
        type(again, "654321");
        assertEquals(again.getString(R.string.bindcar_pin_mismatch), ShadowToast.getTextOfLatestToast());
        // Retyping the first entry matches, so the PIN is sent and the server then holds 123456
        // for this mobile and VIN.
        type(again, "123456");
        CarEnv.await(again::isFinishing);
        assertEquals("123456", CarEnv.server.pin(mobile, CarEnv.car.vin));
        assertEquals(again.getString(R.string.set_pin_succeed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPinWithSmsCodeAndIdSetsANewPin() throws Exception {
        String mobile = "13900000802";
        login(mobile);
        // The server's owner data is set before the reset, so the masked name and the identity
        // check later come from these values.
        CarEnv.car.ownerName = "王小明";
        CarEnv.car.ownerIdNo = "11010519900307123X";
        // These extras are what the PIN-error path passes when it opens the reset page.
        Intent start = new Intent().putExtra("goactivite", "pin_error_dialog").putExtra("pin_error_vin", CarEnv.car.vin);
        ResetForgetPinActivity reset = Robolectric.buildActivity(ResetForgetPinActivity.class, start).setup().get();
        Screens.click(reset.findViewById(R.id.tv_code));
        CarEnv.await(() -> CarEnv.server.lastSmsCode(mobile) != null);
        // Also waits for the send result's toast, so it is not mistaken later for the
        // identity-failure toast.
        CarEnv.await(() -> ShadowToast.shownToastCount() > 0);
        ((TextView) reset.findViewById(R.id.edt_code)).setText(CarEnv.server.lastSmsCode(mobile));
        Screens.click(reset.findViewById(R.id.btn_next));
        // After the code is accepted the page moves to its identity step, which shows the owner's
        // name masked.
        CarEnv.await(() -> reset.findViewById(R.id.tv_name) != null
                && ((TextView) reset.findViewById(R.id.tv_name)).getText().toString().contains("王**"));
        ((TextView) reset.findViewById(R.id.edt_id)).setText("110105199003071234");
        Screens.click(reset.findViewById(R.id.btn_next));
        Intent pin = shadowOf(reset).getNextStartedActivity();
        InputPinCodeAgainActivity again = again(pin, "246810");
        type(again, "246810");
        CarEnv.await(() -> ShadowToast.getTextOfLatestToast().contains("身份"));
        assertEquals(null, CarEnv.server.pin(mobile, CarEnv.car.vin));
        // Making the server's owner ID equal to what was typed lets the same retyped PIN go
        // through.
        CarEnv.car.ownerIdNo = "110105199003071234";
        type(again, "246810");
        CarEnv.await(again::isFinishing);
        assertEquals("246810", CarEnv.server.pin(mobile, CarEnv.car.vin));
    }

    /** 通过设置PIN码接口给登录账号的车设好PIN码 */
    static void setPin(String mobile, String pin) throws Exception {
        // Sends an SMS code so lastSmsCode has one for the request below.
        CarEnv.call("verifyCode2Mobile", "mobile", mobile);
        // A one-element array lets the lambda set a flag; on error it is only printed, so done
        // stays false.
        boolean[] done = {false};
        new SetPINCodeRequest("", CarEnv.car.vin, pin, "", mobile, CarEnv.server.lastSmsCode(mobile), "")
                .subscribe(r -> done[0] = true, (io.reactivex.functions.Consumer<Throwable>) Throwable::printStackTrace);
        CarEnv.await(() -> done[0]);
    }

    /** 先问车辆信息里是否已设PIN码，已设才弹出输入框 */
    static InputPinCodeDialog ask(PinCodeHelper helper, org.calderel.teleri.core.base.ICallBack callBack) throws Exception {
        // Clears the previous dialog so the wait only ends on a newly shown one; without this the
        // second ask in a test would return the first, already used dialog.
        helper.viewHelper.showInputPinCodeDialog = null;
        helper.checkPinCode(callBack);
        CarEnv.await(() -> helper.viewHelper.showInputPinCodeDialog != null && helper.viewHelper.showInputPinCodeDialog.isShowing());
        return helper.viewHelper.showInputPinCodeDialog;
    }

    static void typeIn(InputPinCodeDialog dialog, String digits) {
        org.calderel.teleri.homepage.home.HomeAlarmPinTest.tapKeys(dialog.findViewById(R.id.secureKeyBoard), digits);
    }

    @Test
    public void remoteCommandGoesOnOnlyWithTheRightPin() throws Exception {
        String mobile = "13900000803";
        login(mobile);
        setPin(mobile, "135790");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> goOn = new ArrayList<>();
        PinCodeHelper helper = new PinCodeHelper(screen, new BasePresenterImpl());
        InputPinCodeDialog wrong = ask(helper, goOn::add);
        // A wrong PIN triggers the remaining-tries toast, which reports 2, and the callback is not
        // called.
        typeIn(wrong, "111111");
        CarEnv.await(() -> "PIN码错误，还可输入2次".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(goOn.isEmpty());
        InputPinCodeDialog right = ask(helper, goOn::add);
        typeIn(right, "135790");
        CarEnv.await(() -> !goOn.isEmpty());
        // On the right PIN the callback receives PinUtil's pv code, and the dialog closes.
        assertEquals(PinUtil.getPvCode(), goOn.get(0));
        assertFalse(right.isShowing());
    }

    @Test
    public void threeWrongPinsShowTheLimitDialogAndLock() throws Exception {
        String mobile = "13900000804";
        login(mobile);
        setPin(mobile, "135790");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PinCodeHelper helper = new PinCodeHelper(screen, new BasePresenterImpl());
        // The callback fails the test if it is ever reached with a wrong PIN.
        InputPinCodeDialog dialog = ask(helper, data -> fail("wrong PIN went on"));
        for (int i = 0; i < 3; i++) {
            typeIn(dialog, "222222");
            // Each round waits for the dialog to close or a toast to appear; resetting the toasts
            // afterwards makes the next round wait for a new toast rather than this one.
            CarEnv.await(() -> !dialog.isShowing() || ShadowToast.getTextOfLatestToast() != null);
            ShadowToast.reset();
        }
        CarEnv.await(() -> ShadowDialog.getLatestDialog() instanceof PinErrorLimitDialog);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("PIN码已连续输错三次，请5分钟后再试"));
        // After the third miss PinUtil reports the PIN as locked and records the error code 14737.
        assertTrue(PinUtil.isLocked2PIN());
        assertEquals("14737", PinUtil.getPINErrorCode());
        // 锁定期间再次操作直接提示锁定，不再弹出输入框
        helper.checkPinCode(data -> fail("locked PIN went on"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PinErrorLimitDialog);
    }

    @Test
    public void changePinWithTheOldOne() throws Exception {
        String mobile = "13900000805";
        login(mobile);
        setPin(mobile, "135790");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> pvCode = new ArrayList<>();
        PinCodeHelper helper = new PinCodeHelper(screen, new BasePresenterImpl());
        // Verifying with the current PIN yields the pv code the change flow needs.
        typeIn(ask(helper, pvCode::add), "135790");
        CarEnv.await(() -> !pvCode.isEmpty());
        // isReset plus pv_code sends the entry pages down the change path, which ends with
        // reset_pin_succeed instead of set_pin_succeed.
        Intent start = new Intent().putExtra("isReset", true).putExtra("vin", CarEnv.car.vin).putExtra("pv_code", pvCode.get(0));
        InputPinCodeAgainActivity again = again(start, "864200");
        type(again, "864200");
        CarEnv.await(again::isFinishing);
        assertEquals(again.getString(R.string.reset_pin_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals("864200", CarEnv.server.pin(mobile, CarEnv.car.vin));
    }
}
