package org.calderel.teleri.homepage.home;

import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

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
        return (CarControlFragment) ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("car_control_fragment");
    }

    static void air(Activity main, ViewType type) {
        // 智能消息弹条的按钮：MainActivity 的监听发出升温/降温并回到车控页
        org.calderel.teleri.mc.ui.intelview.IntelligenceShowManager.IntelligenceManagerListener popUp =
                ((org.calderel.teleri.MainActivity) main).intelligenceShowManager.getActionCallBack();
        if (type == ViewType.TYPE_TEM_UP) popUp.carControlTempUp(); else popUp.carControlTempDown();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Dialog guide = ShadowDialog.getLatestDialog();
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

        air(main, ViewType.TYPE_TEM_UP);
        waitUntil(() -> StartChainTest.BACKEND.car(car.vin).climate);
        assertEquals(2, StartChainTest.BACKEND.car(car.vin).acMode);
        // 升温命令的结果由定时查询取回（主线程的延时任务，时钟要走）：不再显示执行中
        CarEnv.await(() -> !control.presenter.getCarStatusData().isLoading());
        assertTrue(control.presenter.getCarStatusData().isClimate());

        air(main, ViewType.TYPE_TEM_DOWN);
        CarEnv.await(() -> StartChainTest.BACKEND.car(car.vin).acMode == 1);
        CarEnv.await(() -> !control.presenter.getCarStatusData().isLoading());
        assertTrue(StartChainTest.BACKEND.car(car.vin).climate);
    }
}
