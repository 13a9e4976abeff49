/*
 * Tests the cooling and heating buttons on the car-control page together with their first-use
 * guide dialog. Helpers set the preferred cold and heat temperatures through the Mine tab, the
 * preferences and the remote temperature page, turning each NumberPicker by simulated touches.
 * Another helper closes the result dialog once the presenter stops loading. The test checks the
 * backend car's climate flag, mode and target temperature after each guide choice, and the static
 * helpers are reused by the other home tests.
 */
package org.calderel.teleri.homepage.home;

import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.viewWithText;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import org.calderel.teleri.R;
import org.calderel.teleri.dialog.HomeAirETCDialog;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.homepage.cardetail.CarControlFragment;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.mycarsettings.FindMyCarActivitySettings;
import org.calderel.teleri.mycarsettings.RemoteTemperatureSettingActivity;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.calderel.teleri.ui.widget.BanmaLottieImageButton;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Car;

/**
 * 车控页的制冷/制热：先在偏好设置里定好远程空调温度，点制冷先出引导，返回键关掉不发指令，
 * 我知道了之后指令带着设好的温度到车，结果框的知道了关掉它；勾了不再提示的引导不再出现。
 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeAirGuideTest {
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
     * Returns the latest dialog only while it is still showing, so a dismissed one reads as null
     * and every instanceof check on it fails.
     */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** 我的 -> 偏好设置 -> 远程空调温度：两个滚轮选好温度后保存 */
    static void setTemperatures(Activity main, int cold, int heat) {
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_mine)));
        waitUntil(() -> main.findViewById(R.id.preferences_setting).isShown());
        click(main.findViewById(R.id.preferences_setting));
        FindMyCarActivitySettings settings = Robolectric.buildActivity(FindMyCarActivitySettings.class, nextActivity()).setup().get();
        click(settings.findViewById(R.id.remote_control_re));
        RemoteTemperatureSettingActivity page = Robolectric.buildActivity(RemoteTemperatureSettingActivity.class, nextActivity()).setup().get();
        // The progress dialog must be gone, or never created, before the wheels are touched.
        waitUntil(() -> page.mZXQPrgdialog == null || !page.mZXQPrgdialog.isShowing());
        // 滚轮转到所选温度（18°C 起，一格一度）：点滚轮下方一行加一度，上方一行减一度
        turnTo(page.wheelView_refrigeration, cold - 18);
        turnTo(page.wheelView_host, heat - 18);
        // Clears earlier toasts so the wait below matches only the toast from this save.
        ShadowToast.reset();
        click(page.findViewById(R.id.sava_setting));
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        click(page.findViewById(R.id.back));
        assertTrue(page.isFinishing());
        // Returns to the car tab so callers carry on from the car-control page.
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_car)));
    }

    /** Taps the wheel's row below (one up) or above (one down) the chosen one until it shows value. */
    public static void turnTo(android.widget.NumberPicker wheel, int value) {
        // The wheel's parent row is drawn after each touch, and its size sets the off-screen
        // bitmap that the frames are drawn into.
        android.view.View row = (android.view.View) wheel.getParent();
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                row.getWidth(), row.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // Gives up after 40 taps and lets the assertion report the value reached. If the wheel
        // shows 0 and value is 2 (cold 20), getValue() < value, so each tap lands at five sixths
        // of the height, and two taps are needed.
        for (int i = 0; i < 40 && wheel.getValue() != value; i++) {
            Screens.touch(wheel, wheel.getWidth() / 2f, wheel.getHeight() * (wheel.getValue() < value ? 5 : 1) / 6f);
            // the wheel turns as its frames are drawn (Robolectric draws none by itself)
            for (int frame = 0; frame < 12; frame++) {
                // Each touch is followed by 12 frames of 100 ms of main-looper time, 1.2 s in all,
                // with one draw per frame.
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                row.draw(screen);
            }
        }
        assertEquals(value, wheel.getValue());
    }

    static android.view.View icon(Activity main, int id) {
        // Taps go to the button's inner icon view, which the tests click instead of the button
        // itself.
        return ((BanmaLottieImageButton) main.findViewById(id)).getIcon();
    }

    /** 命令执行完：结果框出来时点它的知道了关掉 */
    static void commandDone(CarControlFragment control) throws InterruptedException {
        // Any result dialog is read only after loading ends, and without a NormalDialog showing
        // nothing is clicked, so the helper also works when no result box appears.
        CarEnv.await(() -> !control.presenter.getCarStatusData().isLoading());
        Dialog result = dialog();
        if (result instanceof NormalDialog) {
            click(((NormalDialog) result).getButtonView().findViewById(R.id.btn_single));
            assertFalse(result.isShowing());
        }
    }

    @Test
    public void theGuideRunsTheAirWithThePreferredTemperaturesAndBackSendsNothing() throws Exception {
        String phone = "13800004101";
        Car car = StartChainTest.BACKEND.addCar(phone, "LSTAND13800004101", null);
        Activity main = StartChainTest.loginToMain(phone, true);
        CarControlFragment control = HomeCommandsTest.carFragment(main);
        // Waits until the fragment has a presenter and a car status, which the later loading
        // checks read.
        waitUntil(() -> control.presenter != null && control.carStatus != null);
        setTemperatures(main, 20, 26);

        // 车控按钮按车答的功能建好之后再点
        CarEnv.await(() -> main.findViewById(R.id.btn_func_engine) != null);
        // 引导出来后按返回键：不发指令，下次点还出引导
        click(icon(main, R.id.btn_func_cold));
        waitUntil(() -> dialog() instanceof HomeAirETCDialog);
        Screens.show("air_guide", main);
        // Back is sent straight to the guide dialog, and once loading ends the backend car must
        // still have climate off.
        dialog().onBackPressed();
        CarEnv.await(() -> !control.presenter.getCarStatusData().isLoading());
        assertFalse(car.climate);

        // 再点制冷：引导再出，勾上不再提示后点我知道了，制冷按设好的20°C开到车上
        click(icon(main, R.id.btn_func_cold));
        waitUntil(() -> dialog() instanceof HomeAirETCDialog);
        HomeAirETCDialog guide = (HomeAirETCDialog) dialog();
        // Checking remember is what keeps the cooling guide from showing on the later click with
        // 24/27.
        click(guide.findViewById(R.id.cb_remember));
        assertTrue(((CheckBox) guide.findViewById(R.id.cb_remember)).isChecked());
        click(guide.findViewById(R.id.dialog_click_know));
        CarEnv.await(() -> car.climate);
        // In this test the cooling button leads to acMode 1 on the car and the heating button to
        // acMode 2.
        assertEquals(1, car.acMode);
        assertEquals(20, car.targetTemp, 0.01);
        CarEnv.await(() -> dialog() instanceof NormalDialog);
        Screens.show("air_result", main);
        commandDone(control);

        // 制热有它自己的引导；不勾不再提示，我知道了后按26°C制热
        click(icon(main, R.id.btn_func_hot));
        waitUntil(() -> dialog() instanceof HomeAirETCDialog);
        // The heat guide still shows although the cold guide was remembered, and its checkbox is
        // left clear.
        click(dialog().findViewById(R.id.dialog_click_know));
        CarEnv.await(() -> car.acMode == 2);
        assertEquals(26, car.targetTemp, 0.01);
        commandDone(control);

        // 另一组温度：24/27，制冷不再出引导，直接按24°C执行
        setTemperatures(main, 24, 27);
        click(icon(main, R.id.btn_func_cold));
        CarEnv.await(() -> car.acMode == 1);
        assertFalse(dialog() instanceof HomeAirETCDialog);
        assertEquals(24, car.targetTemp, 0.01);
        commandDone(control);
    }
}
