package org.calderel.teleri.homepage.cardetail.blueth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.datarecord.IDataRecordManager;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.homepage.cardetail.ViewType;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import standin.carble.CarBleModule;

/** 蓝牙钥匙：车拒绝的情形（车门未关、车上没有这把钥匙）；连车与控车见 HomeBluetoothKeyTest */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothKeyTest {
    /**
     * seen holds the view events in the order they arrived, for example "retry <cause>" or "normal
     * <type>".
     */
    private final List<String> seen = new ArrayList<>();
    private BluetoothKeyPresenter presenter;
    private CarBleModule module;
    private BluetoothAdapter adapter;

    @Before
    public void setUp() throws Exception {
        CarEnv.login("13800000707");
        UserInfoB b = new UserInfoB();
        // Account B is given A's id and token, so both accounts refer to the same logged-in user.
        b.setId(Framework.getAccount("A").getId());
        b.setToken(Framework.getAccount("A").getToken());
        Framework.injectAccount(b);
        // The data-record manager injected during login is replaced by a proxy stub.
        Framework.injectDataRecord(record(IDataRecordManager.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The module wraps the same Car record the backend holds, so Bluetooth actions change the
        // state the tests read.
        module = new CarBleModule(CarEnv.car);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new BluetoothKeyPresenter(new View(activity));
    }

    @After
    public void tearDown() {
        CarEnv.stop();
    }

    /** 车进入范围：它的广播到达手机的扫描，GATT连接由车上模块应答（Robolectric的蓝牙影子承载无线链路） */
    static void carInReach(BluetoothAdapter adapter, CarBleModule module) {
        BluetoothDevice device = adapter.getRemoteDevice(module.car.bleMac());
        // The interceptor runs when the app connects to the car's device and attaches the module
        // to that connection.
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt sg = shadowOf(gatt);
            sg.addDiscoverableService(module.service);
            // The app's own callback is kept and wrapped, so the module sees each event before the
            // app does.
            BluetoothGattCallback app = sg.getGattCallback();
            sg.setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                    // Any state other than connected tells the module the link dropped.
                    if (state != BluetoothProfile.STATE_CONNECTED) module.disconnected();
                    app.onConnectionStateChange(g, status, state);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    app.onServicesDiscovered(g, status);
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
                    // Each write is answered by the module at once, and its notify characteristic
                    // is handed to the app as a change, as the car's reply.
                    module.answer(ch.getValue());
                    app.onCharacteristicChanged(g, module.notify);
                }
            });
            // The connected state is posted, not called directly, so it arrives after the connect
            // call has returned to the app.
            new Handler(Looper.getMainLooper()).post(() -> shadowOf(device).simulateGattConnectionChange(
                    BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
        });
        // Every registered scan callback gets one result, with RSSI -60 and empty advert bytes.
        // Callers first wait until a scan is registered, or nothing receives the result.
        for (BluetoothAdapter.LeScanCallback cb : shadowOf(adapter).getLeScanCallbacks()) cb.onLeScan(device, -60, new byte[0]);
    }

    @Test
    public void carRefusesLockingWithADoorOpen() throws Exception {
        presenter.beginBlueConnection();
        CarEnv.await(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        carInReach(adapter, module);
        // Locking is tried only after the connection is confirmed.
        CarEnv.await(() -> presenter.isCarConnectSuccess);
        CarEnv.car.lock = false;
        CarEnv.car.doors[0] = true;
        presenter.lock();
        CarEnv.await(() -> presenter.isActionFinish);
        // The car stays unlocked because it refused, and the lock button returns to its normal
        // state.
        assertFalse(CarEnv.car.lock);
        assertTrue(seen.contains("normal " + ViewType.TYPE_LOCK_BLUETOOTH));
    }

    @Test
    public void carRefusesAKeyItDoesNotHold() throws Exception {
        presenter.beginBlueConnection();
        CarEnv.await(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        // The car's keys are cleared before it comes into reach, so the key check fails during the
        // connection.
        CarEnv.car.bleKeys.clear();
        carInReach(adapter, module);
        // The last event recorded must be a retry, meaning the presenter gave up on this
        // connection.
        CarEnv.await(() -> seen.get(seen.size() - 1).startsWith("retry"));
        assertFalse(presenter.isCarConnectSuccess);
        // After the refusal the presenter is marked to send the booking id again, and the toast
        // explains that the booking id is not valid.
        assertTrue(presenter.needSendBookingId);
        assertEquals(RuntimeEnvironment.getApplication().getString(org.calderel.teleri.R.string.connect_failure_reson_bookingid_invalid),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** 埋点：应用启动时注入，这里只让调用走通 */
    @SuppressWarnings("unchecked")
    private static <T> T record(Class<T> type) {
        // Any method that returns an interface gets another stub of that interface, so chained
        // calls keep working; all other methods return null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (p, m, a) -> m.getReturnType().isInterface() ? record(m.getReturnType()) : null);
    }

    /**
     * The view records what the presenter shows and returns the test's activity and adapter.
     * isInBlueKeyMode always returns true, and isBlueEnable follows the shadow adapter's state.
     */
    private class View implements BluetoothKeyContract$View {
        private final Activity activity;

        View(Activity activity) {
            this.activity = activity;
        }

        public void setPresenter(BluetoothKeyContract$Presenter p) {
        }

        public void viewBlueConnecting() {
            seen.add("connecting");
        }

        public void viewBlueRetry(String cause) {
            seen.add("retry " + cause);
        }

        public void viewBlueSuccess() {
            seen.add("success");
        }

        public void bluetoothLoading(ViewType type) {
        }

        public void bluetoothNormal(ViewType type) {
            seen.add("normal " + type);
        }

        public void animUnlock() {
            seen.add("animUnlock");
        }

        public void animLock() {
            seen.add("animLock");
        }

        public void animTrunk() {
            seen.add("animTrunk");
        }

        public void turnOnBluetooth() {
            seen.add("turnOn");
        }

        public void manualSwitchToBluetooth() {
        }

        public void viewDataBlueConnecting() {
        }

        public Activity getActivityContext() {
            return activity;
        }

        public boolean isInBlueKeyMode() {
            return true;
        }

        public boolean isBlueEnable() {
            return adapter.isEnabled();
        }
    }
}
