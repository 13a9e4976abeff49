/*
 * Serves the "BT_SCAN" business push channel once init registers it with PushMessageManager. A
 * "BROADCAST_BLE" push starts a BLE advertisement built from three bytes of a verify code, stopped
 * automatically after 120 seconds. A "SCAN_CLASSIC" push stops that advertisement and runs a
 * classic Bluetooth scan for a target address, reporting PASS or FAIL over the WebSocket after a
 * limited number of retries. A public scan variant instead keeps rescanning until the target is
 * found and then calls the caller back. Both scan variants reset and read the same mScanSuccess
 * flag.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnFinishCallback;
import com.yunos.zebrax.zebracarpoolsdk.utils.BluetoothUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.GlobalUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.handler.BaseHandlerCallback;
import com.yunos.zebrax.zebracarpoolsdk.utils.handler.HandlerHelper;

import io.socket.client.Ack;

import java.util.ArrayList;
import java.util.HashMap;

public class BluetoothManager implements PushMessageManager.BusinessPushListener {

    public static final String TAG = "BluetoothManager";

    /**
     * Retries after the first failed round, so a push-driven scan runs at most three rounds before
     * reporting FAIL.
     */
    public static final int BT_SCAN_RETRY_DEFAULT_TIMES = 2;

    /**
     * Set true once the target address is seen; it makes later device reports and end-of-round
     * callbacks do nothing.
     */
    public boolean mScanSuccess = false;

    /**
     * Decremented on each retry of the push-driven scan and reset only when a SCAN_CLASSIC push
     * arrives.
     */
    public int mScanRetryTimes;

    public static BluetoothManager getInstance() {
        return BluetoothManager.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final BluetoothManager INSTANCE = new BluetoothManager();
    }

    //构造函数私有，禁止外部构造
    private BluetoothManager() {
    }

    /**
     * Pushes reach onGetPushResult only after this registration; destroy removes the same listener
     * under the same key.
     */
    public void init() {
        //接收蓝牙扫描相关的推送
        PushMessageManager.getInstance().addBusinessPushListener("BT_SCAN", this);
    }

    public void destroy() {
        PushMessageManager.getInstance().deleteBusinessPushListener("BT_SCAN", this);
    }

    /**
     * Returns null for null, empty or odd-length input. Each pair of characters becomes one byte,
     * high nibble first: "1a" is upper-cased to "1A", giving 0x1A, which is 26.
     */
    private byte[] hexString2Bytes(String hexstr) {

        if (hexstr != null && !hexstr.equals("")){
            if (hexstr.length() % 2 != 0) {
                return null;
            }
            hexstr = hexstr.toUpperCase();
            int bytesLen = hexstr.length() / 2;
            byte[] bytes = new byte[bytesLen];
            char[] hexChars = hexstr.toCharArray();
            for (int i = 0; i < bytesLen; i++) {
                bytes[i] = (byte) ((charToByte(hexChars[i * 2]) << 4) | charToByte(hexChars[i * 2 + 1]));
            }
            return bytes;
        }
        return null;
    }

    /**
     * The character's position in the digit string is its value, so 'B' gives 11; a character not
     * in the string gives -1.
     */
    private byte charToByte(char hexChar) {
        return (byte) "0123456789ABCDEF".indexOf(hexChar);
    }

    /**
     * 开启BLE广播
     * @param verifyCode 校验码，取其第4到第10位的十六进制字符作为广播数据
     */
    public void startBleAdvertise(String verifyCode) {
        Context context = GlobalUtil.getApplicationContext();
        if (!BluetoothUtil.isSupportBle(context)) {
            LogUtil.e(TAG, "This device is not support BLE !");
            return;
        }

        if (!BluetoothUtil.isBluetoothOpened(context)) {
            LogUtil.e(TAG, "Bluetooth is closed !");
            return;
        }

        // At least 10 characters are needed because the last substring below ends at index 10.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 10) {
            return;
        }

        byte[] bytes = new byte[]{0, 0, 0};

        // Characters 4 to 9 give three hex byte values. For "0000A1B2C3" these are 161, 178 and
        // 195, and the byte casts below keep the low 8 bits, so 161 becomes -95. A non-hex
        // character makes Integer.parseInt throw NumberFormatException.
        String timeStr = verifyCode.substring(4, 6);
        String randomStr = verifyCode.substring(6, 8);
        String checkStr = verifyCode.substring(8, 10);

        int timeInt = Integer.parseInt(timeStr, 16);
        int randomInt = Integer.parseInt(randomStr, 16);
        int checkInt = Integer.parseInt(checkStr, 16);

        LogUtil.d(TAG, "startBleAdvertise, bytes:" + timeInt + "," + randomInt + "," + checkInt);

        bytes[0] = (byte) timeInt;
        bytes[1] = (byte) randomInt;
        bytes[2] = (byte) checkInt;

        BluetoothUtil.startBleAdvertise(context, false, bytes);

        //120s后自动关闭广播
        HandlerHelper.getInstance().removeMessages(201);
        // The pending 201 message is cleared just above, so a repeated start restarts the
        // 120-second timer instead of letting an older timer stop the new advertisement.
        HandlerHelper.sendMsgDelay(201, null, null, 120 * 1000L, new BaseHandlerCallback() {
            @Override
            public void messageReceived(Message mesg) {
                stopBleAdvertise();
            }
        });

    }

    /**
     * Repeats the support and Bluetooth-on checks; if either fails it only logs and returns.
     */
    private void stopBleAdvertise() {
        Context context = GlobalUtil.getApplicationContext();
        if (!BluetoothUtil.isSupportBle(context)) {
            LogUtil.e(TAG, "This device is not support BLE !");
            return;
        }

        if (!BluetoothUtil.isBluetoothOpened(context)) {
            LogUtil.e(TAG, "Bluetooth is closed !");
            return;
        }

        BluetoothUtil.stopBleAdvertise();
    }

    /**
     * 开始蓝牙扫描
     * @param targetBtAddress 目标蓝牙地址
     */
    public void startBluetoothScan(final String targetBtAddress, final OnFinishCallback callback) {

        LogUtil.d(TAG, "startBluetoothScan: " + targetBtAddress);

        // Reset before any check so a success from an earlier scan does not suppress this scan's
        // results.
        mScanSuccess = false;

        if (TextUtils.isEmpty(targetBtAddress)) {
            LogUtil.e(TAG, "Target Bluetooth Address is null !");
            return;
        }

        final Context context = GlobalUtil.getApplicationContext();

        if (!BluetoothUtil.isBluetoothOpened(context)) {
            LogUtil.e(TAG, "Bluetooth is closed !");
            ToastUtil.showToast("手机蓝牙关闭，请前往设置页面打开蓝牙.");
            // With Bluetooth off, the same call is rescheduled every 5000 ms until Bluetooth is
            // on; the callback gets no error in the meantime.
            ScheduleManager.schedule("startWfifiScan", new Runnable() {
                @Override
                public void run() {
                    startBluetoothScan(targetBtAddress, callback);
                }
            }, 5000L);
            return;
        }

        BluetoothUtil.startBluetoothScan(context, new BluetoothUtil.BlueScanResultCallback() {
            @Override
            public void onNewDevice(BluetoothDevice device) {
                LogUtil.d(TAG, "onNewDevice: " + device.getAddress());
                // Devices reported after the target has matched are ignored, so onFinish runs at
                // most once per successful scan.
                if (mScanSuccess) {
                    return;
                }

                if (checkTargetBluetooth(device, targetBtAddress)) {
                    stopBluetoothScan();
                    mScanSuccess = true;

                    callback.onFinish();
                }


            }

            @Override
            public void onScanResult(ArrayList<HashMap<String, Object>> bluetoothDeviceList) {
                // At the end of a round without a match, the scan restarts with no retry limit.
                // new Handler() posts to the current thread's looper, so the restart runs after
                // this callback returns.
                if (!mScanSuccess) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            startBluetoothScan(targetBtAddress, callback);
                        }
                    });
                }
            }

        });
    }

    /**
     * 开始蓝牙扫描，并上报扫描结果
     * @param targetBtAddress 目标蓝牙地址
     */
    private void startBluetoothScan(final String targetBtAddress, final String tripId, final String orderId) {

        // Push-driven variant: failure is reported to the server rather than retried indefinitely.
        mScanSuccess = false;

        if (TextUtils.isEmpty(targetBtAddress)) {
            LogUtil.e(TAG, "Target Bluetooth Address is null !");
            // An empty target or Bluetooth being off reports FAIL immediately, without using any
            // retries.
            uploadMsgForBTScanResult(false, tripId, orderId);
            return;
        }

        final Context context = GlobalUtil.getApplicationContext();

        if (!BluetoothUtil.isBluetoothOpened(context)) {
            LogUtil.e(TAG, "Bluetooth is closed !");
            uploadMsgForBTScanResult(false, tripId, orderId);
            return;
        }

        BluetoothUtil.startBluetoothScan(context, new BluetoothUtil.BlueScanResultCallback() {
            @Override
            public void onNewDevice(BluetoothDevice device) {
                if (mScanSuccess) {
                    return;
                }

                if (checkTargetBluetooth(device, targetBtAddress)) {
                    stopBluetoothScan();
                    uploadMsgForBTScanResult(true, tripId, orderId);

                    mScanSuccess = true;
                }


            }

            @Override
            public void onScanResult(ArrayList<HashMap<String, Object>> rssiList) {
                if (!mScanSuccess) {
                    LogUtil.d(TAG, "onScanFailed, will try times :" + mScanRetryTimes);
                    // With the default of 2, the count goes 2 (retry, now 1), then 1 (retry, now
                    // 0), then 0 (report FAIL), so there are three rounds in all.
                    if (mScanRetryTimes > 0) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                startBluetoothScan(targetBtAddress, tripId, orderId);
                            }
                        });
                        mScanRetryTimes--;
                    } else {
                        uploadMsgForBTScanResult(false, tripId, orderId);
                    }
                }
            }

        });
    }

    private boolean checkTargetBluetooth(BluetoothDevice device, String targetAddress) {
        // Exact, case-sensitive comparison, so the target must use the same format as
        // BluetoothDevice.getAddress, which is upper-case and colon-separated.
        if (targetAddress.equals(device.getAddress())) {
            return true;
        }
        return false;
    }

    public void stopBluetoothScan() {
        Context context = GlobalUtil.getApplicationContext();
        BluetoothUtil.stopBluetoothScan(context);
    }

    /**
     * Reports the scan outcome for one trip and order as the driver's in-vehicle device. btAddr is
     * this device's own address, not the target's.
     */
    private void uploadMsgForBTScanResult(boolean result, String tripId, String orderId) {
        LogUtil.d(TAG, "uploadMsgForBTScanResult:" + result);

        HashMap<String, Object> params = new HashMap<>();
        params.put("tripId", tripId);
        params.put("orderId", orderId);
        params.put("targetUserRole", "DRIVER");
        params.put("targetDeviceType", "ZEBRA_IVI");
        params.put("scanResult", result ? "PASS" : "FAIL");
        params.put("btAddr", GlobalUtil.getBluetoothAddress());

        WebSocketManager.getInstance().sendBusinessMsg("BT_SCAN", "BT_SCAN_REPORT", params, new Ack() {
            @Override
            public void call(Object... args) {
                LogUtil.d(TAG, "BT_SCAN_REPORT, ACK");
            }
        });
    }

    @Override
    public void onGetPushResult(JSONObject bizContent, long expireMs, String traceId) {
        LogUtil.d(TAG, "onGetPushResult:" + bizContent);

        // Actions other than the two below are ignored. For SCAN_CLASSIC the retry count is reset
        // before scanning so each push gets the full default retries.
        String action = bizContent.getString("action");
        if ("SCAN_CLASSIC".equals(action)) {
            stopBleAdvertise(); //收到经典蓝牙扫描的消息之后，关闭BLE的广播
            mScanRetryTimes = BT_SCAN_RETRY_DEFAULT_TIMES;
            startBluetoothScan(bizContent.getString("targetBtAddr"), bizContent.getString("tripId"), bizContent.getString("orderId"));
        } else if ("BROADCAST_BLE".equals(action)) {
            startBleAdvertise(bizContent.getString("verifyCode"));
        }
    }
}
