package org.calderel.teleri.homepage.cardetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.calderel.teleri.R;
import org.calderel.teleri.common.view.SwitchButton;
import org.calderel.teleri.common.view.pageswitch.HomePageSwitcher;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.executor.base.ZXQConfig;
import org.calderel.teleri.homepage.cardetail.viewinter.HomeFragment;
import org.calderel.teleri.maintain.MaintainWebActivity;
import org.calderel.teleri.mainentrance.MainPresenter;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.ui.widget.BanmaLottieImageButton;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 首页车控：车况显示、远程闭锁/解锁、空调等功能，经后端替身执行 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarControlFragmentTest {

    @After
    public void tearDown() {
        // Only the backend URL property is cleared; the static server and car stay in place, and
        // the next login reuses the server.
        CarEnv.stop();
    }

    @Test
    public void unlockShowsLoadingThenTheCarIsUnlocked() throws Exception {
        CarControlFragment fragment = open("13900000001");
        assertTrue(CarEnv.car.lock);

        BanmaLottieImageButton unlock = fragment.getView().findViewById(R.id.btn_unlock_wireless);
        Screens.click(unlock.getIcon());
        // The idle runs the click's main-thread work at once, so the loading state can be seen
        // before the backend answers.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.lockViewData.isLoading());

        // The command's result comes back from the backend in real time, so only a polling wait
        // sees loading end.
        CarEnv.await(() -> !fragment.lockViewData.isLoading());
        assertFalse(CarEnv.car.lock);
        assertFalse(fragment.carBodyData.isLock());
    }

    @Test
    public void statusShowsAndPullDownRefreshesIt() throws Exception {
        CarEnv.login("13900000002");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // HomeFragment adds the car control page as a child fragment under this tag; the test
        // reaches it through that tag instead of opening it with open.
        CarControlFragment fragment = (CarControlFragment) home.getChildFragmentManager().findFragmentByTag("car_control_fragment");
        // carStatus stays null until the first status reply arrives.
        CarEnv.await(() -> fragment.carStatus != null);
        assertTrue(fragment.carBodyData.isLock());
        // The shown oil figure is the car's fuelPrc times 5.5, rounded; for example, fuelPrc 40
        // gives Math.round(220.0) = 220.
        assertEquals(Math.round(CarEnv.car.fuelPrc * 5.5), fragment.carBodyData.getNumOil());

        CarEnv.car.doors[0] = true;
        CarEnv.car.lock = false;
        HomePageSwitcher switcher = home.getView().findViewById(R.id.home_page_switcher);
        // The switcher's refresh listener is called directly in place of a pull gesture.
        switcher.pullEventListener.onRefresh();
        // The wait covers both the new door state and the end of the spinner, so the refresh has
        // fully finished before the assertions.
        CarEnv.await(() -> fragment.carBodyData.isDoorLF() && !switcher.isRefreshing());
        assertFalse(fragment.carBodyData.isLock());
        assertFalse(switcher.isRefreshing());
    }

    @Test
    public void coolingAirTurnsOnAndOff() throws Exception {
        CarControlFragment fragment = open("13900000003");
        // The per-car preference for the cooling function is set to false before the tap, so the
        // tap does not depend on a value stored by an earlier run.
        SPUtils.putBoolean(SPUtils.SP_USER_FILE_NAME, fragment.getCarCode(ViewType.TYPE_TEM_DOWN), false);
        BanmaLottieImageButton cold = fragment.getView().findViewById(R.id.btn_func_cold);
        Screens.click(cold.getIcon());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.presenter.getCarStatusData().isLoading());

        CarEnv.await(() -> !fragment.presenter.getCarStatusData().isLoading());
        assertTrue(CarEnv.car.climate);
        assertEquals(1, CarEnv.car.acMode);
        assertTrue(cold.isSelected());

        // No idle is needed here because the await below pumps the looper while it polls.
        Screens.click(cold.getIcon());
        CarEnv.await(() -> !CarEnv.car.climate && !fragment.presenter.getCarStatusData().isLoading());
        assertFalse(cold.isSelected());
    }

    @Test
    public void seatsEngineTrunkAndFindCarReachTheCar() throws Exception {
        CarControlFragment fragment = open("13900000004");
        tap(fragment, R.id.btn_func_seat_l);
        CarEnv.await(() -> CarEnv.car.leftSeatHeat && !fragment.presenter.getCarStatusData().isLoading());
        // The right seat stays off, which shows that the left-seat button heats only the left
        // seat.
        assertFalse(CarEnv.car.rightSeatHeat);
        tap(fragment, R.id.btn_func_engine);
        CarEnv.await(() -> CarEnv.car.engine && !fragment.presenter.getCarStatusData().isLoading());
        tap(fragment, R.id.btn_trunk_wireless);
        // The trunk command is followed through lockViewData, so it runs through the same lock
        // area as lock and unlock.
        CarEnv.await(() -> CarEnv.car.boot && !fragment.lockViewData.isLoading());
        // The status refresh after a command may hold the lock area busy; find-car goes once it is free.
        CarEnv.await(() -> {
            // The tap happens inside the condition and only while no flash is counted and the lock
            // area is idle. Once hornFlashes reaches 1, no more taps follow, so exactly one flash
            // proves one tap reached the car.
            if (CarEnv.car.hornFlashes == 0 && !fragment.lockViewData.isLoading()) tap(fragment, R.id.btn_look_car);
            return CarEnv.car.hornFlashes == 1 && !fragment.lockViewData.isLoading();
        });
        assertEquals(1, CarEnv.car.hornFlashes);
    }

    @Test
    public void refusedCommandShowsTheCarsMessageAndViewReturnsToNormal() throws Exception {
        CarControlFragment fragment = open("13900000005");
        CarEnv.car.doors[1] = true;
        tap(fragment, R.id.btn_lock_wireless);
        CarEnv.await(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(fragment.lockViewData.isLoading());
        // The dialog text is the car's own refusal message, passed through the app unchanged.
        assertEquals("车门未关闭，指令执行失败",
                ((NormalDialog) ShadowDialog.getLatestDialog()).getTvDialogContent().getText().toString());
    }

    @Test
    public void commandThatTimesOutShowsNoResponse() throws Exception {
        CarControlFragment fragment = open("13900000006");
        // A ten-minute delay is far longer than the app's command timeout, so the app gives up
        // before any answer.
        CarEnv.server.setCommandDelay(10 * 60 * 1000);
        tap(fragment, R.id.btn_unlock_wireless);
        // the car never answers: the app's 70 s command timeout passes, quicker than the wall clock
        long end = System.currentTimeMillis() + 30_000;
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            // Each pass moves main-looper time by one hundredth of the execute timeout. About 100
            // passes of a 20 ms sleep cover the whole timeout in a few seconds, well inside the 30
            // s bound.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ZXQConfig.getExecuteTimeOut() / 100));
            Thread.sleep(20);
        }
        // After the timeout, the lock area must leave loading even though no result ever came.
        assertFalse(fragment.lockViewData.isLoading());
        assertEquals(fragment.getString(R.string.remote_control_no_response),
                ((NormalDialog) ShadowDialog.getLatestDialog()).getTvDialogContent().getText().toString());
    }

    @Test
    public void commandRefusedByTheServerShowsItsMessage() throws Exception {
        CarControlFragment fragment = open("13900000008");
        // The handler is registered so that a backend error code is routed to a toast.
        org.calderel.teleri.core.route.Router.register(new org.calderel.teleri.main.route.ErrorToastHandler());
        CarEnv.server.setCommandDelay(10 * 60 * 1000);
        // 一条指令执行中时，后端拒绝下一条（错误码 3），经错误码处理提示后端的说明
        tap(fragment, R.id.btn_unlock_wireless);
        tap(fragment, R.id.btn_func_seat_l);
        CarEnv.await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("上一条指令正在执行，请稍后再试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uvDisinfectionPopUpShowsAndHides() throws Exception {
        CarControlFragment fragment = open("13900000007");
        // showUVPopUpWindow returns the window it opened, so the same instance can be checked
        // before uvPopupWindow is read.
        assertTrue(fragment.showUVPopUpWindow(ViewType.TYPE_VENTILATOR).isShowing());
        fragment.hideUVPopUpWindow();
        assertFalse(fragment.uvPopupWindow.isShowing());
    }

    @Test
    public void wirelessSwitchStillDrawsAfterItIsDetachedAndAttachedAgain() throws Exception {
        CarControlFragment fragment = open("13900000091");
        SwitchButton button = fragment.getView().findViewById(R.id.switchButton);
        ViewGroup parent = (ViewGroup) button.getParent();
        int at = parent.indexOfChild(button);
        // Removing the switch and re-adding it at the same index runs its detach and attach paths
        // without changing the layout.
        parent.removeViewAt(at);
        parent.addView(button, at);
        // isResAble must still hold after the reattach, which means the switch's drawing resources
        // survived the detach.
        assertTrue(button.isResAble());
        // 另一个开关画同样的图
        assertTrue(new SwitchButton(fragment.getActivity()).isResAble());
    }

    @Test
    public void aSwitchMadeInCodeTurnsOnATap() throws Exception {
        CarControlFragment fragment = open("13900000094");
        // 代码里新建的开关（没有调用 enable），手指点一下就切到另一侧
        SwitchButton button = new SwitchButton(fragment.getActivity());
        // The switch is attached to the activity's content so that it is laid out and can receive
        // the touch.
        fragment.getActivity().addContentView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Screens.touch(button);
        assertEquals(1, button.getCurrentType());
    }

    @Test
    public void tappingTheMaintenanceReminderOpensTheMaintenancePage() throws Exception {
        CarControlFragment fragment = open("13900000092");
        // ARouter must be initialised before the click, because tapping the alert opens the
        // maintenance page through it.
        ARouter.init(RuntimeEnvironment.getApplication());
        // The car's feed flag is set, and then a home refresh makes the fragment read the new
        // status and show the maintenance alert.
        CarEnv.car.feed = true;
        MainPresenter.getInstance().notifyHomeRefreshing(true);
        View alert = fragment.getView().findViewById(R.id.view_alert);
        CarEnv.await(alert::isShown);
        assertEquals(fragment.getString(R.string.car_control_alert_maintain),
                ((TextView) fragment.getView().findViewById(R.id.text_alert)).getText().toString());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Screens.click(alert);
        assertEquals(MaintainWebActivity.class.getName(), Screens.nextActivity().getComponent().getClassName());
    }

    @Test
    public void openingTheCarPageAsksTheCarForItsSeatHeating() throws Exception {
        open("13900000093");
        // 进入车控页一秒后查询各功能的命令状态，座椅加热在先取到的车况之后
        CarEnv.await(() -> CarEnv.server.calls("getControlStatusByCommand").stream()
                .anyMatch(c -> "LSTAND13900000093".equals(c.get("vin")) && "heat_seat".equals(c.get("command_type"))));
        // await returns quietly after 30 s even when its condition is still false, so the same
        // check is repeated as an assertion.
        assertTrue(CarEnv.server.calls("getControlStatusByCommand").stream()
                .anyMatch(c -> "LSTAND13900000093".equals(c.get("vin")) && "heat_seat".equals(c.get("command_type"))));
    }

    /** 点车控页上的一个按钮（它的图标） */
    static void tap(CarControlFragment fragment, int id) {
        // The click goes to the icon inside the button, which is where the button takes taps.
        Screens.click(((BanmaLottieImageButton) fragment.getView().findViewById(id)).getIcon());
    }

    /** 登录后把车控页放进一个宿主Activity */
    static CarControlFragment open(String mobile) throws Exception {
        CarEnv.login(mobile);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        // The root gets a fixed id so the fragment transaction has a container to add into.
        root.setId(android.R.id.custom);
        host.setContentView(root);
        // An empty Rect is passed as the fragment's starting bounds.
        CarControlFragment fragment = CarControlFragment.newInstance(new Rect());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
        // 车答过功能查询后车控按钮按它的功能重建一次：等它建好
        CarEnv.await(() -> fragment.getView().findViewById(R.id.btn_func_engine) != null
                && fragment.getView().findViewById(R.id.btn_func_ventilator) != null);
        // By this point the buttons have been rebuilt for the car's functions, so callers can look
        // them up by id.
        return fragment;
    }
}
