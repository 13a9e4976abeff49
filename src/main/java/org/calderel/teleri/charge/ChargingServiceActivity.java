/*
 * Runs the charging-session screen: while mWhetherToRun is true, TimeHandler polls the charge SDK
 * for status, first after 5 s and then every 10 s. Each result goes through
 * updateChargingServiceData. It switches between the not-connected, connecting and charging views,
 * and it drives the rolling kWh digits, the chronometer and the detail labels. A 120 s watchdog
 * shows the disconnected dialog if status 9 (charging) never arrives. Stopping goes through
 * stopCharge and then stopCharging, which opens ChargingFinishActivity when the result is "1".
 * onDestroy runs its body through an AspectJ closure so that RestoreAspect and DebugLogAspect wrap
 * the teardown.
 */
package org.calderel.teleri.charge;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyderen.sdk.charge.BMChargeManager;
import com.cyderen.sdk.charge.bean.SdkChargeServiceStatusData;
import com.cyderen.sdk.charge.listener.OnChargeCommonListener;
import com.cyderen.sdk.charge.listener.OnGetChargeStatusListener;
import com.cyderen.sdk.core.net.exception.ApiException;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.dialog.ContactPhonePopupWindow;
import org.calderel.teleri.ui.base.BaseActivity;
import org.calderel.teleri.ui.utils.ToastUtil;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.utils.ZXQUtils;

@SuppressLint({"SimpleDateFormat", "ClickableViewAccessibility"})
public class ChargingServiceActivity extends BaseActivity {

    // Holds the activity only weakly; a message with what 0 is one poll tick. TimeHandler, the
    // stop flow and onDestroyBody share this handler and clear ticks with removeMessages(0).
    public final Handler mHandler = new TimeHandler(this);
    public TextView mTvTitle;
    public ImageView mImvBack;
    public RelativeLayout mReChargingConnect;
    public ImageView mImvStatus;
    public TextView mTvStatus;

    /** 充电中背景--进度条在滚动 */
    public RelativeLayout mRlChargingBg;
    /** 充电概览信息 */
    public RelativeLayout mRlCharging;

    /** 滚动控件1  */
    public ScrollView mScvOne;
    /** 滚动控件2  */
    public ScrollView mScvTwo;
    /** 滚动控件3  */
    public ScrollView mScvThree;
    /** 滚动控件4  */
    public ScrollView mScvFour;

    /** 十位  */
    public LinearLayout mLlOne;
    /** 个位  */
    public LinearLayout mLlTwo;
    /** 十分位  */
    public LinearLayout mLlThree;
    /** 百分位  */
    public LinearLayout mLlFour;

    public Chronometer mChronometer;
    /** 统计充电费用  */
    public TextView mTvChargeFee;
    /** 统计充电服务费 */
    public TextView mServiceFee;
    public TextView mTvChargeType;
    public TextView mTvVoltage;
    public TextView mTvPower;
    public TextView mTvCurrent;
    public Button mBtStopCharging;
    public LinearLayout mLlTel;
    public TextView mTvTel;
    /** 电话号码 */
    public String mStrTel;

    /** 标准电量 */
    public String mStrQuantityKWH;
    /** 充电时长 */
    public String mTimeContent;

    // Current translationY of each digit column, used as the start value of the next animation so
    // that the counter rolls on from where it stopped.
    public int mCurrentPositionOne;
    public int mCurrentPositionTwo;
    public int mCurrentPositionThree;
    public int mCurrentPositionFour;

    // Height of one digit row, set only after layout by the post in initScrollAnimation. Until
    // then it is 0, so every scroll target computes to 0.
    public int mScvHeight;
    // Poll gate read by TimeHandler: when false, the 10 s chain ends and needs a fresh what-0
    // message to restart.
    public boolean mWhetherToRun = true;

    /** 未在充电对话框  */
    public Dialog mNotChargingDialog;
    public TextView mTvDialogStopCharging;
    public TextView mTvDialogContinueCharging;

    // Set only when status 9 is seen. The 120 s watchdog reads it, and once it is true any later
    // non-9 status counts as charging having ended.
    public boolean mIsChargingHadBeenOk = false;

    public SimpleDateFormat mSdf;
    public DecimalFormat mDecimalFormat;

    public AnimationDrawable mAnimationDrawableCharging;
    public String mPointInd;
    public String pileTitle;
    public String orderId;
    // Collects the request ids returned by getChargeStatus and stopCharge.
    public List<Integer> mRequestIdList = new ArrayList<>(0x10);
    public boolean isForeGround;
    // Charge duration reported by the server, converted to milliseconds; each chronometer tick
    // adds it to the local time since the last restart.
    public long mDesignatedTime;
    // Lets the back key leave the screen. It becomes true on status 13, when the watchdog fires,
    // or after any successful status poll.
    public boolean canBack;

    @Override
    public void initView() {
        setTransparentStatusBar();
        setContentView(R.layout.activity_charging_service);

        mTvTitle = findViewById(R.id.title_tv);
        mImvBack = findViewById(R.id.back);
        mReChargingConnect = findViewById(R.id.rl_charging_connect);
        mImvStatus = findViewById(R.id.imv_status);
        mTvStatus = findViewById(R.id.tv_status);
        mRlChargingBg = findViewById(R.id.rl_charging_bg);
        mRlCharging = findViewById(R.id.rl_charging);
        mScvOne = findViewById(R.id.scv_one);
        mScvTwo = findViewById(R.id.scv_two);
        mScvThree = findViewById(R.id.scv_three);
        mScvFour = findViewById(R.id.scv_four);
        mLlOne = findViewById(R.id.ll_one);
        mLlTwo = findViewById(R.id.ll_two);
        mLlThree = findViewById(R.id.ll_three);
        mLlFour = findViewById(R.id.ll_four);
        mChronometer = findViewById(R.id.chronometer);
        mTvChargeFee = findViewById(R.id.tv_value_charge_fee);
        mServiceFee = findViewById(R.id.tv_volue_service_fee);
        mTvChargeType = findViewById(R.id.tv_power_service_velocity);
        mTvVoltage = findViewById(R.id.tv_power_service_voltage);
        mTvPower = findViewById(R.id.tv_power_service_power);
        mTvCurrent = findViewById(R.id.tv_power_service_electricity);
        mBtStopCharging = findViewById(R.id.bm_bt_stop_charge);

        mLlTel = findViewById(R.id.ll_tel);
        mTvTel = findViewById(R.id.tv_tel);

        mRlChargingBg.setBackgroundResource(R.drawable.battery_in_charging);
        // The cast requires battery_in_charging to be an animation-list drawable; started on
        // status 9, stopped when charging ends.
        mAnimationDrawableCharging = (AnimationDrawable) mRlChargingBg.getBackground();
        canBack = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        isForeGround = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        isForeGround = true;
    }

    @Override
    public void initData() {
        try {

            Intent intent = getIntent();
            // When true, the caller has already fetched a status object and passes it in as
            // "data"; otherwise only a point id and an int status arrive.
            boolean isFromMainState = intent.getBooleanExtra("isFromMainState", false);
            // Kept disabled until a status-9 update enables it.
            mBtStopCharging.setEnabled(false);
            disableScrollViewScrolling(mScvOne, mScvTwo, mScvThree, mScvFour);
            initScrollAnimation();

            // First poll after 5 s; TimeHandler then reschedules itself every 10 s.
            mHandler.sendMessageDelayed(Message.obtain(mHandler, 0), 5000);

            mSdf = new SimpleDateFormat("HH:mm:ss");
            // GMT+0 makes a duration formatted as a Date read as elapsed time, e.g. 3,725,000 ms
            // gives 01:02:05, with no local zone offset added.
            mSdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            mDecimalFormat = new DecimalFormat("0.00");

            if (isFromMainState) {
                SdkChargeServiceStatusData data = intent.getParcelableExtra("data");
                mPointInd = data.thirdDeviceId;
                LogUtils.d("true : " + data.pileTitle);
                updateChargingServiceData(data);

                // A missing status is read as "0", which is not 9, so the watchdog starts.
                String status = TextUtils.isEmpty(data.status) ? "0" : data.status;
                int intStatus = Integer.parseInt(status);
                if (intStatus != 9) {// 尚未处于充电状态时，启动连接超时检查
                    checkChargingStatus();
                }
            } else {
                mPointInd = intent.getStringExtra("pointId");
                mPointInd = TextUtils.isEmpty(mPointInd) ? "" : mPointInd;
                // 13: no connection; 7: connecting; 9: charging
                int status = intent.getIntExtra("status", 13);
                if (status == 13) {
                    mImvStatus.setBackgroundResource(R.drawable.charging_not_connect);
                    mTvStatus.setText(R.string.ensure_connected);
                    showDisconnectedDialog();
                    // Polling stops here; the dialog's only button finishes the activity.
                    mWhetherToRun = false;
                    canBack = true;
                } else if (status == 7) {
                    mImvStatus.setBackgroundResource(R.drawable.charging_connecting);
                    mTvStatus.setText(R.string.connecting_stake);

                    checkChargingStatus();
                }
            }

            registerChronometerTickListener();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final void registerChronometerTickListener() {
        mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer ch) {
                // Local time since the last setBase plus the server's duration. The base is reset
                // on each status-9 poll, so the display resyncs with the server every 10 s.
                long elapsedTime = (SystemClock.elapsedRealtime() - ch.getBase()) + mDesignatedTime;

                // From 24 h on, a Date format would wrap the hours, so they are computed by hand.
                // For example, 90,061,000 ms gives h=25, remainder 61,000, m=1, s=1, so
                // "25:01:01".
                if (elapsedTime >= 24*60*60*1000) {// 耗时超过24小时时，采用普通方式计算--》时:分:秒
                    long h = elapsedTime / (60 * 60 * 1000);
                    long t = elapsedTime % (60 * 60 * 1000);
                    long m = t / (60 * 1000);
                    t = t % (60 * 1000);
                    long s = t / 1000;

                    String strHour;
                    String strMinute;
                    String strSecond;
                    if (h < 10) {
                        strHour = "0" + h;
                    } else {
                        strHour = h + "";
                    }

                    if (m < 10) {
                        strMinute = "0" + m;
                    } else {
                        strMinute = m + "";
                    }

                    if (s < 10) {
                        strSecond = "0" + s;
                    } else {
                        strSecond = s + "";
                    }
                    mTimeContent = strHour + ":" + strMinute + ":" + strSecond;
                } else {// 耗时小于24小时，采用标准时间-》时:分:秒
                    mTimeContent = mSdf.format(new Date(elapsedTime));
                }
                // mTimeContent is kept so that stopCharging can pass the last shown duration to
                // the finish screen.
                ch.setText(getString(R.string.charging_time_cost) + mTimeContent);
            }
        });
    }

    public final void checkChargingStatus() {
        //启动延迟Runnable检查处理,判断 mIsChargingHadBeenOk 标志是否已变成 true,如果没有,说明充电电桩未连接上
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mIsChargingHadBeenOk) {
                    showDisconnectedDialog();
                    mWhetherToRun = false;
                    canBack = true;
                }
            }
        }, 1000*120);
    }

    public final void requestCharging() {

        // The location may be null and is handed to the SDK as it is.
        Location location = ZXQUtils.getLocation();

        try {
            int requestId = BMChargeManager.bindHelper().getChargeStatus(mPointInd,
                    Framework.getAccountInject().getVin(), location,
                    new OnGetChargeStatusListener() {
                @Override
                public void onSuccess(SdkChargeServiceStatusData data) {
                    updateChargingServiceData(data);
                    // Any successful poll unlocks the back key, whatever the status.
                    canBack = true;
                }

                @Override
                public void onFailed(ApiException e) {
                    // Failures go to the shared error handler; polling goes on because TimeHandler
                    // rescheduled before calling this.
                    OnErrorResponse.getInstance().accept(e);
                }
            });
            mRequestIdList.add(requestId);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void updateChargingServiceData(SdkChargeServiceStatusData data) {

        // orderId is taken before the null-status check, so it is updated even when the status is
        // missing.
        orderId = data.orderId;

        String status = data.status;
        // A null status drops the whole update; the UI keeps its last state.
        if (status == null) return;
        int mIntStatus = Integer.parseInt(status);
        LogUtils.i("ChargingServiceActivity", "updateChargingServiceData status=" + mIntStatus + " orderId=" + orderId);
        if (mIntStatus == 9) {// 当前充电状态 9 正在充电
            mIsChargingHadBeenOk = true;// 启动充电标志
            mBtStopCharging.setEnabled(true);

            // 电桩已连接充电，隐藏电桩未连接布局
            mReChargingConnect.setVisibility(View.INVISIBLE);
            mRlCharging.setVisibility(View.VISIBLE);

            String total_quantity = data.total_quantity;
            double standard = Double.parseDouble(TextUtils.isEmpty(total_quantity) ? "0" : total_quantity);
            // For example, total_quantity "70080" gives 70080 / 1000 = 70.08 and so "70.08", which
            // also feeds the digit counter and the finish screen.
            mStrQuantityKWH = mDecimalFormat.format(standard / 1000);
            setChargedQuantity(mStrQuantityKWH, true);

            String charge_duration = data.charge_duration;
            // 充电时长单位为秒
            mDesignatedTime = Long.parseLong(TextUtils.isEmpty(charge_duration) ? "0" : charge_duration) * 1000;
            mChronometer.stop();
            // Restarting from now, while mDesignatedTime carries the server duration, keeps the
            // displayed time in step with the server and not with local drift.
            mChronometer.setBase(SystemClock.elapsedRealtime());// 时间基准
            mChronometer.start();

            mAnimationDrawableCharging.start();

            updateChargingDetail(data);
        } else {
            if (mIntStatus == 13) {//13 未连接
                mImvStatus.setBackgroundResource(R.drawable.charging_not_connect);
                mTvStatus.setText(R.string.ensure_connected);
            } else if (mIntStatus == 7) {// 7 正在连接
                mImvStatus.setBackgroundResource(R.drawable.charging_connecting);
                mTvStatus.setText(R.string.connecting_stake);
            }
            // Before charging has started, statuses 13, 7 and any other status except 10 only
            // refresh the labels. Status 10, or any non-9 status after charging began, ends the
            // session: the animation and polling stop.
            if (!mIsChargingHadBeenOk && mIntStatus != 10) {// 尚未进入充电状态
                updateChargingDetail(data);
            } else {// 充电桩处于其它状态
                mAnimationDrawableCharging.stop();
                mWhetherToRun = false;

                // In the background, no dialog is shown, but polling is still stopped.
                if (isForeGround) {
                    showNotChargingDialog();
                }
            }
        }
    }

    public final void updateChargingDetail(SdkChargeServiceStatusData data) {

        // Voltage and current are passed to their format strings as ints, power as a String; an
        // empty value becomes 0.
        String voltageTemp = String.format(getString(R.string.power_service_voltage), Integer.parseInt(TextUtils.isEmpty(data.voltage) ? "0" : data.voltage));
        String powerTemp = String.format(getString(R.string.power_service_power), TextUtils.isEmpty(data.elec_power) ? "0" : data.elec_power);
        String electricityTemp = String.format(getString(R.string.power_service_electricity), Integer.parseInt(TextUtils.isEmpty(data.electriccurrent) ? "0" : data.electriccurrent));
        // Precedence makes an empty elecUnit show a bare "0" with no price suffix; otherwise,
        // e.g., "1.2" is followed by the electricity_price text.
        String elecUnit = TextUtils.isEmpty(data.elecUnit) ? "0" : data.elecUnit + getString(R.string.electricity_price);
        String servUnitStr = TextUtils.isEmpty(data.servUnit) ? "0" : data.servUnit;
        Double servUnitDouble = Double.parseDouble(servUnitStr);
        // A service unit of 0 shows the power_service_fee text in place of a price.
        String servUnit = servUnitDouble == 0 ? getText(R.string.power_service_fee).toString() : data.servUnit + getString(R.string.electricity_price);
        mStrTel = data.tel;

        pileTitle = data.pileTitle;

        mTvTitle.setText(pileTitle);
        mTvChargeType.setText(data.charge_type);
        mTvVoltage.setText(voltageTemp);
        mTvPower.setText(powerTemp);
        mTvCurrent.setText(electricityTemp);
        mTvChargeFee.setText(elecUnit);
        mServiceFee.setText(servUnit);

        // INVISIBLE keeps the row's space in the layout when there is no number.
        mLlTel.setVisibility(TextUtils.isEmpty(mStrTel) ? View.INVISIBLE : View.VISIBLE);
        mTvTel.setText(mStrTel);
    }

    public final void showNotChargingDialog() {

        // A new dialog is built on each call and stored so that handleClick can dismiss it from
        // either button.
        mNotChargingDialog = new Dialog(this);
        // A BitmapDrawable with no bitmap draws nothing, so only the inflated layout's own
        // background shows.
        mNotChargingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Android requires requestWindowFeature before setContentView.
        mNotChargingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mNotChargingDialog.setCanceledOnTouchOutside(false);
        mNotChargingDialog.setCancelable(false);
        final View dialogNotChargingView = View.inflate(this, R.layout.dialog_not_charging, null);
        mTvDialogStopCharging = dialogNotChargingView.findViewById(R.id.tv_stop_charging);
        mTvDialogContinueCharging = dialogNotChargingView.findViewById(R.id.tv_continue_charging);
        mNotChargingDialog.setContentView(dialogNotChargingView);
        mNotChargingDialog.show();

        mTvDialogStopCharging.setOnClickListener(this);
        mTvDialogContinueCharging.setOnClickListener(this);

        // The time freezes while the dialog is up; the next status-9 poll restarts the
        // chronometer.
        mChronometer.stop();
    }

    public final void showDisconnectedDialog() {
        // Unlike the not-charging dialog, this one can't be cancelled, and its only button ends
        // the screen.
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        View dialogContactFail = View.inflate(this, R.layout.dialog_charing_disconnected, null);
        // 隐藏提示文本，显示图标
        View tv_remind = dialogContactFail.findViewById(R.id.tv_remind);
        tv_remind.setVisibility(View.GONE);
        View imageView = dialogContactFail.findViewById(R.id.imv);
        imageView.setVisibility(View.VISIBLE);
        dialogContactFail.findViewById(R.id.btn_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.setContentView(dialogContactFail);
        dialog.show();
    }

    @Override
    public void registerClickListener() {
        mImvBack.setOnClickListener(this);
        mBtStopCharging.setOnClickListener(this);
        mLlTel.setOnClickListener(this);
    }

    @Override
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The back arrow leaves at once; only the hardware back key checks canBack.
                ARouter.getInstance().build("/main/goto/position").navigation();
                finish();
                break;
            case R.id.bm_bt_stop_charge:
                // mDesignatedTime is the server duration from the last status-9 poll; under 110 s,
                // only a toast is shown. The analytics event below is recorded in both cases.
                if (mDesignatedTime < 110*1000) {
                    UIUtils.shortToast(R.string.can_not_stop_in_two_minutes);
                } else {
                    mBtStopCharging.setEnabled(false);
                    requestChargingStop();
                }

                stopChargingAnalysis();
                break;
            case R.id.tv_stop_charging:// 停止充电
                mNotChargingDialog.dismiss();
                // Passing "1" takes the success branch of stopCharging, so the finish screen opens
                // without calling stopCharge.
                stopCharging("1");
                break;
            case R.id.tv_continue_charging:// 继续充电
                mNotChargingDialog.dismiss();
                mWhetherToRun = true;
                mAnimationDrawableCharging.start();
                // Clearing pending ticks first keeps a single poll chain alive; the next poll
                // comes in 10 s.
                mHandler.removeMessages(0);
                mHandler.sendMessageDelayed(Message.obtain(mHandler, 0), 10000);

                break;
            case R.id.ll_tel:
                // The popup is anchored to the stop button, and each tap builds a new one.
                final ContactPhonePopupWindow phonePopupWindow = ContactPhonePopupWindow.show(ChargingServiceActivity.this, mBtStopCharging);
                phonePopupWindow.setTelephoneNumbers(mStrTel);
                phonePopupWindow.setOnClickDialListener(new ContactPhonePopupWindow.OnClickDialListener() {
                    @Override
                    public void dial() {
                        callSaleNumAnalysis();
                    }
                });
                break;
            default:
                break;
        }
    }

    public final void requestChargingStop() {

        int requestId;
        Location location = ZXQUtils.getLocation();

        // Without a location no stop request is sent: the button is re-enabled and polling and the
        // animation resume.
        if (location != null) {
            try {
                requestId = BMChargeManager.bindHelper().stopCharge(mPointInd, location.getLatitude(),
                        location.getLongitude(), Framework.getAccountInject().getVin(),
                        new OnChargeCommonListener() {
                    @Override
                    public void onSuccess(String resultJson) {

                        LogUtils.w("HttpExecutorB", "resultJson :  " + resultJson);
                        // The SDK result string is parsed by stopCharging as an integer; only "1"
                        // counts as success.
                        stopCharging(resultJson);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // For error codes other than 500, polling and the animation restart; for
                        // 500, only the button is re-enabled.
                        if (e.getCode() != 500) {
                            mBtStopCharging.setEnabled(true);
                            mWhetherToRun = true;
                            mAnimationDrawableCharging.start();
                            mHandler.removeMessages(0);
                            mHandler.sendMessageDelayed(Message.obtain(mHandler, 0), 10000);
                        }
                        mBtStopCharging.setEnabled(true);
                        OnErrorResponse.getInstance().accept(e);
                    }
                });
                mRequestIdList.add(requestId);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else {
            mBtStopCharging.setEnabled(true);
            mWhetherToRun = true;
            mAnimationDrawableCharging.start();
            mHandler.removeMessages(0);
            mHandler.sendMessageDelayed(Message.obtain(mHandler, 0), 10000);
            mBtStopCharging.setEnabled(true);
        }
    }

    public void stopCharging(String resultJson) {

        // An empty result becomes 0, which takes the failure branch and re-enables the button.
        String stopChargingTag = TextUtils.isEmpty(resultJson) ? "0" : resultJson;
        int stopChargingRequest = Integer.parseInt(stopChargingTag);
        boolean isRequestSuccess = stopChargingRequest == 1;// 停止充电请求
        if (isRequestSuccess) {
            mBtStopCharging.setEnabled(false);

            mAnimationDrawableCharging.stop();
            mWhetherToRun = false;

            if (mHandler != null) {
                // Dropping pending ticks stops a poll from landing after the switch to the finish
                // screen.
                mHandler.removeMessages(0);
            }

            Intent chargingFinishIntent = new Intent(ChargingServiceActivity.this, ChargingFinishActivity.class);
            chargingFinishIntent.putExtra("pileTitle", pileTitle);// 标题
            chargingFinishIntent.putExtra("mStandardNumString", mStrQuantityKWH);// 详细数据（电量）
            chargingFinishIntent.putExtra("time_content", mTimeContent);// 充电时长
            chargingFinishIntent.putExtra("orderId", orderId);// 充电订单id
            chargingFinishIntent.putExtra("mStrQuantityKWH", mStrQuantityKWH);// 充电电量
            chargingFinishIntent.putExtra("mStrTel", mStrTel);// 联系电话
            startActivity(chargingFinishIntent);
            finish();
        } else {
            mBtStopCharging.setEnabled(true);
        }
    }

    /**
     * 禁用ScrollView
     *
     * @param scrollViews ScrollView列表
     */
    public final void disableScrollViewScrolling(ScrollView... scrollViews) {
        for (ScrollView scrollView : scrollViews) {
            // Returning true consumes every touch, so the columns move only through the
            // translationY animation.
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }

    }

    /**
     * 初始化滚屏动画
     */
    public final void initScrollAnimation() {

        LinearLayout[] scrollViews = {mLlOne, mLlTwo, mLlThree, mLlFour};
        // 以滚动控件行为单位，添加数值 0-9
        for (int i = 0; i < scrollViews.length; i++) {
            // Each column holds the digits 0 to 9 from top to bottom, so digit d sits at d times
            // the row height.
            for (int j = 0; j < 10; j++) {
                TextView numberView = new TextView(this);
                numberView.setText("" + j);
                numberView.setTextColor(Color.WHITE);
                numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                scrollViews[i].addView(numberView);
            }
        }

        // 获取单个滚动控件高度
        mScvOne.post(new Runnable() {
            @Override
            public void run() {
                mScvHeight = mLlOne.getMeasuredHeight() / 10;
                LogUtils.d("mScvHeight : " + mScvHeight);
            }
        });
    }

    public final void setChargedQuantity(String strQuantityKWH, boolean withAnimation) {

        float quantity = Float.parseFloat(TextUtils.isEmpty(strQuantityKWH) ? "0" : strQuantityKWH);// 70.08
        quantity *= 100;// 7008 --》 100单位
        int quantityInt = (int) quantity;
        // Four digits with two decimals cap the counter at 99.99.
        if (quantityInt > 9999) {// 最大显示99.99kwh
            quantityInt = 9999;
        }
        // 数字位位数
        int one = quantityInt / 1000;
        int two = quantityInt % 1000 / 100;
        int three = quantityInt % 100 / 10;
        int four = quantityInt % 10;

        // ScrollView滚动距离
        final int scrollValueOne = -mScvHeight * one;
        final int scrollValueTwo = -mScvHeight * two;
        final int scrollValueThree = -mScvHeight * three;
        final int scrollValueFour = -mScvHeight * four;

        int translationYDuration;
        int duration;
        if (withAnimation) duration = 700;
        else duration = 0;
        translationYDuration = duration;
        ObjectAnimator.ofFloat(mLlOne, "translationY", mCurrentPositionOne, scrollValueOne)
                .setDuration(translationYDuration)
                .start();
        ObjectAnimator.ofFloat(mLlTwo, "translationY", mCurrentPositionTwo, scrollValueTwo)
                .setDuration(translationYDuration)
                .start();
        ObjectAnimator.ofFloat(mLlThree, "translationY", mCurrentPositionThree, scrollValueThree)
                .setDuration(translationYDuration)
                .start();
        ObjectAnimator.ofFloat(mLlFour, "translationY", mCurrentPositionFour, scrollValueFour)
                .setDuration(translationYDuration)
                .start();

        // Stored so that the next call animates from these positions.
        mCurrentPositionOne = scrollValueOne;
        mCurrentPositionTwo = scrollValueTwo;
        mCurrentPositionThree = scrollValueThree;
        mCurrentPositionFour = scrollValueFour;
    }

    @Override
    public void onBackPressed() {
        // Blocked with a toast until canBack is set, which shields the connecting phase from an
        // early exit.
        if (canBack) {
            ARouter.getInstance().build("/main/goto/position").navigation();
            finish();
        } else {
            ToastUtil.show("正在连接电桩，请稍侯");
        }
    }

    /** 停止充电统计分析 */
    public final void stopChargingAnalysis() {
        // Records the stop-button analytics event, sent whether or not a stop request follows.
        Framework.getDataRecord().ctrlClicked("scan_charge", "charge_stop");
    }

    /** 电话统计分析 */
    public final void callSaleNumAnalysis() {
        // Records the analytics event when the user dials from the phone popup.
        Framework.getDataRecord().ctrlClicked("scan_charge", "charge_ecall");
    }

    // Static, with a weak reference, so that queued ticks do not keep a destroyed activity alive;
    // a cleared reference ends the chain.
    private static class TimeHandler extends Handler {

        public WeakReference<ChargingServiceActivity> mWeakReference;

        public TimeHandler(ChargingServiceActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChargingServiceActivity mobileChargingActivity = mWeakReference.get();
            if (mobileChargingActivity == null) return;

            switch (msg.what) {
                case 0:
                    if (mobileChargingActivity.mWhetherToRun) {
                        // Rescheduling before the request keeps the chain running even if the
                        // request throws or fails.
                        sendMessageDelayed(Message.obtain(mobileChargingActivity.mHandler, 0), 10000);
                        mobileChargingActivity.requestCharging();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // Gives the static onDestroyBody a way to call the superclass onDestroy.
    private void superOnDestroy() {
        super.onDestroy();
    }

    // Static join point describing onDestroy, built once when the class loads; onDestroy turns it
    // into a per-call join point.
    public static JoinPoint.StaticPart onDestroyJoinPoint = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ChargingServiceActivity.java", ChargingServiceActivity.class);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.charge.ChargingServiceActivity", "", "", "", "void"), 605);
    }

    // Calls super.onDestroy, then stops polling and removes pending ticks; the finally block makes
    // sure DebugLogAspect's after-hook runs even if teardown throws.
    public static final void onDestroyBody(ChargingServiceActivity activity, JoinPoint joinPoint) {
        try {
            activity.superOnDestroy();
            activity.mWhetherToRun = false;
            if (activity.mHandler != null) {
                activity.mHandler.removeMessages(0);
                LogUtils.d("mHandler.removeMessages()");
            }
        } finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(joinPoint);
        }
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
            // RestoreAspect receives the closure; onDestroyBody runs only when the aspect invokes
            // it through OnDestroyClosure.run.
            RestoreAspect.aspectOf().doDestroy(new OnDestroyClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, checked or not, without declaring it.
            throw sneakyThrow(throwable);
        }
    }

    // 重新抛出受检异常而无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The generic cast is erased, so the original throwable is thrown; the declared return
        // value is never produced.
        throw (T) throwable;
    }
}
