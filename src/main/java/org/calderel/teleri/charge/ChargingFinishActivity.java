/*
 * Shows the summary after a charging session and polls the charge service until the finished order
 * is available. initData fills the screen from intent extras and posts message 1 to TimeHandler
 * after 4 seconds, and each delivery calls requestChargingFinish, whose success path feeds
 * updateFinishData. updateFinishData refreshes the costs; once the returned id equals the orderId
 * extra, it enables the order-detail button and stops polling, and otherwise it reposts the
 * message until mLooperCount reaches its limit. Success and failure share mLooperCount, so both
 * count toward the same limit. The detail button navigates with uoId, the uniOrderId from the
 * latest sync.
 */
package org.calderel.teleri.charge;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyderen.sdk.charge.BMChargeManager;
import com.cyderen.sdk.charge.bean.SdkChargeSynchronousOrderBean;
import com.cyderen.sdk.charge.listener.OnChargeSyncOrderListener;
import com.cyderen.sdk.core.net.exception.ApiException;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.dialog.ChargingPileIKnownDialog;
import org.calderel.teleri.dialog.ContactPhonePopupWindow;
import org.calderel.teleri.global.Constant;
import org.calderel.teleri.global.MagicConstant;
import org.calderel.teleri.ui.base.BaseActivity;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.windvareweb.BasicWebData;

public class ChargingFinishActivity extends BaseActivity {
    public TextView mTvTitle;
    public TextView mTvFinished1;
    public TextView mTvFinished2;
    public ImageView mImvBack;
    public TextView mTvTotalPowerUsage;

    public TextView mTvChargeTime;
    public TextView mTvChargeCost;
    public TextView mTvCoupon;
    public TextView mTvActualCost;
    public Button mBtCheckOrderDetail;
    public Button mBtBackToChargingPage;
    public TextView mTvChargingCustomService;
    public LinearLayout mLlCustomServiceNum;

    /**
     * Built with the activity, so it uses the looper of the constructing thread; pending messages
     * hold only a weak reference to the activity.
     */
    public final Handler mHandler = new TimeHandler(this);
    public String mStrTel;
    /**
     * Set only when the synced order id matches orderId. Until then the detail button shows a
     * generating-order dialog instead of navigating.
     */
    public boolean isCheckOrderDetailEnable = false;
    /**
     * Counts syncs that did not end polling, whether they failed or returned a different id;
     * reposting stops once it reaches 10.
     */
    public int mLooperCount = 0;
    public String orderId;
    /**
     * Unified order id from the latest sync, used in both the detail URL and the route extra; it
     * may be empty while the order is still being generated.
     */
    public String uoId;

    @Override
    public void initView() {
        setTransparentStatusBar();
        setContentView(R.layout.activity_charging_finish);
        mTvTitle = findViewById(R.id.title_tv);
        mTvFinished1 = findViewById(R.id.tv_finished1);
        mTvFinished2 = findViewById(R.id.tv_finished2);
        mImvBack = findViewById(R.id.back);
        mTvTotalPowerUsage = findViewById(R.id.tv_total_power_usage);


        mTvChargeTime = findViewById(R.id.tv_total_time);
        mTvChargeCost = findViewById(R.id.tv_total_cost);
        mTvCoupon = findViewById(R.id.tv_coupon);
        mTvActualCost = findViewById(R.id.tv_actual_cost);
        mBtCheckOrderDetail = findViewById(R.id.bt_check_order_detail);
        mBtBackToChargingPage = findViewById(R.id.bt_back_to_charging_page);
        mLlCustomServiceNum = findViewById(R.id.ll_charging_custom_service);
        mTvChargingCustomService = findViewById(R.id.tv_charging_custom_service);
    }

    @Override
    public void onResume() {
        super.onResume();
        // handleClick makes both buttons unclickable before opening the order detail, so coming
        // back here makes them clickable again.
        mBtCheckOrderDetail.setClickable(true);
        mBtBackToChargingPage.setClickable(true);
        mBtBackToChargingPage.setClickable(true);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String strToalTime = intent.getStringExtra("time_content");
        String pileTitle = intent.getStringExtra("pileTitle");
        orderId = intent.getStringExtra("orderId");


        String strQuantityKWH = intent.getStringExtra("mStrQuantityKWH");
        LogUtils.d("initData()  strQuantityKWH : " + strQuantityKWH);
        mStrTel = intent.getStringExtra("mStrTel");
        // The kWh string from the extras is shown with the unit text appended.
        mTvTotalPowerUsage.setText(strQuantityKWH + getText(R.string.quantity));
        mTvTitle.setText(pileTitle);
        if (TextUtils.isEmpty(mStrTel)) {
            // INVISIBLE rather than GONE keeps the row's space in the layout when no service
            // number was passed.
            mLlCustomServiceNum.setVisibility(View.INVISIBLE);
        } else {
            mLlCustomServiceNum.setVisibility(View.VISIBLE);
            mTvChargingCustomService.setText(mStrTel);
        }
        mTvChargeTime.setText(strToalTime);

        // 定时拉取订单结果
        mHandler.sendMessageDelayed(Message.obtain(mHandler, 1), 4000);
    }

    public final void requestChargingFinish() {
        try {
            // The sync is keyed by the account's VIN, not by orderId; the match against orderId
            // happens in updateFinishData.
            BMChargeManager.bindHelper().synchronousOrder(Framework.getAccountInject().getVin(), new OnChargeSyncOrderListener() {
                @Override
                public void onSuccess(SdkChargeSynchronousOrderBean sdkChargeSynchronousOrderBean) {
                    updateFinishData(sdkChargeSynchronousOrderBean);
                }

                @Override
                public void onFailed(ApiException e) {
                    // A failed request reschedules within the same retry limit as a mismatch.
                    OnErrorResponse.getInstance().accept(e);
                    // Unlike the mismatch path, reaching the limit here only stops reposting and
                    // does not remove queued messages.
                    if (mLooperCount < 10) {
                        mHandler.sendMessageDelayed(Message.obtain(mHandler, 1), 4000);
                    }
                    mLooperCount++;
                }
            });
        } catch (RuntimeException e) {
            // A thrown request schedules nothing further.
            e.printStackTrace();
        }
    }

    public void updateFinishData(SdkChargeSynchronousOrderBean sdkChargeSynchronousOrderBean) {
        // A null result returns without reposting or counting, so polling ends at this point.
        if (sdkChargeSynchronousOrderBean == null) return;
        String total_fee = sdkChargeSynchronousOrderBean.total_fee;
        String offeredByCoupon = sdkChargeSynchronousOrderBean.offeredByCoupon;
        String payment = sdkChargeSynchronousOrderBean.payment;

        // The total fee is shown even before an order id exists.
        setTextOrEmpty(total_fee, mTvChargeCost);

        // An empty uniOrderId means the order is not generated yet: the coupon and paid fields
        // show the placeholder, and both status lines say it is generating.
        if (TextUtils.isEmpty(sdkChargeSynchronousOrderBean.uniOrderId)) {
            mTvCoupon.setText(getString(R.string.rmb_null));
            mTvActualCost.setText(getString(R.string.rmb_null));
            mTvFinished1.setText(getString(R.string.generating_charge_order));
            mTvFinished2.setText(getString(R.string.generating_charge_order2));
        } else {
            mTvFinished1.setText(getString(R.string.generated_charge_order));
            // A coupon of "0" or empty counts as none. Otherwise the raw coupon string is shown
            // unformatted, and the second status line is cleared.
            if (TextUtils.isEmpty(offeredByCoupon) || offeredByCoupon.equals("0")) {
                mTvCoupon.setText(getString(R.string.rmb_null));
                mTvFinished2.setText(getString(R.string.generated_charge_order2));
            } else {
                mTvCoupon.setText(offeredByCoupon);
                mTvFinished2.setText("");
            }
            setTextOrEmpty(payment, mTvActualCost);
        }
        // Stored even when empty, so a later detail click uses whatever the last sync returned.
        uoId = sdkChargeSynchronousOrderBean.uniOrderId;


        // Worked limit when every sync succeeds without a match: the first check runs 4 s after
        // initData with mLooperCount 0. Results at counts 0 through 9 each repost, and the result
        // at count 10 removes pending messages, so at most 11 syncs run about 4 s apart.
        if (orderId != null && orderId.equals(sdkChargeSynchronousOrderBean.id)) {
            isCheckOrderDetailEnable = true;
            mBtCheckOrderDetail.setClickable(true);
            mBtCheckOrderDetail.setEnabled(true);
            // Drops any queued message so no further sync runs after the match.
            removeHandlerMessages();
        } else {
            if (mLooperCount < 10) {
                mHandler.sendMessageDelayed(Message.obtain(mHandler, 1), 4000);
            } else {
                removeHandlerMessages();
            }
            mLooperCount++;
        }
    }

    public final void setTextOrEmpty(String total_fee, TextView mTvChargeCost) {
        // "0" is treated like empty, but a zero written another way, such as "0.00", is not and
        // gets formatted as a number.
        if (TextUtils.isEmpty(total_fee) || total_fee.equals("0")) {
            mTvChargeCost.setText(getString(R.string.rmb_null));
        } else {
            // Rounded half-up to two places: for example "12.345" becomes "12.35", followed by the
            // currency text.
            mTvChargeCost.setText(new BigDecimal(total_fee).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + getText(R.string.rmb));
        }
    }

    @Override
    public void registerClickListener() {
        mImvBack.setOnClickListener(this);
        mBtCheckOrderDetail.setOnClickListener(this);
        mBtBackToChargingPage.setOnClickListener(this);
        mLlCustomServiceNum.setOnClickListener(this);
    }

    @Override
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.bt_back_to_charging_page: {
                // Both back views go to the same route, then close this screen.
                ARouter.getInstance().build("/main/goto/position").navigation();
                finish();
                break;
            }

            case R.id.bt_check_order_detail: {
                if (isCheckOrderDetailEnable) {
                    mBtCheckOrderDetail.setClickable(false);
                    mBtBackToChargingPage.setClickable(false);
                    // uoId is appended as is, and isFinishWebview=true is passed in the query
                    // string to the order page.
                    String url = Constant.CHARGE_ORDER + "id=" + uoId + "&isFinishWebview=true";
                    BasicWebData data = new BasicWebData(url);
                    ARouter.getInstance().build("/main/orderlist")
                            .withParcelable("BASIC_WEB_DATA", data)
                            .withString(MagicConstant.UO_ID, uoId)
                            .navigation();
                } else {
                    // Reached while the synced id has not yet matched orderId.
                    showGenerateOrderDialog();
                }
                break;
            }

            case R.id.ll_charging_custom_service:
                ContactPhonePopupWindow.show(this, mTvTitle).setTelephoneNumbers(mStrTel);
                break;
            default:
                break;
        }
    }

    public final void showGenerateOrderDialog() {
        ChargingPileIKnownDialog chargingPileIKnownDialog = ChargingPileIKnownDialog.showErrorDialog(this, UIUtils.getString(R.string.generating_order));
        chargingPileIKnownDialog.setTitleVisible(false);
        chargingPileIKnownDialog.setImgWarnVisible(true);
        chargingPileIKnownDialog.setImgWarnBackgroundResource(R.drawable.charging_genearting_order);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only navigates to the route and does not finish this
        // activity here.
        ARouter.getInstance().build("/main/goto/position").navigation();
    }

    public final void removeHandlerMessages() {
        if (mHandler != null) {
            // Only what-1 messages are removed, and those are the only kind this screen posts.
            mHandler.removeMessages(1);
        }
    }

    private static class TimeHandler extends Handler {
        public WeakReference<ChargingFinishActivity> mWeakReference;

        public TimeHandler(ChargingFinishActivity mActivity) {
            // A weak reference lets the activity be collected even while delayed messages are
            // still queued.
            mWeakReference = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChargingFinishActivity frameActivity = mWeakReference.get();
            // If the activity has been collected, the message is dropped and polling ends.
            if (frameActivity == null) return;

            if (msg.what == 1) {
                frameActivity.requestChargingFinish();
            }
        }
    }
}
