/*
 * Confirms the user is at their car, then runs an in-car face check. startCheckTask asks the
 * server whether the car is within geographic range and starts Wi-Fi and Bluetooth scans for the
 * names given in the intent extras. Each scan and server callback only sets a boolean field, and a
 * task scheduled every second reads those fields through checkResultTask. When either scan reports
 * its target, polling and both scans stop and startFaceAuth launches the RP SDK flow; its audit
 * callback then asks the server for the bio-detect outcome. The button's tag chooses between
 * retrying the face check and closing the screen.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.security.rp.RPSDK;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.AuthApi;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.UserManagerApi;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.BioDetectResultCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.CommonCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetBioDetectTokenCallback;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityScanCarDeviceBinding;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnFinishCallback;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AuthManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.BluetoothManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.ScheduleManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.WifiScanManager;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

public class ScanCarDeviceActivity extends BaseActivity {
    public static final String TAG = "ScanCarDeviceActivity";
    public static final String SCHEDULE_TASK = "scanCarDevice";
    public static final String COUNTDOWN_TASK = "countDown";
    /**
     * Tag values stored on btnAction by setButtonText; the click listener reads them to choose
     * between retrying and finishing.
     */
    public static final int START_TAG = 0;
    public static final int FINISH_TAG = 1;
    public ZebraxActivityScanCarDeviceBinding binding;
    public String targetBlueTooth;
    public String targetWifi;
    /**
     * Latched true on the first scan hit, so later polling ticks skip all work even if the cancel
     * has not yet taken effect.
     */
    public boolean checkCar=false;
    /**
     * Counts polling ticks. The "cannot connect" hint appears once it exceeds 5: it is 0 on the
     * first tick, so the hint first shows on the seventh tick.
     */
    public int checkCount=0;
    public boolean findBluetooth=false;
    public boolean findWifi=false;
    /**
     * Set only by the geo-range check. It suppresses the "cannot connect" hint but never starts
     * face auth on its own.
     */
    public boolean nearCar=false;
    /**
     * Seconds left in the success countdown; the countdown task shows the value and then
     * decrements it.
     */
    public int countDown=0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zebrax_activity_scan_car_device);
        binding = (ZebraxActivityScanCarDeviceBinding) this.bindingView;
        showContentView();
        Intent intent = getIntent();
        targetBlueTooth = intent.getStringExtra("bluetooth");
        targetWifi = intent.getStringExtra("wifi");
        binding.btnAction.setOnClickListener(mClickListener);
        LogUtil.d(TAG,"onCreate, targetBlueTooth: "+targetBlueTooth +" targetWifi: "+targetWifi);
        startCheckTask();
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");
        super.onDestroy();
        // Stops the polling and countdown tasks and both scans so their callbacks stop changing
        // flags after the screen is gone.
        ScheduleManager.cancel(SCHEDULE_TASK);
        ScheduleManager.cancel(COUNTDOWN_TASK);
        BluetoothManager.getInstance().stopBluetoothScan();
        WifiScanManager.getInstance().stopWifiScan();
        AccountManager.getInstance().finishOnboardBioDetect();
    }

    public PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == binding.btnAction.getId()) {
                // The unchecked cast relies on a tag being set. The button starts hidden in
                // startCheckTask and becomes visible only through setButtonText, which always sets
                // the tag.
                int tag = (int) v.getTag();
                if (tag == FINISH_TAG) {
                    finish();
                } else if (tag == START_TAG) {
                    startFaceAuth();
                }
            }
        }
    };

    private void startCheckTask() {
        binding.tipTitle.setText("正在连接您的爱车...");
        binding.tips.setText("请在确保车辆的蓝牙和移动热点保持开启状态。");
        // Hidden while scanning; only setButtonText shows it again.
        binding.btnAction.setVisibility(View.GONE);
        UserManagerApi.checkCarInGeoRange(
                AccountManager.getInstance().getToken(), new CommonCallback() {
                    @Override
                    public void onResponse(boolean result) {
                        LogUtil.i(TAG, "checkCarInGeoRange result: " + result);
                        nearCar = result;
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        LogUtil.e(TAG, errCode, errMsg);
                    }
                });
        WifiScanManager.getInstance().startWifiScan(targetWifi, new OnFinishCallback() {
            @Override
            public void onFinish() {
                LogUtil.d(TAG, "Find target Wi-Fi :" + targetWifi);
                findWifi = true;
            }

            @Override
            public void onError(int i, String s) {
                // An error clears the flag, so an earlier hit that is followed by an error no
                // longer counts on the next tick.
                findWifi = false;
            }
        });
        BluetoothManager.getInstance().startBluetoothScan(targetBlueTooth,
                new OnFinishCallback() {
                    @Override
                    public void onFinish() {
                        LogUtil.d(TAG, "Find target Bluetooth :" + targetBlueTooth);
                        findBluetooth = true;
                    }

                    @Override
                    public void onError(int i, String s) {
                        findBluetooth = false;
                    }
                });
        // Cancelling first keeps only one polling task under this name if startCheckTask runs
        // again.
        ScheduleManager.cancel(SCHEDULE_TASK);
        ScheduleManager.scheduleWithFixedDelay(SCHEDULE_TASK, new Runnable() {
            @Override
            public void run() {
                checkResultTask();
            }
        }, 1000, 1000);
    }

    /**
     * 查询车端WI-FI与蓝牙检测结果
     * 1.如果未查询到结果，更新用户操作提示
     * 2.如果Wi-Fi或蓝牙扫描到设备，取消扫描并开启人脸认证
     */
    private void checkResultTask(){
         LogUtil.d(TAG, "Checking car, chechResult: " + checkCar+", Wi-Fi: " + findWifi+", BT: " + findBluetooth
                    +", GPS: " + nearCar);
        if(!checkCar) {
            if (!findWifi && !findBluetooth && !nearCar &&checkCount>5) {
                setTitleText("无法连接您的爱车...");
                setTipsText("请您进入车内，在中控屏上检查蓝牙或个人热点是否开启。");
            }
            // Only a Bluetooth or Wi-Fi hit counts as being at the car; nearCar alone does not
            // start face auth.
            if(findBluetooth || findWifi){
                checkCar=true;
                ScheduleManager.cancel(SCHEDULE_TASK);
                BluetoothManager.getInstance().stopBluetoothScan();
                WifiScanManager.getInstance().stopWifiScan();
                setTitleText("连接成功，开始实人认证！");
                startFaceAuth();
            }
            // Also increments on the successful tick, but from then on checkCar stops the count
            // from being used.
            checkCount++;
        }
    }

    /**
     * 开启人脸认证
     */
    private void startFaceAuth() {
        // The token callback below ignores the token, and only its error path updates the UI; the
        // pass or fail decision comes from the audit listener.
        AuthManager.getInstance().startRp(this, "IN_CAR_CHECK", new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String auditToken) {
                LogUtil.d(TAG, "onAuditResult: " + audit.toString());
                setTitleText("正在核验认证结果...");
                setTipsText("");
                // The audit value is only logged. Whether the check passed is decided by the
                // server result fetched here.
                AuthApi.getBioDetectResult(AccountManager.getInstance().getToken(),
                     new BioDetectResultCallback() {
                         @Override
                         public void onBioDetectResult(int result) {
                             // Result 1 passes and starts a countdown to close. Result 2 shows an
                             // owner-only tip. Any other value asks for a retake, and both failure
                             // paths show a retry button tagged START_TAG.
                             if (result == 1) {
                                 setTitleText("上车认证成功");
                                 setTipsText("");
                                 binding.guideImageView.setImageResource(R.mipmap.img_faceid_success);
                                 // Example: with 5, ticks one to five show (5) down to (1) on a
                                 // FINISH_TAG button, so tapping closes early; the sixth tick sees
                                 // 0 and runs finish.
                                 countDown(5, new Runnable() {
                                     @Override
                                     public void run() {
                                         finish();
                                     }
                                 });
                             } else if (result == 2) {
                                 setTitleText("上车认证失败");
                                 setTipsText("请车主本人完成本次实人认证！");
                                 setButtonText("重新认证",START_TAG);
                             } else {
                                 setTitleText("上车认证失败");
                                 setTipsText("请对准镜头重新认证！");
                                 setButtonText("重新认证",START_TAG);
                             }
                         }

                         @Override
                         public void onError(int errCode, String errMsg) {
                             setTitleText("上车认证失败");
                             setTipsText("网络异常，请重试！");
                             setButtonText("重新认证",START_TAG);
                         }
                     });
            }
        }, new GetBioDetectTokenCallback() {
            @Override
            public void onGetBioDetectToken(String token) {
            }

            @Override
            public void onError(int i, String s) {
                setTitleText("启动实人认证失败");
                setTipsText("网络异常，请重试！");
                setButtonText("重新认证",START_TAG);
            }
        });

    }

    /**
     * Each UI helper posts its change to the main thread, so it can be called from scan, network
     * and scheduled callbacks.
     */
    private void setTitleText(final String title) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tipTitle.setText(title);
            }
        });
    }

    private void setTipsText(final String tips) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tips.setText(tips);
            }
        });
    }


    /**
     * Setting the text, the tag and visibility together keeps the click listener's tag cast valid
     * whenever the button can be tapped.
     */
    private void setButtonText(final String text,final int tag) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.btnAction.setText(text);
                binding.btnAction.setTag(tag);
                binding.btnAction.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hideButton() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.btnAction.setVisibility(View.GONE);
            }
        });
    }

    private void countDown(final int count ,final Runnable callback) {
        countDown = count;
        ScheduleManager.scheduleWithFixedDelay(COUNTDOWN_TASK, new Runnable() {
            @Override
            public void run() {
                // Cancelling before running the callback stops the task from running finish again
                // on later ticks.
                if (countDown == 0) {
                    ScheduleManager.cancel(COUNTDOWN_TASK);
                    callback.run();
                }else{
                    setButtonText("确定" + "  (" + countDown + ")",FINISH_TAG);
                    countDown--;
                }
            }
        }, 1000, 1000);
    }
}
