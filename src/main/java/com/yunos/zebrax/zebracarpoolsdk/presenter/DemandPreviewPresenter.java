/*
 * Shows one passenger demand to the driver and drives its panel from the demand's state code.
 * start registers this presenter as a DemandStateMachine observer and asks TripManager for the
 * demand detail. On success it fills the passenger, fee and time views on the main thread, draws
 * the route and runs the caller's callback. showUIByState lays out the panel for a state code,
 * both after the first load and whenever onStateChanged reports a change to this demand. The
 * action button's effect depends on mTripState, the last state seen, and stop must be called to
 * unregister the observer.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.syroria.avsp.iovshare.track.TrackService;

import com.bumptech.glide.Glide;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetDemandDetailCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetShareTripUrlCallback;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityMainBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.PassengerInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.DemandDetail;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.OrderFeeItem;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.DemandStateChangeObserver;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.state.DemandStateMachine;
import com.yunos.zebrax.zebracarpoolsdk.ui.BottomSheetAssistant;
import com.yunos.zebrax.zebracarpoolsdk.ui.IncomeDetailActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.PerfectClickListener;
import com.yunos.zebrax.zebracarpoolsdk.ui.interfaces.ICarpoolMainActivity;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemandPreviewPresenter implements DemandStateChangeObserver {

    public static final String TAG = "DemandPreviewPresenter";
    public DemandDetail mDemand;
    public ZebraxActivityMainBinding mBinding;
    public String mSupplyId;
    public String mDemandId;
    public int mTripState;
    public Context mContext;
    public ICarpoolMainActivity mMainActivity;
    /**
     * Status text keyed by numeric state code, written into tvStateDesc by showUIByState for the
     * terminal and driver-invited states; a state with no entry yields null.
     */
    public static final Map<Integer, String> actionButtonText = new HashMap<>();
    public PassengerInfo mPassengerInfo;
    public BottomSheetAssistant bottomSheetAssistant;

    static {
        actionButtonText.put(201, "顺路接上乘客");
        actionButtonText.put(202, "接受乘客邀请");
        actionButtonText.put(203, "已邀请乘客，等待乘客确认");
        actionButtonText.put(205, "乘客已取消行程");
        actionButtonText.put(206, "乘客行程已过期");
        actionButtonText.put(207, "乘客已拒绝");
        actionButtonText.put(301, "行程已确认，等待乘客支付");
        actionButtonText.put(312, "本次行程已取消");
        actionButtonText.put(302, "乘客已支付");
        actionButtonText.put(303, "已出发");
        actionButtonText.put(304, "已到达乘客起点");
        actionButtonText.put(305, "乘客已上车");
        actionButtonText.put(309, "已到达乘客目的地");
        actionButtonText.put(310, "您的行程已结束，欢迎下次使用，谢谢！");
    }

    public DemandPreviewPresenter(ICarpoolMainActivity activity,
                                  ZebraxActivityMainBinding binding,
                                  BottomSheetAssistant bottomSheetAssistant) {
        mBinding = binding;
        this.bottomSheetAssistant = bottomSheetAssistant;
        mMainActivity = activity;
        mContext = mMainActivity.getActivity();
    }

    /**
     * The observer is added before the detail request, so each start needs a matching stop;
     * callback runs only after a successful fetch, never on error.
     */
    public void start(final String supplyId, final String demandId, final Runnable callback) {
        DemandStateMachine.addStateObserver(this);
        mSupplyId = supplyId;
        mDemandId = demandId;

        TripManager.getInstance().getDemandDetail(demandId, new GetDemandDetailCallback() {
            @Override
            public void onGetDemandDetail(DemandDetail demandDetail) {
                mDemand = demandDetail;
                // The posted block touches views, so it runs on the activity's main looper
                // whatever thread the detail callback arrives on.
                new Handler(mMainActivity.getActivity().getMainLooper()).post(() -> {
                    updateDemandInfo(mDemand);
                    List points = new ArrayList<>();
                    points.add(mDemand.getOriginLoc());
                    points.add(mDemand.getDestLoc());
                    mMainActivity.drawRoute(supplyId, demandId);
                    callback.run();
                });
            }

            @Override
            public void onError(int errCode, String msg) {
                // On failure only a toast is shown: mDemand keeps its old value, the panel is not
                // filled and callback never runs.
                ToastUtil.showErrorToast("获取乘客行程失败", errCode, msg);
            }
        });
    }

    public void stop() {
        DemandStateMachine.removeStateObserver(this);
    }

    /**
     * Overwrites mDemandId with the fetched id and seeds mTripState, which onClickEvent reads
     * until onStateChanged replaces it; also binds every click target to the shared listener.
     */
    private void updateDemandInfo(DemandDetail demand) {
        mDemandId = demand.getId();
        mTripState = demand.getState();

        mBinding.demandTripInfo.llShareTrip.setOnClickListener(mClickListener);
        mBinding.demandTripInfo.llSOS.setOnClickListener(mClickListener);
        mBinding.demandTripInfo.btnSendMessage.setOnClickListener(mClickListener);
        mBinding.demandTripInfo.btnTakePhone.setOnClickListener(mClickListener);
        mBinding.demandTripInfo.btnAction.setOnClickListener(mClickListener);
        mBinding.demandTripInfo.btnRefuse.setOnClickListener(mClickListener);
        mBinding.demandTripInfo.ivIncomeDetail.setOnClickListener(mClickListener);

        mPassengerInfo = demand.getPassengerInfo();
        String avatar = mPassengerInfo.getAvatarUrl();
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(mContext).load(avatar).into(mBinding.demandTripInfo.ivAvatar);
        }
        // A favorable rate of 98, for example, is shown followed by "%".
        mBinding.demandTripInfo.tvCredit.setText("好评率 " + mPassengerInfo.getFavorableRate() + "%");
        mBinding.demandTripInfo.tvNickName.setText(mPassengerInfo.getTailNumber());
        mBinding.demandTripInfo.tvTripFee.setText(Double.toString(demand.getTripFee()));
        mBinding.demandTripInfo.tvDepartTime.setText(demand.getFriendlyTime() + " 出发");

        // The call button is disabled when the phone is empty; the click handler also rechecks the
        // phone before dialing.
        if (TextUtils.isEmpty(mPassengerInfo.getPhone())) {
            mBinding.demandTripInfo.btnTakePhone.setEnabled(false);
        } else {
            mBinding.demandTripInfo.btnTakePhone.setEnabled(true);
        }

        mBinding.demandTripInfo.tvIncome.setText(Double.toString(demand.getTripFee()));

        // The driver's departure time comes from TripManager's current supply, not from the
        // demand.
        String time = Util.getFriendlyDateTime(TripManager.getInstance().getCurrentSupply().getDepartTime(), true);
        mBinding.demandTripInfo.tvDriverDepartTime.setText(time);
        // Both bonus labels are hidden first so a demand without an AWARD item does not keep
        // labels from an earlier bind.
        mBinding.demandTripInfo.demandBonusFee.setVisibility(View.GONE);
        mBinding.demandTripInfo.tripBonusFee.setVisibility(View.GONE);

        List<OrderFeeItem> feeDetail = demand.getFeeDetail();
        if(feeDetail != null) {
            for  (OrderFeeItem item : feeDetail) {
                // Each AWARD item overwrites both labels, so with two AWARD items only the last
                // amount shows; an amount of 5 renders through %.2f as 5.00.
                if(item.getKey().equals("AWARD")) {
                    mBinding.demandTripInfo.demandBonusFee.setVisibility(View.VISIBLE);
                    mBinding.demandTripInfo.demandBonusFee.setText(String.format("含奖励%.2f元", item.getAmount()));
                    mBinding.demandTripInfo.tripBonusFee.setVisibility(View.VISIBLE);
                    mBinding.demandTripInfo.tripBonusFee.setText(String.format("含奖励%.2f元", item.getAmount()));
                }
            }
        }

        showUIByState(demand.getState());
    }


    /**
     * The three sections hidden here are hidden for every state; the cases below then set only the
     * views they need.
     */
    private void showUIByState(int state) {
        mBinding.demandTripInfo.llSecurityAssistant.setVisibility(View.GONE);
        mBinding.demandTripInfo.llTripEvaluate.setVisibility(View.GONE);
        mBinding.demandTripInfo.tvExpiredEvaluate.setVisibility(View.GONE);

        switch (state) {
            case TripManager.DEMAND_STATE_PASSENGER_INVITED:
                mBinding.demandTripInfo.llOrderInfo.setVisibility(View.GONE);
                mBinding.demandTripInfo.llDemandInfo.setVisibility(View.VISIBLE);
                mBinding.demandTripInfo.llTripAction.setVisibility(View.VISIBLE);
                mBinding.demandTripInfo.btnAction.setVisibility(View.VISIBLE);
                mBinding.demandTripInfo.btnAction.setText(R.string.take_passenger);
                mBinding.demandTripInfo.btnRefuse.setVisibility(View.VISIBLE);
                mBinding.demandTripInfo.btnRefuse.setEnabled(true);
                mBinding.demandTripInfo.btnRefuse.setText(R.string.reject_invitation);
                break;
            // Terminal states: the status text and order info are shown, while income and all
            // action buttons are hidden.
            case TripManager.DEMAND_STATE_CANCELLED:
            case TripManager.DEMAND_STATE_EXPIRED:
            case TripManager.DEMAND_STATE_PASSENGER_REJECTED:
            case TripManager.TRIP_STATE_CANCELED:
                mBinding.demandTripInfo.llOrderInfo.setVisibility(View.VISIBLE);
                mBinding.demandTripInfo.tvStateDesc.setText(actionButtonText.get(state));
                mBinding.demandTripInfo.llIncome.setVisibility(View.GONE);
                mBinding.demandTripInfo.rlPassengerInfo.requestLayout();
                mBinding.demandTripInfo.llDemandInfo.setVisibility(View.GONE);
                mBinding.demandTripInfo.llTripAction.setVisibility(View.GONE);
                break;
            // After the driver has rejected, the refuse button stays visible but disabled, and the
            // action button stays usable because onClickEvent sends a new invitation in this
            // state.
            case TripManager.DEMAND_STATE_DRIVER_REJECTED:
                mBinding.demandTripInfo.llOrderInfo.setVisibility(View.GONE);
                mBinding.demandTripInfo.llDemandInfo.setVisibility(View.VISIBLE);
                mBinding.demandTripInfo.llTripAction.setVisibility(View.VISIBLE);
                mBinding.demandTripInfo.btnAction.setVisibility(View.VISIBLE);
                mBinding.demandTripInfo.btnAction.setText(R.string.take_passenger);
                mBinding.demandTripInfo.btnRefuse.setVisibility(View.VISIBLE);
                mBinding.demandTripInfo.btnRefuse.setEnabled(false);
                mBinding.demandTripInfo.btnRefuse.setText(R.string.rejected_invitation);
                break;
            // An order (301 and the order states after it) hands off to the bottom sheet's trip
            // detail and leaves this panel's views as they are.
            case TripManager.TRIP_STATE_CREATED:
            case TripManager.TRIP_STATE_PASSENGER_PREPAID:
            case TripManager.TRIP_STATE_DRIVER_DEPARTURE:
            case TripManager.TRIP_STATE_ARRIVED_ORIGIN:
            case TripManager.TRIP_STATE_PASSENGER_ONBOARD:
            case TripManager.TRIP_STATE_ARRIVED_DEST:
            case TripManager.TRIP_STATE_FINISHED:
                bottomSheetAssistant.showTripDetailBehavior(mSupplyId, mDemandId, "demandDetailPage");
                break;
            // The driver has invited and is waiting: the status text and expected income are
            // shown, and no action is offered.
            case TripManager.DEMAND_STATE_DRIVER_INVITED:
                mBinding.demandTripInfo.llOrderInfo.setVisibility(View.VISIBLE);
                mBinding.demandTripInfo.tvStateDesc.setText(actionButtonText.get(state));
                mBinding.demandTripInfo.llIncome.setVisibility(View.VISIBLE);
                mBinding.demandTripInfo.tvIncomeDesc.setText("完成本次行程您将收到");
                mBinding.demandTripInfo.rlPassengerInfo.requestLayout();
                mBinding.demandTripInfo.llDemandInfo.setVisibility(View.GONE);
                mBinding.demandTripInfo.llTripAction.setVisibility(View.GONE);
                mBinding.demandTripInfo.btnRefuse.setVisibility(View.GONE);
                break;
            // Any other state, such as matching, offers only the action button without refuse.
            default:
                mBinding.demandTripInfo.llOrderInfo.setVisibility(View.GONE);
                mBinding.demandTripInfo.llDemandInfo.setVisibility(View.VISIBLE);
                mBinding.demandTripInfo.llTripAction.setVisibility(View.VISIBLE);
                mBinding.demandTripInfo.btnRefuse.setVisibility(View.GONE);
                mBinding.demandTripInfo.btnAction.setVisibility(View.VISIBLE);
                mBinding.demandTripInfo.btnAction.setText(R.string.take_passenger);
                mBinding.demandTripInfo.btnAction.requestLayout();
                break;
        }
    }

    /**
     * One listener handles every click target, dispatching by view id; each branch except
     * btnAction sends a tracking event under "demandDetailPage" before acting.
     */
    public PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.btnAction) {
                onClickEvent();
            } else if (id == R.id.iv_income_detail) {
                TrackService.getInstance().sendCustomEvent("demandDetailPage", "incomeDetail", 0, null);
                Intent intent = new Intent(mContext, IncomeDetailActivity.class);
                List<OrderFeeItem> list = mDemand.getFeeDetail();
                // The income event is tracked even when there is no fee list; an empty or null
                // list returns without opening the detail screen.
                if (list == null || list.size() == 0) {
                    return;
                }
                // total is the plain sum of all fee amounts, including AWARD items: 20.0 and 5.0
                // give 25.0.
                double total = 0;
                for (OrderFeeItem item : list) {
                    total += item.getAmount();
                }
                // The cast is needed because the Intent extra takes a Serializable, so the runtime
                // list type must implement it.
                intent.putExtra("incomes", (Serializable) list);
                intent.putExtra("total", total);
                mContext.startActivity(intent);
            } else if (id == R.id.btnTakePhone) {
                TrackService.getInstance().sendCustomEvent("demandDetailPage", "takePhone", 0, null);
                if (!TextUtils.isEmpty(mDemandId)) {
                    // The phone is read from TripManager's copy of the demand, not from
                    // mPassengerInfo.
                    DemandDetail demand = TripManager.getInstance().getRelevantDemand(mDemandId);
                    String phone = demand.getPassengerInfo().getPhone();
                    if (!TextUtils.isEmpty(phone)) {
                        mMainActivity.callPhone(phone);
                    }
                }
            } else if (id == R.id.btnSendMessage) {
                TrackService.getInstance().sendCustomEvent("demandDetailPage", "sendMessage", 0, null);
                mMainActivity.startChatWithPassenger(mPassengerInfo.getNickName(),
                        mPassengerInfo.getUserId(), mPassengerInfo.getAvatarUrl());
            } else if (id == R.id.llShareTrip) {
                TrackService.getInstance().sendCustomEvent("demandDetailPage", "shareTrip", 0, null);
            // The share link is requested for the driver's supply id, not the demand id.
            TripManager.getInstance().getTripShareUrl(mSupplyId,
                    new GetShareTripUrlCallback() {
                        @Override
                        public void onGetShareTripUrl(String url) {
                            mMainActivity.shareTrip(mContext.getString(R.string.share_trip_tip) + url);
                        }

                        @Override
                        public void onError(int errCode, String msg) {
                            ToastUtil.showErrorToast(mContext.getString(R.string.zebrax_share_trip_fail), errCode, msg);
                        }
                    });
            } else if (id == R.id.btnRefuse) {
                TrackService.getInstance().sendCustomEvent("demandDetailPage", "refusePassenger", 0, null);
                // Only the request is sent here; the panel changes when the state machine reports
                // the new state through onStateChanged.
                TripManager.getInstance().refusePassenger(mDemandId);
            } else if (id == R.id.llSOS) {
                TrackService.getInstance().sendCustomEvent("demandDetailPage", "sos", 0, null);
                // SOS needs an order id, so before an order exists the driver only gets a toast.
                if (TextUtils.isEmpty(mDemand.getOrderId())) {
                    ToastUtil.showToast("订单生效前无法使用此功能");
                } else {
                    TripManager.getInstance().reportSos(mDemand.getOrderId(), "driver");
                }
            }
        }
    };

    /**
     * The action depends on the cached state: matching or driver-rejected sends an invitation,
     * passenger-invited confirms, and any other state does nothing.
     */
    private void onClickEvent() {
        switch (mTripState) {
            case TripManager.DEMAND_STATE_MATCHING:
            case TripManager.DEMAND_STATE_DRIVER_REJECTED:
                TrackService.getInstance().sendCustomEvent("demandDetailPage", "invitePassenger", 0, null);
                TripManager.getInstance().invitePassenger(mDemandId);
                break;
            case TripManager.DEMAND_STATE_PASSENGER_INVITED:
                TrackService.getInstance().sendCustomEvent("demandDetailPage", "confirmPassenger", 0, null);
                TripManager.getInstance().confirmPassenger(mDemandId);
                break;
        }
    }

    /**
     * Changes for other demands are ignored; for this demand, mTripState is updated so the next
     * action click matches the layout just shown.
     */
    @Override
    public void onStateChanged(String demandId, int state) {
        LogUtil.d(TAG, "onStateChanged run in thread: " + Thread.currentThread().getName());
        if (mDemandId.equals(demandId)) {
            mTripState = state;
            showUIByState(state);
        }
    }
}
