/*
 * Runs one charging-pile session over Bluetooth LE from an activity. It checks location and
 * Bluetooth state, reads the pile number from preferences (or starts a QR scan when none is
 * stored), scans for a device whose name or scan record matches that number, connects through
 * BleDeviceManager and then polls the pile with command messages on a Timer. Raw characteristic
 * bytes are posted to EventBus, where a parser object is registered next to this class, and the
 * typed response events handled by the @Subscribe methods here update the shared status fields and
 * open dialogs that start charging, stop charging or open the settings screen. setActivity must
 * come before startToConnectStake, because almost every step uses mActivity, and destroyAll undoes
 * what registerReceiverAndEvent and the connect path set up.
 */
package org.calderel.teleri.bluetoothstake;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.calderel.teleri.R;
import org.calderel.teleri.chargeble.ChargingBluetoothStakeSettingActivity;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.datarecord.IDataRecordBuilder;
import org.calderel.teleri.core.datarecord.IDataRecordManager;
import org.calderel.teleri.core.thread.ThreadPoolManager;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.dialog.ChargingPileIKnownDialog;
import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.dialog.SingleButtonClick;
import org.calderel.teleri.dialog.ZXQDialog;
import org.calderel.teleri.mainentrance.MainPresenter;
import org.calderel.teleri.mychargingpile.BleDeviceManager;
import org.calderel.teleri.mychargingpile.event.AnYueChangingPileMessage;
import org.calderel.teleri.mychargingpile.event.CommonResponseMessage;
import org.calderel.teleri.mychargingpile.event.ReadPileStatusResponseMessage;
import org.calderel.teleri.mychargingpile.event.ReadSysInfoResponseMessage;
import org.calderel.teleri.mychargingpile.event.ReadTotalChargeResponseMessage;
import org.calderel.teleri.mychargingpile.event.StopChargeResponseMessage;
import org.calderel.teleri.mychargingpile.event.SyncTimeResponseMessage;
import org.calderel.teleri.mychargingpile.utils.AnYueChangingPileCmdUtil;
import org.calderel.teleri.mychargingpile.utils.AnYueChangingPileMessageParser;
import org.calderel.teleri.mychargingpile.utils.BleBluetoothUtil;
import org.calderel.teleri.mychargingpile.utils.ByteBufferUtil;
import org.calderel.teleri.scan.ScanCaptureActivity;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.permission.CommonDialogPermissionUtil;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.utils.ZXQUtils;
import org.calderel.teleri.widget.ViewPagerIndicator;

/**
 * Singleton whose state lives in public mutable fields, which are read and written from the main
 * thread, the Timer thread, thread-pool tasks and the thread started by startCharging.
 */
@TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
public class ChargingBluetoothStake implements View.OnClickListener, BleDeviceManager.OnServiceDiscoverListener,
        BleDeviceManager.OnConnectListener, BleDeviceManager.OnDisconnectListener, BleDeviceManager.OnDataAvailableListener {

    public static ChargingBluetoothStake instance;
    public boolean mIsActive = false;
    public BluetoothLeScanner mBLeScanner;
    public BleDeviceManager mBleDeviceManager;
    public String mStakeNum;
    /**
     * Session state. 3 is set while Bluetooth is off, 4 while it is on but not connected
     * (disconnectDevice, receiver ON), and 5 once connected. The values 0, 1 and 2 come from the
     * pile status in onReadSysInfoResponseMessage: 0 leads to startCharging, and 2 adds a status
     * read to each poll and can open the stop-charging dialog. The starting value 3 lets the first
     * getStakeNum call pass its state check.
     */
    public int mCurrentStatus = 3;
    /**
     * Read only at the start of each timer run. disconnectDevice sets it, as does the first
     * system-info reply; startSyncSystemInfo clears it.
     */
    public boolean needStopTimer = false;
    public Timer mSyncSystemInfoTimer;
    public AnYueChangingPileMessageParser mAnYueChangingPileMessageParser;
    /**
     * Timer period in milliseconds. Each run sleeps at least 500 ms on the single Timer thread,
     * and Timer's periodic schedule counts from the actual start of the previous run, so runs
     * follow each other almost back to back rather than every 100 ms.
     */
    public long SYNC_SYSTEM_INFO_PERIOD = 100;
    public boolean isGunInsert = false;
    public NormalDialog mStopChargingDialog;
    /**
     * Set together with mExcuteFailedDialogShowing when an error dialog opens, and cleared by that
     * dialog's buttons. Pile statuses 0, 1, 2, 6 and 8 also clear it, so a later error can be
     * reported again.
     */
    public boolean hasErrorDialogShowed = false;
    public boolean mExcuteFailedDialogShowing = false;
    public int mErrorCode = 0;
    public boolean mIsScanning;
    /**
     * Handed to BleDeviceManager for its log messages and used for the 11 s connect timeout and
     * the 15 s scan stop. destroyAll removes everything pending on it.
     */
    public Handler mHandler = new MyHandler(this);
    /**
     * Lets only the first matching scan result start a connection. startToConnectStake and the
     * Bluetooth ON broadcast re-arm it.
     */
    public boolean mIsConnectFirstTime = true;
    public ThreadPoolManager mThreadPoolManager = ThreadPoolManager.getInstance();
    public Activity mActivity;
    public boolean mIsTimerChargingEnable;
    public int mTimerChargingStartTimeHour;
    public int mTimerChargingStartTimeMinute;
    public int mTimerChargingTimeHour;
    public int mTimerChargingTimeMinute;
    public int mCurrentVoice;
    /**
     * This flag and the three "mNeedShow..." flags below are armed once per startToConnectStake
     * and cleared after their dialog has had its one chance to appear.
     */
    public boolean mNeedShowChargingStartTimeDialog;
    public boolean mNeedShowWhetherOpenBluetoothSettingDialog;
    public boolean mNeedShowStopChargingConfirmDialog;
    public ZXQDialog mShowOpenBluetoothSettingDialog;
    /**
     * Pixel gap between the right edges of the moving indicator and the second dot, measured after
     * layout and used to slide the indicator while paging.
     */
    public int mDistance;
    public boolean mNeedShowGunNotInsertDialog;
    /**
     * Counts 11-second connect timeouts in a row. Only onConnect resets it, so it carries across
     * sessions.
     */
    public int mConnectFailTimes = 0;

    /**
     * Guards registration so that the receiver and both EventBus subscribers are registered once
     * and are unregistered only when registered. Unregistering a receiver that is not registered
     * throws.
     */
    public boolean mHasRegistered = false;
    public Dialog mGPSDialog;
    public BluetoothAdapter mBluetoothAdapter;

    /**
     * Created lazily and kept for the life of the process together with whatever activity was last
     * set. synchronized makes concurrent first calls share one instance.
     */
    public static synchronized ChargingBluetoothStake getInstance() {
        if (instance == null) {
            instance = new ChargingBluetoothStake();
        }
        return instance;
    }

    public boolean isActive() {
        return mIsActive;
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void startToConnectStake() {
        String manufacturer = Build.MANUFACTURER;
        // Proceeds when GPS is enabled, or when the device is below Android M and the manufacturer
        // is neither of the two names tested. Example: any device on API 23 or later needs the GPS
        // provider on, or the GPS dialog is shown.
        if ((!"vivo".equalsIgnoreCase(manufacturer) && !"oppo".equalsIgnoreCase(manufacturer) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                || ((LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Clears any earlier session first: it stops the scan and timer, shuts down the
            // client, unregisters, and drops pending handler callbacks so that an old 11-second
            // timeout cannot fire into this session.
            destroyAll();
            mIsConnectFirstTime = true;
            LogUtils.d("startToConnectStake()  instance : " + instance);
            // The guide dialog is skipped once the user has ticked its no-remind box. Otherwise
            // the dialog's close button calls getStakeNum itself.
            if (!SPUtils.getBoolean("stake", "first_open_bluetooth_charing", false)) {
                showRemindConnectBluetoothDialog();
            } else {
                getStakeNum();
            }
            mNeedShowChargingStartTimeDialog = true;
            mNeedShowWhetherOpenBluetoothSettingDialog = true;
            mNeedShowStopChargingConfirmDialog = true;
            mNeedShowGunNotInsertDialog = true;
            // Runs on both branches above, after the connect attempt has already been started.
            registerReceiverAndEvent();
        } else {
            // With location off, nothing is registered or connected. Only the GPS dialog appears
            // and any loading view is hidden.
            showGPSDialog();
            dismissLoading();
        }
    }

    public final void registerReceiverAndEvent() {
        LogUtils.w("xxx registerReceiverAndEvent" + Thread.currentThread() + " mHasRegistered=" + mHasRegistered);
        if (!mHasRegistered) {
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            mActivity.registerReceiver(mBluetoothOnOffReceiver, filter);
            // A new parser is made for each registration, and it is kept in the field because
            // destroyAll must unregister the same object.
            mAnYueChangingPileMessageParser = new AnYueChangingPileMessageParser();
            EventBus.getDefault().register(mAnYueChangingPileMessageParser);
            EventBus.getDefault().register(this);
            mHasRegistered = true;
        }
    }

    public final void getStakeNum() {
        // The pile number is stored under the "stake" preferences with the account VIN as key. The
        // empty default sends the flow to the QR scan.
        mStakeNum = SPUtils.getString("stake", Framework.getAccountInject().getVin(), "");
        LogUtils.d("getStakeNum() mStakeNum : " + mStakeNum);
        // Acts only in states 3 and 4, so a repeat call (for example from onGetStakeNum) while
        // connected or charging does nothing.
        if (mCurrentStatus == 4 || mCurrentStatus == 3) {
            if (BleBluetoothUtil.isBluetoothOpened()) {
                mCurrentStatus = 4;
                if (TextUtils.isEmpty(mStakeNum)) {
                    scanStakeNum();
                } else {
                    startConnect2ChargingPile();
                }
            } else {
                mCurrentStatus = 3;
                if (!SPUtils.getBoolean("stake", "has_refused_open_bluetooth", false)) {
                    // Request code 1001 belongs to the caller's activity result. The flag below is
                    // set whichever way this goes, so only the first refusal path opens the system
                    // prompt and every later one shows the "not open" dialog.
                    BleBluetoothUtil.openBluetoothSettingForResult(mActivity, 1001);
                } else {
                    showBluetoothNotOpenDialog();
                }
                SPUtils.putBoolean("stake", "has_refused_open_bluetooth", true);
            }
        }
    }

    public final void scanStakeNum() {
        // Opens the scanner with mCodeFrom 1 once camera permission is granted. onGetStakeNum
        // re-runs getStakeNum, which re-reads the number from preferences.
        CommonDialogPermissionUtil.checkPermissionWithCommonDialog(mActivity, Manifest.permission.CAMERA, new CommonDialogPermissionUtil.OnCheckedOkListener() {
            @Override
            public void onPermissionChecked() {
                Intent intent = new Intent(mActivity, ScanCaptureActivity.class);
                intent.putExtra("mCodeFrom", 1);
                mActivity.startActivity(intent);
            }
        });
        // Runs at once, without waiting for the permission result. It also puts the status at 4,
        // so a later getStakeNum passes its state check.
        disconnectDevice();
    }

    /**
     * Stops scanning, polling and the GATT client. The Bluetooth receiver and the EventBus
     * registrations stay in place.
     */
    public final void disconnectDevice() {
        if (mIsScanning) {
            scanLeDevice(false);
        }
        // Set before cancel: cancel stops future runs, and the flag makes a run that has already
        // been dispatched return at its check.
        needStopTimer = true;
        if (mSyncSystemInfoTimer != null) {
            mSyncSystemInfoTimer.cancel();
        }
        if (mBleDeviceManager != null) {
            mBleDeviceManager.shutdownClient();
            LogUtils.d("disconnectDevice()  mBleDeviceManager : " + mBleDeviceManager);
        }
        // Set to 4 even when Bluetooth is off, which lets getStakeNum and
        // startConnect2ChargingPile act again.
        mCurrentStatus = 4;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Handles only the GPS dialog's two buttons. This class is registered as their listener in
        // showGPSDialog.
        if (id == R.id.tv_cancel) {
            mGPSDialog.dismiss();
        } else if (id == R.id.tv_enter) {
            enterGPSSetting();
            mGPSDialog.dismiss();
        }
    }

    /**
     * Falls back to the general settings screen when no activity handles the location settings
     * action. A second failure is only printed.
     */
    public final void enterGPSSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                mActivity.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Two-page guide built from one layout. The second page's text and image are replaced, and
     * closing the dialog stores the no-remind choice and moves on to getStakeNum.
     */
    public final void showRemindConnectBluetoothDialog() {
        final Dialog connDialog = new Dialog(mActivity);
        connDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        connDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        connDialog.setCanceledOnTouchOutside(false);
        connDialog.setCancelable(true);
        final View view = View.inflate(mActivity, R.layout.dialog_connect_bluetooth, null);
        ViewPager viewPager = view.findViewById(R.id.vp_scan_guide);
        ViewPagerIndicator indicator = view.findViewById(R.id.indicator);

        View view1 = View.inflate(mActivity, R.layout.item_bluetooth_authority, null);
        View view2 = View.inflate(mActivity, R.layout.item_bluetooth_authority, null);
        TextView tv = view2.findViewById(R.id.tv);
        ImageView imv = view2.findViewById(R.id.imv);
        TextView tv_instruction = view2.findViewById(R.id.tv_instruction);

        tv.setText(UIUtils.getString(R.string.bluetooth_charging_setting));
        imv.setBackgroundResource(R.drawable.connect_bluetooth2);
        tv_instruction.setText(UIUtils.getString(R.string.bluetooth_authority_instruction2));

        viewPager.setAdapter(new ScanGuideAdapter(new View[]{view1, view2}));
        indicator.setViewPager(viewPager);

        final ImageView imvIndicator = view.findViewById(R.id.imv_indicator);
        final ImageView imvDot2 = view.findViewById(R.id.imv_dot2);
        connDialog.setContentView(view);
        connDialog.show();
        // getRight is 0 until layout has run, so the gap is measured in a layout callback. The
        // listener removes itself so the gap is computed only once.
        imvDot2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imvDot2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int dot2Right = imvDot2.getRight();
                int indicatorRight = imvIndicator.getRight();
                LogUtils.d("dot2Right : " + dot2Right + "   indicatorRight : " + indicatorRight);
                mDistance = dot2Right - indicatorRight;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {
                    // Only offsets reported against page 0 move the indicator, for scrolling in
                    // either direction. Example: offset 0.5 with mDistance 40 px shifts it by 20
                    // px.
                    imvIndicator.setTranslationX(positionOffset * mDistance);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        view.findViewById(R.id.imv_conn_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ticked box skips this dialog on later starts. The state is stored whichever
                // way the box is set.
                SPUtils.putBoolean("stake", "first_open_bluetooth_charing", ((CheckBox) view.findViewById(R.id.cb_no_remind)).isChecked());
                connDialog.dismiss();
                getStakeNum();
            }
        });
    }


    /**
     * Pages are a fixed array of ready-made views, added to and removed from the container
     * directly, so no page is ever recreated.
     */
    private class ScanGuideAdapter extends PagerAdapter {
        public View[] views;

        public ScanGuideAdapter(View[] views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views[position]);
            return views[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check works because instantiateItem returns the page view itself as its
            // key.
            return view == object;
        }
    }

    /**
     * Cannot be dismissed by back or outside touch. Both buttons clear the two error flags, which
     * lets the next error report open a new dialog.
     */
    public final void showErrorMsgDialog(String msg) {
        final Dialog mExcuteOrderFailedDialog = new Dialog(mActivity);
        mExcuteOrderFailedDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        mExcuteOrderFailedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mExcuteOrderFailedDialog.setCanceledOnTouchOutside(false);
        mExcuteOrderFailedDialog.setCancelable(false);
        View view = View.inflate(mActivity, R.layout.dialog_chargingpile_error, null);
        TextView tvMsg = view.findViewById(R.id.tv_error_msg);
        tvMsg.setText(msg);
        view.findViewById(R.id.btn_call_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZXQUtils.dialTelephone(mActivity, "400-000-0000");
                mExcuteFailedDialogShowing = false;
                hasErrorDialogShowed = false;
                mExcuteOrderFailedDialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExcuteFailedDialogShowing = false;
                hasErrorDialogShowed = false;
                mExcuteOrderFailedDialog.dismiss();
            }
        });
        mExcuteOrderFailedDialog.setContentView(view);
        mExcuteOrderFailedDialog.show();
    }

    /**
     * Shown on the third and later timeout in a row. Its only button tears the session down.
     */
    public final void showConnect3TimesDialog() {
        String iknow = UIUtils.getString(R.string.iknow);
        NormalDialog errorQuitedDialog = new NormalDialog(mActivity, NormalDialog.SINGLE, new String[]{iknow});
        errorQuitedDialog.setButtonTextColor("#13d9c9", null, null);
        errorQuitedDialog.setDialogTitle(UIUtils.getString(R.string.delete_content_title));
        errorQuitedDialog.setDialogContent(UIUtils.getString(R.string.cant_find_charging_pile_content));
        errorQuitedDialog.setCanceledOnTouchOutside(false);
        errorQuitedDialog.setCancelable(false);
        errorQuitedDialog.show();
        errorQuitedDialog.setClickButtonListener(new SingleButtonClick(errorQuitedDialog) {
            @Override
            public void onSingleClick() {
                destroyAll();
            }
        });
    }


    /**
     * destroyAll runs on dismiss, so however this dialog closes the session ends.
     */
    public final void showNotConnectToBluetoothDialog() {
        ChargingPileIKnownDialog dialog = ChargingPileIKnownDialog.showErrorDialog(mActivity, UIUtils.getString(R.string.charging_pile_not_connected_try_again));
        dialog.setSecondContentVisible(true);
        dialog.setSecondContent(UIUtils.getResources().getString(R.string.can_not_use_this));
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                destroyAll();
            }
        });
    }

    public final void showBluetoothNotOpenDialog() {
        String iknow = UIUtils.getString(R.string.iknow);
        NormalDialog dialog = new NormalDialog(mActivity, NormalDialog.SINGLE, new String[]{iknow});
        dialog.setButtonTextColor("#13d9c9", null, null);
        dialog.setDialogTitle(UIUtils.getString(R.string.delete_content_title));
        dialog.setDialogContent(UIUtils.getString(R.string.not_open_bluetooth_try_again));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setClickButtonListener(new SingleButtonClick(dialog) {
            @Override
            public void onSingleClick() {
                destroyAll();
            }
        });
    }

    /**
     * STATE_OFF marks the status as 3. STATE_ON re-arms the first-connect gate and either connects
     * to the stored pile or starts a QR scan. The turning-on and turning-off states match neither
     * case and are ignored.
     */
    public BroadcastReceiver mBluetoothOnOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    mCurrentStatus = 3;
                    dismissLoading();
                    LogUtils.d("mBluetoothOnOffReceiver off mCurrentStatus : " + mCurrentStatus);
                    break;
                case BluetoothAdapter.STATE_ON:
                    mCurrentStatus = 4;
                    mIsConnectFirstTime = true;
                    if (!TextUtils.isEmpty(mStakeNum)) {
                        startConnect2ChargingPile();
                    } else {
                        scanStakeNum();
                    }
                    LogUtils.d("mBluetoothOnOffReceiver on  mCurrentStatus : " + mCurrentStatus);
                    break;
            }
        }
    };


    /**
     * Starts a scan only in state 4 but always schedules the timeout. The timeout tests the status
     * when it fires, 11000 ms later: onConnect moves it to 5 and disarms it, while any path that
     * leaves the status at 4 then, including disconnectDevice, gets the failure handling.
     */
    public final void startConnect2ChargingPile() {
        if (mCurrentStatus == 4) {
            MainPresenter.getInstance().callViewLoading(true);
            startScanChargingPile();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                LogUtils.w("startConnect2ChargingPile()  :run");
                if (mCurrentStatus == 4) {
                    if (mBleDeviceManager != null) {
                        mBleDeviceManager.shutdownClient();
                    }
                    if (mIsScanning) {
                        scanLeDevice(false);
                    }
                    dismissLoading();
                    mConnectFailTimes++;
                    // The client and scan are already shut down at this point. Only the dialog is
                    // skipped when the activity is gone.
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    // Example: the first and second timeouts show the retry dialog, and the third
                    // shows the give-up dialog. Both end in destroyAll.
                    if (mConnectFailTimes >= 3) {
                        showConnect3TimesDialog();
                    } else {
                        showNotConnectToBluetoothDialog();
                    }
                }
            }
        }, 1000*11);
    }

    /**
     * Builds a new BleDeviceManager for every attempt and sets this class as its connect, data,
     * disconnect and service listener before scanning starts. The three short UUIDs are the
     * service, receive and send characteristic ids it uses.
     */
    public final void startScanChargingPile() {
        // Initializes Bluetooth adapter
        final BluetoothManager bluetoothManager = (BluetoothManager) mActivity.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        mBLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        mBleDeviceManager = new BleDeviceManager(mActivity);
        mBleDeviceManager.setHandler(mHandler);
        mBleDeviceManager.setOnConnectListener(ChargingBluetoothStake.this);
        mBleDeviceManager.setOnDataAvailableListener(ChargingBluetoothStake.this);
        mBleDeviceManager.setOnDisconnectListener(ChargingBluetoothStake.this);
        mBleDeviceManager.setOnServiceDiscoverListener(ChargingBluetoothStake.this);
        mBleDeviceManager.setServiceUuid("FFF0");
        mBleDeviceManager.setCharacterUuidReceive("FFF4");
        mBleDeviceManager.setCharacterUuidSend("FFF3");
        scanLeDevice(true);
    }

    public ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {

            // Matching runs on a pool thread rather than the scan callback thread. The device
            // connection is made back on the UI thread.
            mThreadPoolManager.addTask(new Runnable() {
                @Override
                public void run() {
                    BluetoothDevice dev = result.getDevice();
                    ScanRecord scanRecord = result.getScanRecord();
                    LogUtils.i("callbackType=" + callbackType
                            + " address=" + dev.getAddress() + " uuid=" + dev.getUuids()
                            + " name=" + dev.getName());
                    // A device matches when its name equals the pile number ignoring case, or when
                    // the scan record's text form contains that number.
                    if ((mStakeNum.equalsIgnoreCase(dev.getName()) || (scanRecord != null && scanRecord.toString().contains(mStakeNum)))
                            && mIsConnectFirstTime) {
                        // Cleared before the hop to the UI thread so that later results for the
                        // same device are skipped.
                        mIsConnectFirstTime = false;
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Scanning stops before the connection attempt.
                                scanLeDevice(false);
                                mBleDeviceManager.connect2Device(dev);
                            }
                        });
                    }
                }
            });
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult sr : results) {
                LogUtils.i("ScanResult - Results", sr.toString());
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            LogUtils.w("Scan Failed", "Error Code: " + errorCode);
        }
    };

    /**
     * 开启/关闭蓝牙扫描
     */
    public final void scanLeDevice(final boolean enable) {
        // Returns early until startScanChargingPile has created the scanner and adapter, and
        // whenever Bluetooth is not ON. BluetoothLeScanner start and stop calls throw when the
        // adapter is off.
        if (mBLeScanner == null || mScanCallback == null
                || mBluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
            return;
        }
        if (enable) {
            // Scans stop by themselves after 15000 ms. This callback is not removed on a manual
            // stop, so it may later call stop again, which the guard above allows.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.w("scanLeDevice()  : run");
                    scanLeDevice(false);
                }
            }, 15000);
            mIsScanning = true;
            mBLeScanner.startScan(mScanCallback);
        } else {
            mIsScanning = false;
            mBLeScanner.stopScan(mScanCallback);
        }
    }

    /**
     * Both buttons route through onClick above, and outside touch or back also closes it.
     */
    public final void showGPSDialog() {
        mGPSDialog = new Dialog(mActivity);
        mGPSDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        mGPSDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mGPSDialog.setCanceledOnTouchOutside(true);
        mGPSDialog.setCancelable(true);
        View view = View.inflate(mActivity, R.layout.dialog_enter_gps_setting, null);
        TextView tvMessage = view.findViewById(R.id.tv_content);
        tvMessage.setText(R.string.need_to_open_gps);
        TextView btnSure = view.findViewById(R.id.tv_enter);
        btnSure.setText(R.string.go_to_open_gps);
        btnSure.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mGPSDialog.setContentView(view);
        mGPSDialog.show();
        mGPSDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Status 5 disarms the pending 11-second timeout, and the timeout count starts again from
     * zero.
     */
    @Override
    public void onConnect(BluetoothGatt gatt) {
        LogUtils.d("onConnect() : ");
        mCurrentStatus = 5;
        mConnectFailTimes = 0;
        dismissLoading();
    }

    @Override
    public void onAllServiceDiscover(BluetoothGatt gatt) {

    }

    /**
     * Polling starts only after the device's service is found, because the timer sends through
     * mBleDeviceManager.
     */
    @Override
    public void onDeviceServiceDiscover(BluetoothGatt gatt) {
        LogUtils.d("onDeviceServiceDiscover() : ");
        mCurrentStatus = 5;
        dismissLoading();
        startSyncSystemInfo();
    }

    @Override
    public void onDeviceServiceNotDiscover(BluetoothGatt gatt) {

    }

    /**
     * The GBK text is built only for the log. The raw bytes are what is posted on the bus.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] bytesValue = characteristic.getValue();
        String value = "";
        try {
            value = new String(bytesValue, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtils.d("onCharacteristicChanged() : " + gatt.getDevice().getName()
                + " read " + characteristic.getUuid().toString() + " -> "
                + value);
        EventBus.getDefault().post(new AnYueChangingPileMessage(bytesValue));
    }

    @Override
    public void onDisconnect(BluetoothGatt gatt) {

    }

    /**
     * Makes a new Timer on each call. Example first run: read sys info, 500 ms, read total charge,
     * sync time, 500 ms, about 1000 ms in all. Later runs take about 500 ms, or about 1000 ms in
     * status 2 with the extra status read.
     */
    public final void startSyncSystemInfo() {
        needStopTimer = false;
        mSyncSystemInfoTimer = new Timer();
        mSyncSystemInfoTimer.schedule(new TimerTask() {
            // Per-task field, so the time sync is sent only on this task's first run.
            public boolean isFirstTime = true;

            @Override
            public void run() {
                if (needStopTimer) {
                    return;
                }
                try {
                    mBleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgReadSysInfo());
                    Thread.sleep(500);
                    mBleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgReadTotalCharge());
                    // The status read is added only in status 2. Other states get status reads
                    // from onReadSysInfoResponseMessage and startCharging.
                    if (mCurrentStatus == 2) {
                        Thread.sleep(500);
                        mBleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgReadPileStatus());
                    }
                    if (isFirstTime) {
                        mBleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgSyncTime());
                        Thread.sleep(500);
                        isFirstTime = false;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }, 0, SYNC_SYSTEM_INFO_PERIOD);
    }

    /**
     * Re-runs the whole number lookup. Its state check stops it once a session is connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetStakeNum(BluetoothStakeNum BluetoothStakeNum) {
        getStakeNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncTimeResponseMessage(SyncTimeResponseMessage msg) {
        LogUtils.i("onSyncTimeResponseMessage() : " + msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadSysInfoResponseMessage(ReadSysInfoResponseMessage msg) {
        LogUtils.i("onReadSysInfoResponseMessage() : " + msg);
        // A nonzero charging mode counts as scheduled charging. Schedule bytes 0 and 1 are the
        // start hour and minute, and bytes 2 and 3 the end hour and minute.
        mCurrentVoice = msg.getVoice();
        mIsTimerChargingEnable = msg.getChargingMode() != 0;
        mTimerChargingStartTimeHour = msg.getScheduleTime()[0];
        mTimerChargingStartTimeMinute = msg.getScheduleTime()[1];
        byte endHour = msg.getScheduleTime()[2];
        byte endMinute = msg.getScheduleTime()[3];
        // Duration is end minus start. Example: start 22:30 and end 06:15 give -16 h and -15 min,
        // which the steps below turn into 7 h 45 min.
        mTimerChargingTimeHour = endHour - mTimerChargingStartTimeHour;
        mTimerChargingTimeMinute = endMinute - mTimerChargingStartTimeMinute;
        // if mTimerChargingTimeMinute < 0 -> borrow one hour
        // then if mTimerChargingTimeHour < 0 -> must be across day
        if (mTimerChargingTimeMinute < 0) {
            mTimerChargingTimeMinute += 60;
            mTimerChargingTimeHour -= 1;
        }
        if (mTimerChargingTimeHour < 0) {
            mTimerChargingTimeHour += 24;
        }
        LogUtils.i("mCurrentVoice : " + mCurrentVoice
                + " mTimerChargingStartTimeHour=" + mTimerChargingStartTimeHour
                + " mTimerChargingStartTimeMinute=" + mTimerChargingStartTimeMinute
                + " mTimerChargingTimeHour=" + mTimerChargingTimeHour
                + " mTimerChargingTimeMinute=" + mTimerChargingTimeMinute
                + " mIsTimerChargingEnable=" + mIsTimerChargingEnable);
        // Start time as zero-padded "HH:mm", for example hour 7 and minute 5 give "07:05", shown
        // in the start-time dialog.
        String t = String.format("%02d", mTimerChargingStartTimeHour) + ":"
                + String.format("%02d", mTimerChargingStartTimeMinute);
        LogUtils.i("onSyncTimeResponseMessage t : " + t);
        // Pile status 0 gives state 0 without gun; 1, 2 and 8 give state 0 with gun; 6 gives state
        // 2 with gun; 0x0f gives state 1. Statuses 3, 4, 5 and any unlisted value leave the state
        // and gun flag as they were.
        switch (msg.getPileStatus()) {
            case 0:
                mCurrentStatus = 0;
                isGunInsert = false;
                hasErrorDialogShowed = false;
                break;
            case 1:
                mCurrentStatus = 0;
                isGunInsert = true;
                hasErrorDialogShowed = false;
                break;
            case 2:
                mCurrentStatus = 0;
                isGunInsert = true;
                hasErrorDialogShowed = false;
                break;
            case 3:
                // 不执行任何操作
                break;
            case 4:
                // 不执行任何操作
                break;
            case 5:
                // 不执行任何操作
                break;
            case 6:
                mCurrentStatus = 2;
                isGunInsert = true;
                hasErrorDialogShowed = false;
                break;
            case 8:
                mCurrentStatus = 0;
                isGunInsert = true;
                hasErrorDialogShowed = false;
                break;
            case 0x0f:
                mCurrentStatus = 1;
                break;
        }
        // Polling stops after the first system-info reply. From here on, status reads are sent
        // directly, as below.
        needStopTimer = true;
        // At most one of the two prompts is considered per session, and never in state 2. Each
        // branch clears all three flags even when a stored preference suppresses its dialog, so
        // once either branch runs the stop-charging confirmation is skipped for the rest of the
        // session.
        if (mIsTimerChargingEnable && mNeedShowChargingStartTimeDialog && mCurrentStatus != 2) {
            if(!SPUtils.getBoolean("stake","first_show_charging_start_time",false)){
                showChargingStartTimeDialog(t);
            }
            mNeedShowWhetherOpenBluetoothSettingDialog = false;
            mNeedShowChargingStartTimeDialog = false;
            mNeedShowStopChargingConfirmDialog = false;
        } else if (!mIsTimerChargingEnable && mNeedShowWhetherOpenBluetoothSettingDialog && mCurrentStatus != 2) {
            if(!SPUtils.getBoolean("stake","whether_not_show_bluetooth_setting",false)){
                showWhetherOpenBluetoothSettingDialog();
            }
            mNeedShowWhetherOpenBluetoothSettingDialog = false;
            mNeedShowChargingStartTimeDialog = false;
            mNeedShowStopChargingConfirmDialog = false;
        }
        // State 0 tries to start charging on every reply. State 2 records a "start" click and
        // opens the stop confirmation unless one is already showing.
        if (mCurrentStatus == 0) {
            startCharging();
        } else if (mCurrentStatus == 2 && mNeedShowStopChargingConfirmDialog) {
            LogUtils.d("status stopCharging() ");
            dataAnalysisForStopOrStartCharging("start");
            if (mStopChargingDialog == null || !mStopChargingDialog.isShowing()) {
                showStopChargingConfirmDialog();
            }
        }
        // The reply to this read is handled in onReadPileStatusResponseMessage.
        mBleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgReadPileStatus());
        LogUtils.d("onReadSysInfoResponseMessage() mCurrentStatus : " + mCurrentStatus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonResponseMessage(CommonResponseMessage msg) {
        LogUtils.i("onCommonResponseMessage() msg.cmd=" + Integer.toHexString(msg.getMessageHeader().cmd)
                + " msg.getResponse=" + (int) msg.getResponse());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadPileStatusResponseMessage(ReadPileStatusResponseMessage msg) {
        LogUtils.i("onReadPileStatusResponseMessage() msg : " + msg);
        // Bits 0x04, 0x08 and 0x10 of the low byte, and 0x01 of the next byte, each add a numbered
        // message. Example: 0x10C gives "1.<over current>2.<over volt>3.<emergency stop>", with no
        // separator between items.
        mErrorCode = msg.getErrorCode();
        String errorMsg = "";
        int errorOrder = 1;
        if (((byte) mErrorCode & 0x04) == 0x04) {
            //过流故障
            errorMsg += errorOrder++ + "." + UIUtils.getString(R.string.error_msg_content_over_electricity);
        }
        if (((byte) mErrorCode & 0x08) == 0x08) {
            //过压故障
            errorMsg += errorOrder++ + "." + UIUtils.getString(R.string.error_msg_content_over_volt);
        }
        if (((byte) mErrorCode & 0x10) == 0x10) {
            //欠压故障
            errorMsg += errorOrder++ + "." + UIUtils.getString(R.string.error_msg_content_low_volt);
        }
        if (((byte) (mErrorCode >> 8) & 0x01) == 0x01) {
            //急停操作
            errorMsg += errorOrder + "." + UIUtils.getString(R.string.error_msg_content_emergency_stop);
        }

        // A dialog opens only when there is text, none is showing, and none has been shown since
        // the flags were last cleared.
        if (!mExcuteFailedDialogShowing
                && !TextUtils.isEmpty(errorMsg)) {
            if (!hasErrorDialogShowed) {
                showErrorMsgDialog(errorMsg);
                mExcuteFailedDialogShowing = true;
                hasErrorDialogShowed = true;
            } else {
                LogUtils.d("onReadPileStatusResponseMessage() hasErrorDialogShowed ");
            }
        }
    }

    /**
     * Any stop reply ends the whole session, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopChargeResponseMessage(StopChargeResponseMessage msg) {
        LogUtils.i("onStopChargeResponseMessage msg=" + msg);
        destroyAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadTotalChargeResponseMessage(ReadTotalChargeResponseMessage msg) {
        LogUtils.i("onReadTotalChargeResponseMessage msg=" + msg);
    }

    /**
     * Posts to the UI thread, so the timer, pool tasks and the receiver can all call it. It does
     * nothing until an activity has been set.
     */
    public final void dismissLoading() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainPresenter.getInstance().callViewLoading(false);
                }
            });
        }
    }

    /**
     * Works off the main thread because of the sleep. After a fresh status read and 500 ms, it
     * uses isGunInsert as it stands then to send the start command or to show the gun prompt on
     * the UI thread.
     */
    public final void startCharging() {
        LogUtils.d("startCharging() ");
        new Thread() {
            @Override
            public void run() {
                mBleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgReadPileStatus());
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (isGunInsert) {
                    mBleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgStartChangeImmediately((byte) 0));
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mNeedShowGunNotInsertDialog)
                                showGunNotInsertDialog();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * The right button sends the stop command and records an "off" click, and teardown follows
     * when the stop reply arrives. The left button tears down without stopping the pile.
     */
    public final void showStopChargingConfirmDialog() {
        String cancel = UIUtils.getString(R.string.bt_cancel);
        String ok = UIUtils.getString(R.string.bt_ok);
        mStopChargingDialog = new NormalDialog(mActivity, NormalDialog.HORIZONTAL_TWO, new String[]{cancel, ok});
        mStopChargingDialog.setButtonTextColor("#999999", "#13d9c9", null);
        mStopChargingDialog.setDialogTitle(UIUtils.getString(R.string.delete_content_title));
        mStopChargingDialog.setDialogContent(UIUtils.getString(R.string.confirm_stop_charging_content));
        mStopChargingDialog.show();
        mStopChargingDialog.setClickButtonListener(new HorizontalTwoButtonClick(mStopChargingDialog) {
            @Override
            public void onRightClick() {
                mBleDeviceManager.sendMessage(AnYueChangingPileCmdUtil.getMsgStopChange());
                dataAnalysisForStopOrStartCharging("stop");
            }

            @Override
            public void onLeftClick() {
                destroyAll();
            }
        });
    }

    public final void showGunNotInsertDialog() {
        ChargingPileIKnownDialog dialog = ChargingPileIKnownDialog.showErrorDialog(mActivity, UIUtils.getString(R.string.confirm_gun_insert_content));
        dialog.setImgWarnVisible(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Confirm stores the no-remind choice and ends the session. Cancel stores it, opens the
     * settings screen and silences the gun prompt while the connection stays up.
     */
    public final void showChargingStartTimeDialog(String t) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        final View view = View.inflate(mActivity, R.layout.dialog_charging_pile_charging_start_time, null);
        TextView tvChargingStartTime = view.findViewById(R.id.tv_charging_start_time);
        tvChargingStartTime.setText(t);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.putBoolean("stake", "first_show_charging_start_time", ((CheckBox) view.findViewById(R.id.cb_no_remind)).isChecked());
                dialog.dismiss();
                destroyAll();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.putBoolean("stake", "first_show_charging_start_time", ((CheckBox) view.findViewById(R.id.cb_no_remind)).isChecked());
                goToChargingMyStakeSettingActivity();
                mNeedShowGunNotInsertDialog = false;
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Cancel stores the checkbox and ends the session. OK stores it, opens settings and silences
     * the gun prompt, which keeps the connection for the settings screen.
     */
    public final void showWhetherOpenBluetoothSettingDialog() {
        mShowOpenBluetoothSettingDialog = ZXQDialog.showZxqDialog(mActivity, new ZXQDialog.OnBtnClickListener() {
            @Override
            public void cancelClick() {
                SPUtils.putBoolean("stake" ,"whether_not_show_bluetooth_setting" , mShowOpenBluetoothSettingDialog.isCheckBoxChecked());
                destroyAll();
            }

            @Override
            public void okClick() {
                SPUtils.putBoolean("stake" ,"whether_not_show_bluetooth_setting" , mShowOpenBluetoothSettingDialog.isCheckBoxChecked());
                goToChargingMyStakeSettingActivity();
                mNeedShowGunNotInsertDialog = false;
            }
        });
        mShowOpenBluetoothSettingDialog.getBtnOk().setText(UIUtils.getResources().getString(R.string.open_setting));
        mShowOpenBluetoothSettingDialog.getBtnCancel().setText(UIUtils.getResources().getString(R.string.not_set_now));
        mShowOpenBluetoothSettingDialog.getTvMessageBig().setText(UIUtils.getResources().getString(R.string.whether_open_bluetooth_setting));
        mShowOpenBluetoothSettingDialog.getTvMessageSmall().setVisibility(View.GONE);
        mShowOpenBluetoothSettingDialog.setCanceledOnTouchOutside(false);
        mShowOpenBluetoothSettingDialog.setCancelable(false);
        mShowOpenBluetoothSettingDialog.setCheckBoxVisible(true);
    }

    /**
     * Passes the schedule and voice values decoded from the last system-info reply. The status
     * extra is always 5, whatever the current state.
     */
    public final void goToChargingMyStakeSettingActivity() {
        Intent intent = new Intent(mActivity, ChargingBluetoothStakeSettingActivity.class);
        intent.putExtra("mIsTimerChargingEnable", mIsTimerChargingEnable);
        intent.putExtra("mTimerChargingStartTimeHour", mTimerChargingStartTimeHour);
        intent.putExtra("mTimerChargingStartTimeMinute", mTimerChargingStartTimeMinute);
        intent.putExtra("mTimerChargingTimeHour", mTimerChargingTimeHour);
        intent.putExtra("mTimerChargingTimeMinute", mTimerChargingTimeMinute);
        intent.putExtra("mCurrentVoice", mCurrentVoice);
        intent.putExtra("mCurrentStatus", 5);
        intent.putExtra("isFromHomePage",true);
        mActivity.startActivity(intent);
    }

    /**
     * Lets another screen end the session through an event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shutdownClient(ShutdownBluetoothClient shutdownBluetoothClient) {
        destroyAll();
    }

    /**
     * Order: hide loading, stop scan, timer and client, then unregister and drop every pending
     * handler callback, including both timeouts. A failure in any step inside the try is only
     * printed and leaves the registration flag false.
     */
    public final void destroyAll() {
        LogUtils.w("xxx destroyAll()" + Thread.currentThread() + " mHasRegistered=" + mHasRegistered);
        dismissLoading();
        disconnectDevice();
        try {
            if (mHasRegistered) {
                EventBus.getDefault().unregister(this);
                EventBus.getDefault().unregister(mAnYueChangingPileMessageParser);
                mActivity.unregisterReceiver(mBluetoothOnOffReceiver);
            }
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHasRegistered = false;
    }

    /**
     * Keeps a weak reference so that pending messages do not keep the instance alive. Every
     * message is only logged.
     */
    private static class MyHandler extends Handler {
        public WeakReference<ChargingBluetoothStake> mWeakReference;

        public MyHandler(ChargingBluetoothStake activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChargingBluetoothStake activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    LogUtils.d("MyHandler TYPE_MSG : " + (String) msg.obj);
                    break;
                case 1: {
                    // what values 1 and 2 carry byte arrays, logged as unsigned hex. Values 0 and
                    // 3 carry text.
                    String value = "has read:" + ByteBufferUtil.printlnByteArrayToUnsignHexString(((byte[]) msg.obj));
                    LogUtils.d("MyHandler TYPE_READ_MSG : " + value);
                    break;
                }
                case 2: {
                    String value = "changed:" + ByteBufferUtil.printlnByteArrayToUnsignHexString(((byte[]) msg.obj));
                    LogUtils.d("MyHandler TYPE_CHANGE_MSG : " + value);
                    break;
                }
                case 3:
                    LogUtils.d("MyHandler TYPE_CHANGE_BUTTON_TEXT : " + msg.obj.toString());
                    break;
                default:

            }
        }
    }

    /**
     * Records a click on the data-record framework with type "on" for "start" and "off" for any
     * other value.
     */
    public final void dataAnalysisForStopOrStartCharging(String type) {
        IDataRecordManager dataRecord = Framework.getDataRecord();
        IDataRecordBuilder dataRecordBuilder = Framework.getDataRecord().buildManager();
        dataRecordBuilder.type("start".equals(type) ? "on" : "off");
        dataRecord.ctrlClicked("booking_charge", "charge_booking", dataRecordBuilder.build());
    }
}
