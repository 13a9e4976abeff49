/*
 * Covers the vehicle alarm and the PIN prompts on the home page against the shared backend. A push
 * helper hands a message JSON to the push receiver service as a quoted param and idles that
 * service's own looper, so the message is handled before the test goes on. The first test sets a
 * PIN through the setting, first-entry and repeat-entry screens, after which the PIN dialog leads
 * to the security screen. The second test checks wrong and right PINs for unlocking. The keypad,
 * dialog and push helpers are static and reused by the other home tests.
 */
package org.calderel.teleri.homepage.home;

import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.account.InputPinCodeActivity;
import org.calderel.teleri.account.InputPinCodeAgainActivity;
import org.calderel.teleri.account.SettingPinActivity;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.push.receiver.AgooMsgReceiveService;
import org.calderel.teleri.security.CarSecurityActivity;
import org.calderel.teleri.dialog.InputPinCodeDialog;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.calderel.teleri.ui.widget.BanmaLottieImageButton;
import org.calderel.teleri.ui.widget.CustomDialog;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.Car;

/** 首页的车辆报警与PIN码：报警推送后首页显示报警条，点开先校验PIN码（未设则引导设置，两次输入后存到后端）再进车辆安防；开锁要先输入PIN码，输错不执行、输对执行。 */
@RunWith(Screens.Runner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class HomeAlarmPinTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    @Before
    public void loggedOut() {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
    }

    /**
     * Types on an activity's secure keyboard, while typeIn does the same inside the PIN dialog.
     */
    static void type(Activity a, String digits) {
        tapKeys(a.findViewById(R.id.secureKeyBoard), digits);
    }

    /** 在数字键盘上逐个点按数字键 */
    public static void tapKeys(View keyboard, String digits) {
        // Each digit is found by its key label and tapped in order, so digits may only hold
        // characters shown on the keypad.
        for (char d : digits.toCharArray()) click(Screens.viewWithText(keyboard, String.valueOf(d)));
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * Waits until the latest showing dialog is the PIN dialog, then returns it.
     */
    public static InputPinCodeDialog pinDialog() {
        waitUntil(() -> dialog() instanceof InputPinCodeDialog);
        return (InputPinCodeDialog) dialog();
    }

    public static void push(String messageJson) {
        Intent intent = new Intent();
        // JSONObject.quote turns the message into a JSON string under exts.param, so it travels as
        // text inside the body rather than as a nested object.
        intent.putExtra("body", "{\"exts\":{\"param\":" + org.json.JSONObject.quote(messageJson) + "}}");
        // The id comes from the message hash, so identical messages share an id.
        intent.putExtra("id", "m" + messageJson.hashCode());
        AgooMsgReceiveService service = Robolectric.buildService(AgooMsgReceiveService.class, intent).create().get();
        // onStartCommand is called directly on the created service, with start id 1.
        service.onStartCommand(intent, 0, 1);
        // The service works on its own looper, read by reflection from mServiceLooper, and idling
        // it runs the queued message before the caller's waits.
        shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();
    }

    @Test
    public void aCarAlarmShowsOnHomeAndWithoutAPinAsksToSetOneTwiceBeforeTheSecurityScreen() throws Exception {
        String phone = "13800002601";
        Car car = StartChainTest.BACKEND.addCar(phone, "LSTAND13800002601", null);
        // The backend car gets an alarm time and one photo URL before login.
        car.alarmTime = System.currentTimeMillis();
        car.alarmPhotos.add(StartChainTest.BACKEND.baseUrl() + "/files/alarm1.jpg");
        Activity main = StartChainTest.loginToMain(phone, true);
        View alert = main.findViewById(R.id.home_car_alert);
        // The alert bar is hidden after login until the alarm push arrives.
        assertFalse(alert.isShown());
        // 消息弹窗的路由由这次启动重新注册（前面的测试留下的弹窗没有关，会让新的排队）
        org.calderel.teleri.core.route.Router.handlers.remove("zxq://mc/dialog");
        // 车机报警的推送
        push("{\"msg_type\":\"vehicle_svt\",\"vin\":\"" + car.vin + "\",\"svt_alert_msg\":\"车辆震动报警\",\"bmUser_id\":"
                + org.calderel.teleri.core.Framework.getAccount("A").getId() + "}");
        waitUntil(alert::isShown);
        // 前台收到的报警推送也弹出消息框
        assertEquals(org.calderel.teleri.mc.ui.MessageDialogActivity.class.getName(), nextActivity().getComponent().getClassName());
        Screens.show("home_alert", main);
        // 安防页按设置打开原生页（upload_dt_required）
        UserLogin.getAccountB().setUpload_dt_required(true);
        click(alert);

        // 这辆车还没有PIN码：先去设置
        waitUntil(() -> dialog() instanceof CustomDialog);
        Screens.show("home_set_pin", main);
        CustomDialog ask = (CustomDialog) dialog();
        assertEquals(main.getString(R.string.set_pin_dialog_msg), ask.mHintView.getText().toString());
        click(ask.mPositiveButton);
        Intent start = nextActivity();
        assertEquals(SettingPinActivity.class.getName(), start.getComponent().getClassName());
        SettingPinActivity setting = Robolectric.buildActivity(SettingPinActivity.class, start).setup().get();
        ((TextView) setting.findViewById(R.id.edt_name)).setText("王小明");
        ((TextView) setting.findViewById(R.id.edt_id)).setText("1101051990");
        ((TextView) setting.findViewById(R.id.edt_phone)).setText(phone);
        // With name, ID and phone filled in but no verification code, next is still disabled.
        assertFalse(setting.findViewById(R.id.btn_next).isEnabled());
        click(setting.findViewById(R.id.tv_code));
        waitUntil(() -> setting.hadGetVerifyCode);
        ((TextView) setting.findViewById(R.id.edt_code)).setText(StartChainTest.BACKEND.lastSmsCode(phone));
        // 身份证号位数不对：提示，留在本页
        click(setting.findViewById(R.id.btn_next));
        assertEquals(setting.getString(R.string.pin_id_error), ShadowToast.getTextOfLatestToast());
        assertTrue(setting.findViewById(R.id.v_id_alert).isShown());
        Screens.show("setting_pin", setting);
        ((TextView) setting.findViewById(R.id.edt_id)).setText("11010519900307123X");
        click(setting.findViewById(R.id.btn_next));
        Intent first = nextActivity();
        assertEquals(InputPinCodeActivity.class.getName(), first.getComponent().getClassName());
        InputPinCodeActivity once = Robolectric.buildActivity(InputPinCodeActivity.class, first).setup().get();
        type(once, "135790");
        InputPinCodeAgainActivity twice = Robolectric.buildActivity(InputPinCodeAgainActivity.class, nextActivity()).setup().get();
        type(twice, "135790");
        // The repeat screen finishes once both entries match, and the backend must then hold the
        // same six digits.
        waitUntil(twice::isFinishing);
        assertEquals("135790", StartChainTest.BACKEND.pin(phone, car.vin));
        // 缓存的车辆列表（车辆列表、账号与安全读它）随之记下已设PIN码
        assertTrue(org.calderel.teleri.personalcenter.PCHelper.getVinInfoBean(car.vin).isVehiclePinCodeFlag());
        // 再打开车辆PIN码列表：这辆车已是重置/忘记PIN码，不再是设置PIN码
        Activity pins = Robolectric.buildActivity(org.calderel.teleri.account.OemAccountCarListActivity.class).setup().get();
        View rows = pins.getWindow().getDecorView();
        // The list fills in asynchronously, so the test waits for the reset label before checking
        // that forget is present and set is absent.
        waitUntil(() -> Screens.viewWithText(rows, pins.getString(R.string.reset_pin_code)) != null);
        assertTrue(Screens.viewWithText(rows, pins.getString(R.string.forget_pin_code)) != null);
        assertTrue(Screens.viewWithText(rows, pins.getString(R.string.set_pin_code)) == null);
        Screens.show("pin_car_list_reset", pins);

        // 设好后输入PIN码，校验通过进入车辆安防
        typeIn(pinDialog(), "135790");
        Intent security = nextActivity();
        assertEquals(CarSecurityActivity.class.getName(), security.getComponent().getClassName());
        // 车辆安防页：报警提醒可点关闭
        CarSecurityActivity screen = Robolectric.buildActivity(CarSecurityActivity.class, security).setup().get();
        // The alarm toast container is shown after setup, and the close icon must hide it.
        waitUntil(() -> screen.mToastContainer.isShown());
        Screens.show("car_security", screen);
        click(screen.findViewById(R.id.imv_toast_close));
        assertFalse(screen.mToastContainer.isShown());
    }

    public static void typeIn(InputPinCodeDialog dialog, String digits) {
        tapKeys(dialog.findViewById(R.id.secureKeyBoard), digits);
    }

    @Test
    public void unlockingAsksForThePinAWrongOneIsRefusedTheRightOneRunsIt() throws Exception {
        String phone = "13800002602";
        Car car = StartChainTest.BACKEND.addCar(phone, "LSTAND13800002602", null);
        // The PIN is stored on the backend before login, so unlocking asks for it instead of
        // offering setup.
        StartChainTest.BACKEND.setPin(phone, car.vin, "246810");
        Activity main = StartChainTest.loginToMain(phone, true);
        BanmaLottieImageButton unlock = main.findViewById(R.id.btn_unlock_wireless);
        waitUntil(() -> unlock.isShown());

        click(unlock.getIcon());
        InputPinCodeDialog dialog = pinDialog();
        Screens.show("unlock_pin", main);
        // 输错：后端答还可输入几次，提示出来，输入框清空留着再输
        typeIn(dialog, "111111");
        // Each wrong PIN keeps the dialog open while the toast counts down the tries left as the
        // backend reports them: 2 after the first, 1 after the second.
        waitUntil(() -> "PIN码错误，还可输入2次".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        typeIn(dialog, "222222");
        waitUntil(() -> "PIN码错误，还可输入1次".equals(ShadowToast.getTextOfLatestToast()));
        // After two wrong entries the backend car is still locked.
        assertTrue(StartChainTest.BACKEND.car(car.vin).lock);

        typeIn(dialog, "246810");
        // The right PIN sends the unlock: the backend car's lock clears and the dialog closes.
        waitUntil(() -> !StartChainTest.BACKEND.car(car.vin).lock);
        assertFalse(dialog.isShowing());
    }
}
