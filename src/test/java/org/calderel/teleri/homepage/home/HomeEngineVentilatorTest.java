/*
 * Checks that the ventilator and remote-start buttons on the car-control page follow the functions
 * the backend car reports. For a car with both, each button is clicked and the backend car's flag
 * is awaited together with the end of loading, and a second click on remote start turns the engine
 * off. A car with hasEngine false still gets the ventilator button but no engine button.
 */
package org.calderel.teleri.homepage.home;

import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.calderel.teleri.R;
import org.calderel.teleri.homepage.cardetail.CarControlFragment;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.calderel.teleri.ui.widget.BanmaLottieImageButton;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.Car;

/** 车控页按车辆报告的功能显示通风和远程启动：有的车点它们，指令到车；没有的车不显示这两个按钮。 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeEngineVentilatorTest {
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

    @Test
    public void aCarWithThemShowsVentilationAndEngineAndTheirCommandsReachIt() throws Exception {
        String phone = "13800004111";
        Car car = StartChainTest.BACKEND.addCar(phone, "LSTAND13800004111", null);
        Activity main = StartChainTest.loginToMain(phone, true);
        CarControlFragment control = HomeCommandsTest.carFragment(main);
        // 功能状态的查询在车控页起来后一秒发出
        CarEnv.await(() -> main.findViewById(R.id.btn_func_engine) != null && main.findViewById(R.id.btn_func_ventilator) != null);
        Screens.show("engine_ventilator", main);

        click(((BanmaLottieImageButton) main.findViewById(R.id.btn_func_ventilator)).getIcon());
        // Both the car flag and the end of loading are awaited, so commandDone then only has to
        // close the result box.
        CarEnv.await(() -> car.ventilator && !control.presenter.getCarStatusData().isLoading());
        HomeAirGuideTest.commandDone(control);

        click(((BanmaLottieImageButton) main.findViewById(R.id.btn_func_engine)).getIcon());
        CarEnv.await(() -> car.engine && !control.presenter.getCarStatusData().isLoading());
        HomeAirGuideTest.commandDone(control);
        // The presenter's status data reports the engine on once the result is taken in.
        assertTrue(control.presenter.getCarStatusData().isEngine());

        // 再点一次远程启动：熄火
        click(((BanmaLottieImageButton) main.findViewById(R.id.btn_func_engine)).getIcon());
        CarEnv.await(() -> !car.engine && !control.presenter.getCarStatusData().isLoading());
        // After the engine is stopped, the backend car's ventilator is off as well.
        assertFalse(car.ventilator);
    }

    @Test
    public void aCarWithoutRemoteStartShowsNoEngineButton() throws Exception {
        String phone = "13800004112";
        Car car = StartChainTest.BACKEND.addCar(phone, "LSTAND13800004112", null);
        // Cleared before login, so the function query made after login reports no remote start.
        car.hasEngine = false;
        Activity main = StartChainTest.loginToMain(phone, true);
        CarControlFragment control = HomeCommandsTest.carFragment(main);
        CarEnv.await(() -> main.findViewById(R.id.btn_func_ventilator) != null);
        // 通风照常可用；它的指令来回之后（远程启动的查询早已答复）仍没有远程启动按钮
        click(((BanmaLottieImageButton) main.findViewById(R.id.btn_func_ventilator)).getIcon());
        CarEnv.await(() -> car.ventilator && !control.presenter.getCarStatusData().isLoading());
        // The engine button is checked only after a full command round trip, so a button built
        // late would still be caught.
        assertNull(main.findViewById(R.id.btn_func_engine));
        // The presenter's user data also records that the car has no engine function.
        assertFalse(control.presenter.getCarStatusData().getUserData().isHasEngine());
    }
}
