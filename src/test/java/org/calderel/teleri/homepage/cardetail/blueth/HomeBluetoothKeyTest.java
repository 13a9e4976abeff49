package org.calderel.teleri.homepage.cardetail.blueth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.calderel.teleri.R;
import org.calderel.teleri.homepage.cardetail.CarControlFragment;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.homepage.cardetail.viewinter.HomeFragment;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.calderel.teleri.ui.widget.BanmaLottieImageButton;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.backend.Car;
import standin.carble.CarBleModule;

/** 首页车控：切到蓝牙钥匙连车，闭锁/解锁/开尾门走蓝牙；蓝牙关闭或车不在附近时提示原因，切回远程控车 */
@RunWith(Screens.Runner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class HomeBluetoothKeyTest {
    private BluetoothAdapter adapter;
    private CarControlFragment fragment;
    private Car car;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The shared backend's URL is published through the system property before any test logs
        // in.
        System.setProperty("teleri.backend.url", StartChainTest.BACKEND.start());
        StartChainTest.BACKEND.setCommandDelay(0);
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.BACKEND.stop();
        // The backend is stopped and its command delay is set back to 1500 ms.
        StartChainTest.BACKEND.setCommandDelay(1500);
    }

    /** 登录到首页，等车辆功能开关到达、远程/蓝牙切换出现 */
    private void home(String phone) {
        // Any earlier session is logged out, so each test logs in from the start.
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        FragmentActivity main = (FragmentActivity) StartChainTest.loginToMain(phone, true);
        car = StartChainTest.BACKEND.car("LSTAND" + phone);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                fragment = (CarControlFragment) f.getChildFragmentManager().findFragmentByTag("car_control_fragment");
            }
        }
        // The switch becomes visible only once the car's function settings have arrived.
        waitUntil(() -> view(R.id.view_switch).getVisibility() == View.VISIBLE);
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    /** 点一下远程/蓝牙切换 */
    private void flip() {
        // The switch is toggled with a touch event, as in the switch test above, not with a click.
        org.calderel.teleri.start.Screens.touch(view(R.id.switchButton));
    }

    private void tap(int id) {
        click(((BanmaLottieImageButton) view(id)).getIcon());
    }

    @Test
    public void bluetoothModeConnectsToTheCarThenUnlocksLocksAndOpensTheTrunkOverBle() throws Exception {
        home("13800000901");
        assertEquals(fragment.getString(R.string.car_control_switch_network), ((TextView) view(R.id.switchText)).getText().toString());
        flip();
        assertTrue(fragment.isInBlueKeyMode());
        // 开关旁的字说明现在是蓝牙钥匙
        assertEquals(fragment.getString(R.string.car_control_switch_bluetooth), ((TextView) view(R.id.switchText)).getText().toString());
        org.calderel.teleri.start.Screens.show("ble_mode", fragment.getActivity());
        // In Bluetooth mode the network lock button is hidden.
        assertEquals(View.GONE, view(R.id.btn_lock_wireless).getVisibility());
        // carInReach needs a registered scan callback, so the test first waits for the presenter's
        // scan.
        waitUntil(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        BluetoothKeyTest.carInReach(adapter, new CarBleModule(car));
        BluetoothKeyPresenter key = (BluetoothKeyPresenter) fragment.mBluetoothKeyPresenter;
        // The Bluetooth lock area is shown only after the connection succeeds.
        waitUntil(() -> key.isCarConnectSuccess && view(R.id.view_btn_contain_lock).getVisibility() == View.VISIBLE);

        tap(R.id.btn_unlock_bluetooth);
        // 首次蓝牙解锁先看引导
        org.calderel.teleri.start.Screens.show("ble_guide", fragment.getActivity());
        // Only after the guide dialog is dismissed does the unlock command go to the car.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_click_know));
        waitUntil(() -> !car.lock && !fragment.carBodyData.isLock());
        // Each command must finish before the next tap.
        waitUntil(() -> key.isActionFinish && !fragment.lockViewData.isLoading());
        tap(R.id.btn_lock_bluetooth);
        waitUntil(() -> car.lock && key.isActionFinish && fragment.carBodyData.isLock());
        tap(R.id.btn_trunk_bluetooth);
        waitUntil(() -> car.boot && key.isActionFinish);
    }

    @Test
    public void bluetoothOffOrTheCarOutOfReachShowsWhyAndTheSwitchGoesBackToNetwork() throws Exception {
        home("13800000902");
        // Bluetooth is turned off before the flip, so switching modes meets a disabled adapter.
        shadowOf(adapter).setEnabled(false);
        flip();
        TextView why = (TextView) view(R.id.text_bluetooth_retry);
        assertEquals(fragment.getString(R.string.not_open_bluetooth_try_again), why.getText().toString());
        // The flip also starts the system request to enable Bluetooth.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // 用户打开蓝牙：钥匙自己再去连车，车不在附近，等满超时
        shadowOf(adapter).setEnabled(true);
        // The state broadcast is sent by hand because enabling the shadow adapter alone does not
        // announce it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        waitUntil(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        // No car answers this scan; 41 s of main-looper time passes the connection wait, and the
        // message changes to ask for a restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertEquals(fragment.getString(R.string.bluetooth_key_restart), why.getText().toString());
        org.calderel.teleri.start.Screens.show("ble_retry", fragment.getActivity());
        org.calderel.teleri.start.Screens.touch(view(R.id.btn_bluetooth_retry));
        BluetoothKeyPresenter key = (BluetoothKeyPresenter) fragment.mBluetoothKeyPresenter;
        // Tapping retry starts a new connection attempt right away.
        assertTrue(key.isConnecting);

        // 切回远程：经网络解锁
        flip();
        // Flipping back leaves Bluetooth mode and stops the connection attempt.
        assertFalse(fragment.isInBlueKeyMode() || key.isConnecting);
        assertEquals(fragment.getString(R.string.car_control_switch_network), ((TextView) view(R.id.switchText)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.btn_unlock_wireless).getVisibility());
        tap(R.id.btn_unlock_wireless);
        // 远程指令按轮询的节拍等结果
        CarEnv.await(() -> !car.lock && !fragment.lockViewData.isLoading());
        assertFalse(car.lock);
    }
}
