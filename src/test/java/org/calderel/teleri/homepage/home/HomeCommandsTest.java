/*
 * Checks that two climate commands sent from smart-message pop-ups both run: heat, then cool once
 * the first result has been taken in. The air helper pushes a W-002 message for the car, waits
 * until the home message bar shows it, taps it, and dismisses an air guide if one is showing.
 * carFragment is public and reused by the other home tests to reach the car-control fragment.
 */
package org.calderel.teleri.homepage.home;

import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.homepage.cardetail.CarControlFragment;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.homepage.cardetail.ViewType;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import androidx.fragment.app.FragmentActivity;

import standin.backend.Car;

/** 智能消息弹条的"升温"在车上执行完后，再发的"降温"照常执行（前一条命令的结果已收下）。 */
@RunWith(Screens.Runner.class)
public class HomeCommandsTest {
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

    public static CarControlFragment carFragment(Activity main) {
        // The car-control fragment is a child of the main activity's first fragment and is found
        // by its tag, and the cast yields null when no fragment has that tag.
        return (CarControlFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("car_control_fragment");
    }

    /** 车内温度的智能消息推到首页，点弹条上的按钮（heat 升温，其余降温）；首次的空调引导点我知道了 */
    static void air(Activity main, String vin, ViewType type) {
        // Any type other than TYPE_TEM_UP sends cool.
        String button = type == ViewType.TYPE_TEM_UP ? "heat" : "cool";
        HomeAlarmPinTest.push("{\"msg_type\":\"W-002\",\"msg_title\":\"车内温度\",\"msg_content\":\"车内温度" + button
                + "\",\"button_name\":\"" + button + "\",\"vin\":\"" + vin + "\",\"bmUser_id\":" + org.calderel.teleri.core.Framework.getAccount("A").getId() + "}");
        View message = main.findViewById(R.id.bt_message);
        // The bar is matched by text ending with the button name, so a bar left over from an
        // earlier message is not taken for this one.
        waitUntil(() -> message.isShown() && ((android.widget.TextView) main.findViewById(R.id.tv_message_content))
                .getText().toString().endsWith(button));
        click(message);
        Dialog guide = ShadowDialog.getLatestDialog();
        // The guide is clicked away only when the latest showing dialog has the know button, and
        // any other dialog is left alone.
        if (guide != null && guide.isShowing() && guide.findViewById(R.id.dialog_click_know) != null) {
            click(guide.findViewById(R.id.dialog_click_know));
        }
    }

    @Test
    public void heatFromThePopUpThenColdAirBothRun() throws Exception {
        String phone = "13800002611";
        Car car = StartChainTest.BACKEND.addCar(phone, "LSTAND13800002611", null);
        Activity main = StartChainTest.loginToMain(phone, true);
        CarControlFragment control = carFragment(main);
        waitUntil(() -> control.presenter != null && control.carStatus != null);

        air(main, car.vin, ViewType.TYPE_TEM_UP);
        waitUntil(() -> StartChainTest.BACKEND.car(car.vin).climate);
        // In this test the heat button leads to acMode 2 and the cool button to acMode 1.
        assertEquals(2, StartChainTest.BACKEND.car(car.vin).acMode);
        // 升温命令的结果由定时查询取回（主线程的延时任务，时钟要走）：不再显示执行中
        CarEnv.await(() -> !control.presenter.getCarStatusData().isLoading());
        // The presenter's own status data must show climate on once the heat result is taken in.
        assertTrue(control.presenter.getCarStatusData().isClimate());

        air(main, car.vin, ViewType.TYPE_TEM_DOWN);
        // Waiting for acMode 1 proves that the second command reached the car after the first had
        // finished.
        CarEnv.await(() -> StartChainTest.BACKEND.car(car.vin).acMode == 1);
        CarEnv.await(() -> !control.presenter.getCarStatusData().isLoading());
        // Climate stays on when switching from heat to cool.
        assertTrue(StartChainTest.BACKEND.car(car.vin).climate);
    }
}
