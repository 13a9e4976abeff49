/*
 * Drives a phone acting as a car key over Bluetooth LE. It loads a key record, cached per VIN
 * through SPUtils or else fetched from the server, and checks it. From that record it derives the
 * MAC, booking id and service UUID and hands them to the BLE control manager to connect. The
 * manager reports back through mIBMBleControlListener and mIBMBleCommandListener, which update
 * isConnecting, isCarConnectSuccess and isActionFinish and call into the view. Two Handler tasks
 * put a TIMEOUT_SECONDS limit on the connect phase (mConnectTask) and on each lock, unlock or
 * trunk command (mActionTask). init runs from the constructor, and destroy undoes its
 * registrations.
 */
package org.calderel.teleri.homepage.cardetail.blueth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;

import com.cyderen.sdk.blekey.BMBleControlManager;
import com.cyderen.sdk.blekey.BleKeyConstant;
import com.cyderen.sdk.blekey.BleKeyUtils;
import com.cyderen.sdk.blekey.CommandTypeEnum;
import com.cyderen.sdk.blekey.IBMBleCommandListener;
import com.cyderen.sdk.blekey.IBMBleControlListener;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.calderel.teleri.MainActivity;
import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.ListBluetoothKeyData;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.datarecord.IDataRecordBuilder;
import org.calderel.teleri.core.datarecord.IDataRecordManager;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.global.BleKeyConStant;
import org.calderel.teleri.homepage.cardetail.ViewType;
import org.calderel.teleri.repo.bluetooth.BlueToothDataRequest;
import org.calderel.teleri.repo.bluetooth.BlueToothStandbyDataRequest;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.utils.AppUtils;

public class BluetoothKeyPresenter implements BluetoothKeyContract$Presenter, BMBleControlManager.OnBluetoothStateChangeListener {
    /**
     * Fetches the key from the server unless an earlier fetch is still live. $7 parses, checks and
     * caches the result. Afterwards, if a connection attempt is still running, the scan starts
     * once mBookingId has been set by an accepted key; otherwise the invalid-key retry view is
     * shown. isCheckExpiry is passed only to $7.
     */
    public final void refreshBluetoothKey(boolean isCheckExpiry) {
        if (mRefreshDisposable != null && !mRefreshDisposable.isDisposed()) return;
        BluetoothKeyPresenter$7 load = new BluetoothKeyPresenter$7(this, isCheckExpiry);
        mRefreshDisposable = new BlueToothDataRequest().subscribe(result -> {
            load.accept(result);
            if (isConnecting) {
                if (mBookingId != null) scanLeDevice(true);
                else viewBlueRetryKeyDataError();
            }
        }, (Consumer<Throwable>) e -> {
            // A failed request goes to the shared error handler. During a connection attempt it
            // also ends that attempt with the same invalid-key retry view.
            OnErrorResponse.getInstance().accept(e);
            if (isConnecting) viewBlueRetryKeyDataError();
        });
    }

    /**
     * Uses the stored key when it passes checkBlueKeyDataFromServer, and otherwise falls back to a
     * server fetch. That fetch's own callback starts the scan through scanLeDevice, so this method
     * is not re-entered.
     */
    public final void loadDataFromBluetoothKeyDataAndStartScan(String bleKeyData) {
        if (loadDataFromBluetoothKeyData(bleKeyData)) scanLeDevice(true);
        else refreshBluetoothKey(true);
    }

    // a key serves when it is enabled, for the current car, holds its secrets and has not expired
    public final boolean checkBlueKeyDataFromServer(ListBluetoothKeyData bleKeyData) {
        // keyEndTime is compared with System.currentTimeMillis, so it is read as epoch
        // milliseconds, and an end time equal to now already counts as expired. Because the VIN
        // must match the logged-in account's, a cached key for another car is refused.
        return bleKeyData != null && bleKeyData.isEnable() && !TextUtils.isEmpty(bleKeyData.getSecretKey())
                && !TextUtils.isEmpty(bleKeyData.getTboxMac())
                && Framework.getAccountInject().getVin().equals(bleKeyData.getVin())
                && bleKeyData.getKeyEndTime() > System.currentTimeMillis();
    }

    /**
     * Returns false and leaves every key field untouched when the string is empty or the record
     * fails the check. On success it overwrites all the key fields together.
     */
    public final boolean loadDataFromBluetoothKeyData(String bleKeyData) {
        ListBluetoothKeyData data = TextUtils.isEmpty(bleKeyData) ? null : Json.from(bleKeyData, ListBluetoothKeyData.class);
        if (!checkBlueKeyDataFromServer(data)) return false;
        mMacAddressFromServer = data.getTboxMac();
        // The service UUID is the header constant plus the MAC without colons, in upper case; for
        // example aa:bb:cc:dd:ee:ff becomes AABBCCDDEEFF. UUID.fromString throws
        // IllegalArgumentException if the joined text is not in UUID form.
        mUUIDMacAddress = mMacAddressFromServer.replace(":", "").toUpperCase();
        mAesKey = data.getAesKey();
        mSecretKey = data.getSecretKey();
        mKeyReference = data.getKeyReference();
        // The long key reference is cast to int, which keeps its low 32 bits, and is then printed
        // as eight hex digits.
        mBookingId = formatBookingId((int) mKeyReference);
        mDeviceServiceUuid = new UUID[]{UUID.fromString(BleKeyConStant.DEVICE_SERVICE_UUID_HEADE + mUUIDMacAddress)};
        return true;
    }

    public final void loadLocalBleKeyAndStartScan() {
        // The cache is stored per VIN by saveKeyCache, so another car reads a different entry. An
        // empty entry goes straight to the server with the VIN check on.
        String cache = SPUtils.getString(KEY_CACHE, Framework.getAccountInject().getVin(), "");
        if (TextUtils.isEmpty(cache)) refreshBluetoothKey(true);
        else loadDataFromBluetoothKeyDataAndStartScan(cache);
    }

    public static final String KEY_CACHE = "bluetooth_key_cache";

    public final void scanLeDevice(boolean enable) {
        if (enable) {
            // mTimeoutStep records the last stage reached, numbered 1 to 7 across this class, and
            // is logged when the scan timeout fires.
            mTimeoutStep = "3ble_scan";
            // The key fields passed here must already have been set by
            // loadDataFromBluetoothKeyData; the second argument is always 0.
            mBMBleControlManager.startConnection(mSecretKey, 0, mAesKey, mBookingId, mMacAddressFromServer);
        } else {
            mBMBleControlManager.disconnect();
        }
    }

    public final String formatBookingId(int id) {
        // Gives zero-padded upper-case hex of the 32-bit value; for example 255 gives 000000FF and
        // -1 gives FFFFFFFF.
        return String.format("%08X", id);
    }

    public final void vibrate(long[] pattern) {
        // The vibrator service is looked up once and kept. A repeat index of -1 plays the pattern
        // a single time.
        if (mVibrator == null) mVibrator = (Vibrator) mActivity.getSystemService(Activity.VIBRATOR_SERVICE);
        if (mVibrator != null) mVibrator.vibrate(pattern, -1);
    }

    public final void checkGpsPermissions() {
        BleKeyUtils.requestGpsPermissions(mActivity);
    }

    public final void checkBluetoothState(boolean needAdvice) {
        // Asks the view to turn Bluetooth on only when the adapter is off and the caller wants
        // advice; otherwise nothing happens.
        if (!mBluetoothAdapter.isEnabled() && needAdvice) mView.turnOnBluetooth();
    }

    public final void reconnect() {
        // mConnectCount counts attempts since the last success or manual retry, and both of those
        // reset it to 1.
        mConnectCount++;
        mBMBleControlManager.reconnectBluetoothDevice();
    }

    public final void finishFirstTimeConnect(String byte2Str) {
        // needSendBookingId is cleared once the first connection completes; a failed
        // authentication sets it back to true.
        needSendBookingId = false;
        LogUtils.i(TAG, "finishFirstTimeConnect " + byte2Str);
    }

    public final void saveKeyCache(String bleKeyData) {
        // Keyed by the current VIN, matching the read in loadLocalBleKeyAndStartScan.
        SPUtils.putString(KEY_CACHE, Framework.getAccountInject().getVin(), bleKeyData);
    }

    // a command goes out only over a connected key and while no other command waits
    public final boolean setActionTask() {
        if (!isCarConnectSuccess) {
            AppUtils.showToast(mActivity.getResources().getString(R.string.bluetooth_key_restart));
            return false;
        }
        // A second tap while a command is pending is dropped without a toast.
        if (!isActionFinish) return false;
        isActionFinish = false;
        // The action timeout is 40 000 ms. Whichever comes first, a command callback removing it
        // or onActionTimeout running, reopens the gate.
        mHandler.postDelayed(mActionTask, TIMEOUT_SECONDS * 1000);
        return true;
    }

    public final void dealWithDisconnect() {
        // Clearing both flags is what lets beginBlueConnection start again. The retry view appears
        // only in Bluetooth key mode.
        isCarConnectSuccess = false;
        isConnecting = false;
        if (mView.isInBlueKeyMode()) mView.viewBlueRetry(mActivity.getResources().getString(R.string.bluetooth_key_restart));
    }

    public final void dealWithConnectError() {
        // The scan timeout is removed first so that onScanTimeout cannot fire later for an attempt
        // that has already been abandoned.
        mHandler.removeCallbacks(mConnectTask);
        mBMBleControlManager.disconnect();
        dealWithDisconnect();
    }

    public final void requestBlueToothData() {
        refreshBluetoothKey(true);
    }

    public final void viewBlueRetryKeyDataError() {
        // Ends the attempt and cancels its scan timeout without touching isCarConnectSuccess.
        isConnecting = false;
        mHandler.removeCallbacks(mConnectTask);
        mView.viewBlueRetry(mActivity.getResources().getString(R.string.connect_failure_reson_bookingid_invalid));
    }

    public final void getStandbyBlueData() {
        // Skips the request while a previous one is still live. The completion handler disposes
        // the subscription so that a later call can run.
        if (mGetStandbyDataDisposable != null && !mGetStandbyDataDisposable.isDisposed()) {
            return;
        }
        mGetStandbyDataDisposable = new BlueToothStandbyDataRequest().subscribe(result -> {
            // Only the exact reply true triggers a refresh, and it runs with isCheckExpiry false,
            // so a VIN mismatch shows no toast.
            if (!TextUtils.isEmpty(result) && "true".equals(result)) {
                refreshBluetoothKey(false);
            }
        }, (Consumer<Throwable>) e -> OnErrorResponse.getInstance().accept(e), () -> {
            if (mGetStandbyDataDisposable != null) {
                mGetStandbyDataDisposable.dispose();
            }
        });
    }

    public final void printStatus() {
        // Logs both connection flags with the last stage recorded; for example 4ble_found means
        // the last recorded stage was a scan hit.
        LogUtils.i(TAG, "isConnecting=" + isConnecting + " isCarConnectSuccess=" + isCarConnectSuccess + " step=" + mTimeoutStep);
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BluetoothKeyPresenter.class);
    }

    // Accessors called from the native code of the companion classes
    public static boolean access$000(BluetoothKeyPresenter presenter) {
        return presenter.isConnecting;
    }

    public static PublishSubject access$100(BluetoothKeyPresenter presenter) {
        return presenter.mReplaySubject;
    }

    public static int access$1100(BluetoothKeyPresenter presenter) {
        return presenter.mConnectCount;
    }

    public static void access$1400(BluetoothKeyPresenter presenter) {
        presenter.dealWithDisconnect();
    }

    public static void access$1500(BluetoothKeyPresenter presenter) {
        presenter.dealWithConnectError();
    }

    public static BluetoothAdapter access$2000(BluetoothKeyPresenter presenter) {
        return presenter.mBluetoothAdapter;
    }

    public static Disposable access$2400(BluetoothKeyPresenter presenter) {
        return presenter.mRefreshDisposable;
    }

    public static void access$2500(BluetoothKeyPresenter presenter, String bleKeyData) {
        presenter.loadDataFromBluetoothKeyDataAndStartScan(bleKeyData);
    }

    public static void access$2600(BluetoothKeyPresenter presenter) {
        presenter.loadLocalBleKeyAndStartScan();
    }

    public static Disposable access$2700(BluetoothKeyPresenter presenter) {
        return presenter.mGetDataDisposable;
    }

    public static void access$800(BluetoothKeyPresenter presenter, String byte2Str) {
        presenter.finishFirstTimeConnect(byte2Str);
    }

    public static boolean access$900(BluetoothKeyPresenter presenter) {
        return presenter.isInBackground;
    }

    @Override
    public void unlock() {
        send(RequestType.unlockDoor, ViewType.TYPE_UNLOCK_BLUETOOTH);
    }

    @Override
    public void lock() {
        send(RequestType.lockDoor, ViewType.TYPE_LOCK_BLUETOOTH);
    }

    @Override
    public void trunk() {
        send(RequestType.openTrunk, ViewType.TYPE_TRUNK_BLUETOOTH);
    }

    /**
     * Shared path for the three door commands. It stops when setActionTask refuses. Otherwise it
     * records the request for onActionTimeout, puts the button into its loading state and sends
     * the command. Any type other than lock or unlock goes to the trunk.
     */
    private void send(RequestType type, ViewType view) {
        if (!setActionTask()) return;
        mLastRequestType = type;
        mView.bluetoothLoading(view);
        if (type == RequestType.lockDoor) mBMBleControlManager.lock();
        else if (type == RequestType.unlockDoor) mBMBleControlManager.unlock();
        else mBMBleControlManager.unlockTrunk();
    }

    // the car was not found or did not answer in time: the key gives up and the view retries
    public void onScanTimeout() {
        // Clears only isConnecting. onTboxConnected removes mConnectTask, so this does not run
        // after authentication has succeeded.
        isConnecting = false;
        mBMBleControlManager.disconnect();
        LogUtils.i(TAG, "scan timeout at " + mTimeoutStep);
        if (mView.isInBlueKeyMode()) mView.viewBlueRetry(mActivity.getResources().getString(R.string.bluetooth_key_restart));
    }

    public void onActionTimeout() {
        // Reopens the command gate, then restores the button for the last request. Lock and trunk
        // map to their own views; unlock, or no recorded request, maps to the unlock view.
        isActionFinish = true;
        mView.bluetoothNormal(mLastRequestType == RequestType.lockDoor ? ViewType.TYPE_LOCK_BLUETOOTH
                : mLastRequestType == RequestType.openTrunk ? ViewType.TYPE_TRUNK_BLUETOOTH : ViewType.TYPE_UNLOCK_BLUETOOTH);
        AppUtils.showToast(BleKeyConStant.getVehicleLockFailureReasonString(mActivity, BleKeyConstant.VEHICLE_UNLOCK_FAILURE_REASON_TIMEOUT));
    }

    public final String TAG = "carkey_" + BluetoothKeyPresenter.class.getSimpleName();
    public BluetoothKeyContract$View mView;
    public Activity mActivity;
    public String mMacAddressFromServer;
    public String mUUIDMacAddress;
    public String mAesKey;
    public String mSecretKey;
    public String mBookingId;//预约码
    public BMBleControlManager mBMBleControlManager;//蓝牙连接管理类
    public final ReentrantLock LOCK = new ReentrantLock();
    public UUID[] mDeviceServiceUuid;//扫描对应的serviceIDs
    public int mConnectCount = 1;//连接次数
    public boolean isConnecting = false;//是否被下发连接命令
    public boolean isCarConnectSuccess = false;//是否蓝牙连接成功
    public Disposable mRefreshDisposable;
    public Disposable mGetDataDisposable;
    public Disposable mGetStandbyDataDisposable;
    /**
     * Created on the thread that builds the presenter and bound to its looper, so both timeout
     * tasks run there.
     */
    public Handler mHandler = new Handler();//处理连接超时等
    public BluetoothAdapter mBluetoothAdapter;
    public Vibrator mVibrator;
    public boolean isInBackground = false;//是否后台连接
    public String mTimeoutStep = "";//进度
    public long mKeyReference = 0;
    public boolean needSendBookingId = true;//蓝牙：是否需要发送预约码

    public Runnable mConnectTask = () -> onScanTimeout();
    public Runnable mActionTask = () -> onActionTimeout();

    /**
     * Emits only to current subscribers. mGpsMonitor feeds it, and init subscribes to it once.
     */
    public PublishSubject<Object> mReplaySubject = PublishSubject.create();
    /**
     * With a null Handler, onChange runs on whichever thread delivers the change. The emitted
     * Boolean is not used downstream, because init's filter runs the same checks again.
     */
    public ContentObserver mGpsMonitor = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            mReplaySubject.onNext(BleKeyConStant.isActivityTop(MainActivity.class, mActivity) && BleKeyConStant.checkGPSIsOpen(mActivity));
        }
    };

    /**
     * Shared by the connection timeout and the command timeout, both posted as TIMEOUT_SECONDS *
     * 1000 = 40 000 ms.
     */
    public final long TIMEOUT_SECONDS = 40L;
    /**
     * True while no door command is waiting. setActionTask sets it false, and the door-command
     * callbacks or the action timeout set it back.
     */
    public boolean isActionFinish = true;

    /**
     * Receives the results of commands sent through the manager and settles whichever command is
     * pending.
     */
    public IBMBleCommandListener mIBMBleCommandListener = new IBMBleCommandListener() {
        {
            // registers the native methods of this listener
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", getClass());
        }

        @Override
        public void onCommandFailure(CommandTypeEnum type, int reason) {
            switch (type) {
                case LOCK_DOOR: {
                    // The button is reset only when a command was pending, so a failure that
                    // arrives after the action timeout has restored it does not reset it again.
                    if (!isActionFinish) {
                        mView.bluetoothNormal(ViewType.TYPE_LOCK_BLUETOOTH);
                    }
                    isActionFinish = true;
                    mHandler.removeCallbacks(mActionTask);
                    String failureReason = BleKeyConStant.getVehicleLockFailureReasonString(mActivity, reason);
                    // Toasts go through runOnUiThread so they are shown on the main thread
                    // whatever thread delivers this callback.
                    mActivity.runOnUiThread(() -> AppUtils.showToast(failureReason));
                    Framework.getDataRecord().commitEvent("car_control", "car_lock");
                    LogUtils.i(TAG, "characteristicVehicleLockFailureReason,关锁失败：" + failureReason);
                    break;
                }
                case UNLOCK_DOOR: {
                    if (!isActionFinish) {
                        mView.bluetoothNormal(ViewType.TYPE_UNLOCK_BLUETOOTH);
                    }
                    isActionFinish = true;
                    mHandler.removeCallbacks(mActionTask);
                    String failureReason = BleKeyConStant.getVehicleLockFailureReasonString(mActivity, reason);
                    mActivity.runOnUiThread(() -> AppUtils.showToast(failureReason));
                    LogUtils.i(TAG, "characteristicVehicleUnlockFailureReason,开锁失败：" + failureReason);
                    Framework.getDataRecord().commitEvent("car_control", "car_unlock");
                    break;
                }
                case UNLOCK_TRUNK: {
                    if (!isActionFinish) {
                        mView.bluetoothNormal(ViewType.TYPE_TRUNK_BLUETOOTH);
                    }
                    isActionFinish = true;
                    mHandler.removeCallbacks(mActionTask);
                    String failureReason = BleKeyConStant.getVehicleLockFailureReasonString(mActivity, reason);
                    mActivity.runOnUiThread(() -> AppUtils.showToast(failureReason));
                    Framework.getDataRecord().commitEvent("car_control", "car_untrunk");
                    LogUtils.i(TAG, "characteristicBootUnlockFailureReason,开后备箱失败：" + failureReason);
                    break;
                }
                case DRIVE_CYCLE: {
                    // An engine-start failure always resets the unlock button and shows no toast.
                    isActionFinish = true;
                    mView.bluetoothNormal(ViewType.TYPE_UNLOCK_BLUETOOTH);
                    mHandler.removeCallbacks(mActionTask);
                    String failureReason = BleKeyConStant.getVehicleLockFailureReasonString(mActivity, reason);
                    LogUtils.i(TAG, "characteristicDriveCycleFailureReason,启动发动机失败：" + failureReason);
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onCommandSuccess(CommandTypeEnum type, int result) {
            // Any successful command, including types with no view update below, reopens the gate
            // and cancels the action timeout. The device then vibrates for 100 ms with no initial
            // delay.
            isActionFinish = true;
            mHandler.removeCallbacks(mActionTask);
            vibrate(new long[]{0, 100});
            if (type == CommandTypeEnum.LOCK_DOOR) {
                mView.bluetoothNormal(ViewType.TYPE_LOCK_BLUETOOTH);
                mView.animLock();
            } else if (type == CommandTypeEnum.UNLOCK_DOOR) {
                mView.bluetoothNormal(ViewType.TYPE_UNLOCK_BLUETOOTH);
                mView.animUnlock();
            } else if (type == CommandTypeEnum.UNLOCK_TRUNK) {
                mView.bluetoothNormal(ViewType.TYPE_TRUNK_BLUETOOTH);
                mView.animTrunk();
            }
        }
    };

    /**
     * Receives the connection life cycle from the manager: scan hit, GATT state, and
     * authentication with the car.
     */
    public IBMBleControlListener mIBMBleControlListener = new IBMBleControlListener() {
        {
            // registers the native methods of this listener
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", getClass());
        }

        @Override
        public void onTboxConnected(int accessCompleteFlag) {
            LogUtils.i(TAG, "ble 7.鉴权成功");
            // On success it records the event, resets the attempt count and both flags, updates
            // the view and cancels the scan timeout.
            IDataRecordManager dataRecord = Framework.getDataRecord();
            IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
            builder.type("suc");
            dataRecord.commitEvent("car_control", "ble_check_result", builder.build());
            mTimeoutStep = "7ble_check_result";
            mConnectCount = 1;
            isCarConnectSuccess = true;
            isConnecting = false;
            mView.viewBlueSuccess();
            mView.manualSwitchToBluetooth();
            mHandler.removeCallbacks(mConnectTask);
            String accessCompleteString = BleKeyConStant.getAccessCompleteString(accessCompleteFlag);
            LogUtils.i(TAG, "characteristicAccessCompleteFlag = " + accessCompleteString);
            mActivity.runOnUiThread(() -> {
                // When the smart-key preference is on, the car is unlocked at once, directly
                // through the manager. setActionTask is not called, so no action timeout is posted
                // and the button shows no loading state.
                boolean isAuto = SPUtils.getBoolean("preference_setting", "is_smart_key_on", false);
                LogUtils.i(TAG, "isAuto =" + isAuto);
                if (isAuto) {
                    mBMBleControlManager.unlock();
                    mLastRequestType = RequestType.unlockDoor;
                }
            });
        }

        @Override
        public void onTboxConnectFailure(int reason) {
            // After a failed authentication, the booking id must be sent again on the next
            // connection.
            needSendBookingId = true;
            // Booking-id failures ask the server for standby key data; a true reply refreshes the
            // key without the VIN toast.
            if (reason == BleKeyConstant.CONNECT_FAILURE_REASON_BOOKING_ID_INVALID
                    || reason == BleKeyConstant.CONNECT_FAILURE_REASON_BOOKING_ID_FALED
                    || reason == BleKeyConstant.CONNECT_FAILURE_REASON_BOOKING_ID_TIMEOUT) {
                getStandbyBlueData();
            }
            if (mView.isInBlueKeyMode()) {
                mView.viewBlueRetry(mActivity.getResources().getString(R.string.bluetooth_key_restart));
            }
            String connectFailureReasonString = BleKeyConStant.getConnectFailureReasonString(mActivity, reason);
            LogUtils.i(TAG, "characteristicConnectFailureReason=" + connectFailureReasonString);
            LogUtils.i(TAG, "ble 7.鉴权失败");
            IDataRecordManager dataRecord = Framework.getDataRecord();
            IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
            builder.type("" + reason);
            dataRecord.commitEvent("car_control", "ble_check_result", builder.build());
            mActivity.runOnUiThread(() -> AppUtils.showToast("" + connectFailureReasonString));
        }

        @Override
        public void onGattConnectStateError() {
            // A GATT error is handled like Bluetooth turning off: cancel the timeout, disconnect
            // and reset the flags.
            dealWithConnectError();
        }

        @Override
        public void onGattConnected() {
            mTimeoutStep = "5ble_gatt_connected";
        }

        @Override
        public void onGattDisconnected() {
            // Ignored when neither connecting nor connected, so a disconnect caused by
            // stopLeDevice does not bring up the retry view.
            if (isCarConnectSuccess || isConnecting) dealWithDisconnect();
        }

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            mTimeoutStep = "4ble_found";
        }

        @Override
        public void onTboxDisconnected() {
            // When the car side drops the link, the flags are always reset, and in key mode the
            // retry view is shown.
            dealWithDisconnect();
        }
    };

    public RequestType mLastRequestType;

    /**
     * The view receives this presenter before its activity is read, and init needs mActivity, so
     * these steps must stay in this order.
     */
    public BluetoothKeyPresenter(BluetoothKeyContract$View view) {
        mView = view;
        mView.setPresenter(this);
        mActivity = mView.getActivityContext();
        init();
    }

    //监听GPS，进行APP蓝牙ble钥匙连接到模组等处理
    public final void init() {

        // Watches the location-provider setting; each change pushes a value onto mReplaySubject.
        mActivity.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false, mGpsMonitor);
        // A change counts only while MainActivity is on top and GPS is on. throttleFirst keeps the
        // first change of any burst within 2 seconds, and the connection then starts on the main
        // thread, but only in Bluetooth key mode.
        mReplaySubject.filter(o -> BleKeyConStant.isActivityTop(MainActivity.class, mActivity)
                && BleKeyConStant.checkGPSIsOpen(mActivity))
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            LogUtils.i(TAG, "ContentObserver onChange gps被打开1 mView.isInBlueKeyMode()=" + mView.isInBlueKeyMode());
            if (mView.isInBlueKeyMode()) {
                beginBlueConnection();
            }
        });

        // 初始化蓝牙ble钥匙sdk
        mBMBleControlManager = new BMBleControlManager(mActivity, mIBMBleControlListener, mIBMBleCommandListener, UserLogin.getAccountB().getOemCode());
        // The manager is built with both listeners and the account's OEM code. It is initialised
        // before this presenter registers for adapter on and off changes.
        mBMBleControlManager.init();
        mBMBleControlManager.setOnBluetoothStateChangeListener(this);
        // The string bluetooth is the value of Context.BLUETOOTH_SERVICE.
        mBluetoothAdapter = ((BluetoothManager) mActivity.getSystemService("bluetooth")).getAdapter();
    }

    /**
     * 重置蓝牙连接
     */

    // the connection starts when the view switches to Bluetooth mode
    @Override
    public void start() {
    }

    @Override
    public void retryBlueConnection() {
        // Resets the attempt count and drops any link before starting over. beginBlueConnection
        // still returns early while either connection flag is set.
        mConnectCount = 1;
        mBMBleControlManager.disconnect();
        beginBlueConnection();
    }

    @Override
    public void onStateChange(int state) {
        // Bluetooth turning off is treated as a connection error. Turning on restarts the
        // connection only in Bluetooth key mode.
        if (state == BMBleControlManager.OnBluetoothStateChangeListener.STATE_OFF) dealWithConnectError();
        else if (state == BMBleControlManager.OnBluetoothStateChangeListener.STATE_ON && mView.isInBlueKeyMode()) beginBlueConnection();
    }

    // Bluetooth off: the view asks to turn it on and shows the reason; otherwise scan for the car until TIMEOUT_SECONDS
    @Override
    public void beginBlueConnection() {
        // Returns early while connected or connecting, so repeated triggers from GPS, Bluetooth
        // state or the view start only one attempt.
        if (isCarConnectSuccess || isConnecting) return;
        if (!mBluetoothAdapter.isEnabled()) {
            mView.turnOnBluetooth();
            mView.viewBlueRetry(mActivity.getResources().getString(R.string.not_open_bluetooth_try_again));
            return;
        }
        isConnecting = true;
        mTimeoutStep = "1ble_begin";
        // Background mode keeps the view from switching to its connecting state.
        if (!isInBackground) mView.viewBlueConnecting();
        // Removing before posting keeps exactly one scan timeout pending.
        mHandler.removeCallbacks(mConnectTask);
        mHandler.postDelayed(mConnectTask, TIMEOUT_SECONDS * 1000);
        loadLocalBleKeyAndStartScan();
    }

    //开启后台连接
    @Override
    public void beginBlueConnectionInBackground() {
        // isInBackground stays true until finishBackgroundMode clears it.
        isInBackground = true;
        beginBlueConnection();
    }

    @Override
    public void finishBackgroundMode() {
        isInBackground = false;
    }

    @Override
    public void stopLeDevice() {
        // The flags are cleared before disconnecting, so a following onGattDisconnected callback
        // is ignored.
        mHandler.removeCallbacks(mConnectTask);
        isConnecting = false;
        isCarConnectSuccess = false;
        scanLeDevice(false);
    }

    @Override
    public void destroy() {
        mActivity.getContentResolver().unregisterContentObserver(mGpsMonitor);
        // Passing null removes every pending task and message, including both timeouts.
        mHandler.removeCallbacksAndMessages(null);
        if (mRefreshDisposable != null) mRefreshDisposable.dispose();
        if (mGetStandbyDataDisposable != null) mGetStandbyDataDisposable.dispose();
        mBMBleControlManager.destroy();
    }
}
