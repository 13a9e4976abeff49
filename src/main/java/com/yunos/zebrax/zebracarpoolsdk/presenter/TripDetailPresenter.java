/*
 * Drives the driver's trip detail screen for one passenger demand inside one supply trip. start()
 * records both ids, registers with DemandStateMachine, routes every clickable view to
 * mClickListener and fetches the trip detail through TripManager. On the main looper it picks the
 * demand whose id matches, draws the route, builds the evaluation tag sheet and fills the screen
 * through updateTripInfo(), which ends in showUIByState(). Later state pushes reach
 * onStateChanged(), which swaps mDemand and refills the screen, until pause() or stop()
 * unregisters the observer. Most click handlers read mDemand, so they depend on a fetch that has
 * succeeded.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syroria.avsp.iovshare.track.TrackService;

import com.bumptech.glide.Glide;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.EvaluateTripCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetShareTripUrlCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetSupplyDetailCallback;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityMainBinding;
import com.yunos.zebrax.zebracarpoolsdk.interfaces.IPermissionListener;
import com.yunos.zebrax.zebracarpoolsdk.model.PassengerInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.DemandDetail;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.EvaluationLabel;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.OrderFeeItem;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.SupplyDetail;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.TripDetail;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.DemandStateChangeObserver;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.state.DemandStateMachine;
import com.yunos.zebrax.zebracarpoolsdk.ui.BottomSheetAssistant;
import com.yunos.zebrax.zebracarpoolsdk.ui.IncomeDetailActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.PerfectClickListener;
import com.yunos.zebrax.zebracarpoolsdk.ui.interfaces.ICarpoolMainActivity;
import com.yunos.zebrax.zebracarpoolsdk.utils.AMapUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.DialogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.DisplayUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.PermissionUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

//行程详情页面显示逻辑类


public class TripDetailPresenter extends BaseMainPresenter implements DemandStateChangeObserver {
    public static final String TAG = "TripDetailPresenter";

    public BottomSheetAssistant mBottomSheetAssistant;
    public ZebraxActivityMainBinding binding;
    public ICarpoolMainActivity mMainActivity;
    public Context mContext;
    /**
     * Set by start(); the supply id is used again for sharing and for closing the evaluation
     * sheet.
     */
    public String mSupplyId;
    /**
     * Set by start(); onStateChanged() compares incoming ids against it, and the phone handler
     * refuses to dial when it is empty.
     */
    public String mDemandId;
    /**
     * Stays null until the detail fetch succeeds; afterwards only the supply's depart time is read
     * from it.
     */
    public SupplyDetail mSupply;
    /**
     * Stays null until the fetch returns a demand with id mDemandId, and is replaced on each
     * matching state change; nearly every handler reads it.
     */
    public DemandDetail mDemand;
    /**
     * Cached by updateTripInfo() and used later by the send-message handler, so it reflects the
     * demand as of the last refresh.
     */
    public PassengerInfo mPassengerInfo;
    /**
     * Fallback title per numeric state code, used only when the demand carries no server-provided
     * state text; a code with no entry yields a null title.
     */
    public static final Map<Integer, String> stateTitleText;

    /**
     * Takes the Context from the hosting activity; no listener or observer is registered until
     * start() runs.
     */
    public TripDetailPresenter(ICarpoolMainActivity activity,
                               ZebraxActivityMainBinding binding,
                               BottomSheetAssistant sheetAssistant) {
        this.binding = binding;
        this.mMainActivity = activity;
        this.mContext = activity.getActivity();
        this.mBottomSheetAssistant = sheetAssistant;
    }

    static {
        // The keys are raw state codes and the values are the titles shown in the state
        // description line.
        stateTitleText = new HashMap<>();
        stateTitleText.put(301, "行程已确认，请联系乘客支付");
        stateTitleText.put(312, "行程已取消，请重新接单");
        stateTitleText.put(302, "乘客已支付，请准时出发");
        stateTitleText.put(303, "已出发，请注意行车安全");
        stateTitleText.put(304, "已到达起点，请联系乘客上车");
        stateTitleText.put(305, "行程已开始，请注意行车安全");
        stateTitleText.put(309, "已到终点，请提示乘客确认到达");
        stateTitleText.put(310, "行程已完成，欢迎下次使用，谢谢！");
    }

    /**
     * Does nothing, so after pause() removes the observer, state pushes are ignored until start()
     * registers it again.
     */
    @Override
    public void resume() {

    }


    @Override
    public void pause() {
        DemandStateMachine.removeStateObserver(this);
    }

    /**
     * Copies mDemand and its passenger into the views and then applies the per-state layout. It is
     * rerun on every matching state change, so each view it touches must be set to a definite
     * value on every pass. mDemand and mSupply must already be set.
     */
    private void updateTripInfo() {
        mPassengerInfo = mDemand.getPassengerInfo();
        String avatarUrl = mPassengerInfo.getAvatarUrl();
        // An empty avatar URL skips Glide, which leaves whatever image the view already had.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(mContext)
                    .load(avatarUrl)
                    .into(binding.demandTripInfo.ivAvatar);
        }

        binding.demandTripInfo.tvCredit.setText("好评率 " + mPassengerInfo.getFavorableRate() + "%");
        binding.demandTripInfo.tvNickName.setText(mPassengerInfo.getTailNumber());
        binding.demandTripInfo.tvTripFee.setText(Double.toString(mDemand.getTripFee()));
        binding.demandTripInfo.tvDepartTime.setText(mDemand.getFriendlyTime() + " 出发");
        // The call button is enabled only when a phone number exists; the click handler checks the
        // number again before dialing.
        if (TextUtils.isEmpty(mPassengerInfo.getPhone()) )
        {
            binding.demandTripInfo.btnTakePhone.setEnabled(false);
        } else {
            binding.demandTripInfo.btnTakePhone.setEnabled(true);
        }
        // The income line shows the same trip fee as the fee line.
        binding.demandTripInfo.tvIncome.setText(Double.toString(mDemand.getTripFee()));
        String friendlyDateTime = Util.getFriendlyDateTime(mSupply.getDepartTime(), true);
        binding.demandTripInfo.tvDriverDepartTime.setText(friendlyDateTime);
        // Both bonus labels are hidden first because this method reruns. Without the reset, a
        // bonus from an earlier refresh would stay visible after the AWARD item disappeared.
        binding.demandTripInfo.demandBonusFee.setVisibility(View.GONE);
        binding.demandTripInfo.tripBonusFee.setVisibility(View.GONE);

        List<OrderFeeItem> feedetail = mDemand.getFeeDetail();
        if (feedetail != null) {
            for (OrderFeeItem item : feedetail) {
                // Each AWARD item overwrites both labels, so the last one in the list wins. An
                // amount of 5.0 renders as "含奖励5.00元".
                if (item.getKey().equals("AWARD")) {
                    binding.demandTripInfo.demandBonusFee.setVisibility(View.VISIBLE);
                    binding.demandTripInfo.demandBonusFee.setText(String.format("含奖励%.2f元", item.getAmount()));
                    binding.demandTripInfo.tripBonusFee.setVisibility(View.VISIBLE);
                    binding.demandTripInfo.tripBonusFee.setText(String.format("含奖励%.2f元", item.getAmount()));
                }
            }
        }

        showUIByState(mDemand.getState());
    }

    /**
     * Fills the evaluation tag sheet with one unchecked CheckBox per label from TripManager, in a
     * grid of three per row. Each box's tag is the label id, which the evaluate handler later
     * casts back to Integer. The container is not cleared first.
     */
    private void layoutTagPageLabels() {
        List<EvaluationLabel> labels = TripManager.getInstance().getEvaluationLabels();
        ViewGroup llContainer = binding.evaluateTag.llTagContainer;
        Point screenSize = DisplayUtil.getScreenSize(mContext);

        //每个标签宽
        int tagWidth = DisplayUtil.dp2px(mContext, 92);
        //标签左间距
        int tagPadding = DisplayUtil.dp2px(mContext, 36);
        //计算标签左边缩进
        int indentation = (screenSize.x - tagWidth * 3 - tagPadding * 2) / 2;
        // On narrow screens the leftover width can be negative, so the gap is clamped to zero and
        // tags sit flush.
        indentation = indentation >=0 ? indentation : 0;

        // leftSibing is the previous tag in the current row and anchors the next column. rowCursor
        // is the first tag of the row: it aligns the row vertically and anchors the next row's
        // top.
        View leftSibing = null;
        View rowCursor = null;

        for (int i=0; i < labels.size(); i++) {
            EvaluationLabel label = labels.get(i);

            // Inflated with the container as parent only so the layout resolves its params; the
            // view is attached by addView below.
            CheckBox rbCheck = (CheckBox)LayoutInflater.from(mContext).inflate(R.layout.zebrax_evaluate_tag, llContainer, false);

            rbCheck.setChecked(false);
            rbCheck.setText(label.getLabelName());
            rbCheck.setTag(label.getLabelId());

            // A generated id is required because the ConstraintLayout constraints of later tags
            // refer to this tag by id.
            int generatedId = View.generateViewId();
            rbCheck.setId(generatedId);

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(tagWidth, DisplayUtil.dp2px(mContext, 28));
            // Index 0 is pinned to the container's top-left corner. Index 3 starts row two under
            // tag 0, index 4 sits to the right of tag 3, and so on.
            if (i == 0) {
                layoutParams.topToTop = llContainer.getId();
                layoutParams.leftToLeft = llContainer.getId();

                leftSibing = rbCheck;
                rowCursor = leftSibing;
            } else if (i % 3 == 0) {
                //开始新的一行
                if (rowCursor != null) {
                    layoutParams.topToBottom = rowCursor.getId();
                    layoutParams.topMargin = DisplayUtil.dp2px(mContext, 10);
                }
                layoutParams.leftToLeft = llContainer.getId();

                leftSibing = rbCheck;
                rowCursor = leftSibing;
            } else {
                //同一行的后续列
                if (rowCursor != null && leftSibing != null) {
                    layoutParams.leftToRight = leftSibing.getId();
                    layoutParams.leftMargin = indentation;
                    layoutParams.topToTop = rowCursor.getId();
                }

                leftSibing = rbCheck;
            }

            rbCheck.setLayoutParams(layoutParams);
            llContainer.addView(rbCheck);
        }
    }

    /**
     * Sets the parts shared by all states, then runs a separate block per state code, then the
     * rating block for ARRIVED_DEST and FINISHED. Each block sets its views explicitly because
     * they keep their last visibility across calls. A state with no block keeps only the shared
     * settings and whatever the previous call left.
     */
    private void showUIByState(int state) {
        binding.demandTripInfo.llSecurityAssistant.setVisibility(View.VISIBLE);
        String stateTitle;
        //优先显示后台返回的文字
        if (mDemand != null && !TextUtils.isEmpty(mDemand.getStateText())) {
            stateTitle = mDemand.getStateText();
        } else {
            stateTitle = stateTitleText.get(state);
        }
        LogUtil.d(TAG, "stateTitle: " + stateTitle);
        binding.demandTripInfo.tvStateDesc.setText(stateTitle);
        binding.demandTripInfo.llOrderInfo.setVisibility(View.VISIBLE);
        // Navigation is hidden by default and shown again only for driver departure, arrival at
        // the origin and passenger onboard, the states that the navigation click handler serves.
        binding.llNavigation.setVisibility(View.GONE);

        // CREATED and ARRIVED_DEST share the expected-income layout with no action button;
        // ARRIVED_DEST also gets the rating block at the end.
        if (state == TripManager.TRIP_STATE_CREATED || state == TripManager.TRIP_STATE_ARRIVED_DEST) {
            binding.demandTripInfo.llIncome.setVisibility(View.VISIBLE);
            binding.demandTripInfo.tvIncomeDesc.setText("完成本次行程您将收到");
            binding.demandTripInfo.llDemandInfo.setVisibility(View.GONE);

            binding.demandTripInfo.llTripAction.setVisibility(View.GONE);

            binding.demandTripInfo.tvExpiredEvaluate.setVisibility(View.GONE);
            binding.demandTripInfo.llTripEvaluate.setVisibility(View.GONE);

        }

        // A finished trip shows the income as already received.
        if(state == TripManager.TRIP_STATE_FINISHED) {
            binding.demandTripInfo.llIncome.setVisibility(View.VISIBLE);
            binding.demandTripInfo.tvIncomeDesc.setText("本次行程您收到车费");
            binding.demandTripInfo.llDemandInfo.setVisibility(View.GONE);

            binding.demandTripInfo.llTripAction.setVisibility(View.GONE);
            binding.demandTripInfo.btnRefuse.setVisibility(View.GONE);

            binding.demandTripInfo.tvExpiredEvaluate.setVisibility(View.GONE);
            binding.demandTripInfo.llTripEvaluate.setVisibility(View.GONE);

        }

        // A canceled trip hides income, demand info, actions and both evaluation areas.
        if (state == TripManager.TRIP_STATE_CANCELED) {
            binding.demandTripInfo.llIncome.setVisibility(View.GONE);
            binding.demandTripInfo.llDemandInfo.setVisibility(View.GONE);

            binding.demandTripInfo.llTripAction.setVisibility(View.GONE);
            binding.demandTripInfo.btnRefuse.setVisibility(View.GONE);

            binding.demandTripInfo.tvExpiredEvaluate.setVisibility(View.GONE);
            binding.demandTripInfo.llTripEvaluate.setVisibility(View.GONE);
        }

        // The button text comes from the server. The tag names the trip event that the btnAction
        // click handler sends, so here pressing it reports DRIVER_DEPARTURE.
        if (state == TripManager.TRIP_STATE_PASSENGER_PREPAID) {
            binding.demandTripInfo.llIncome.setVisibility(View.VISIBLE);
            binding.demandTripInfo.tvIncomeDesc.setText("完成本次行程您将收到");
            binding.demandTripInfo.llDemandInfo.setVisibility(View.GONE);
            binding.demandTripInfo.btnRefuse.setVisibility(View.GONE);

            binding.demandTripInfo.llTripAction.setVisibility(View.VISIBLE);
            binding.demandTripInfo.btnRefuse.setVisibility(View.GONE);
            binding.demandTripInfo.btnAction.setVisibility(View.VISIBLE);
            binding.demandTripInfo.btnAction.setText(mDemand.getStateButtonText());
            binding.demandTripInfo.btnAction.setTag("DRIVER_DEPARTURE");

            binding.demandTripInfo.tvExpiredEvaluate.setVisibility(View.GONE);
            binding.demandTripInfo.llTripEvaluate.setVisibility(View.GONE);
        }

        // The action row is hidden and then shown again within this block, so it ends visible,
        // with the button sending ARRIVED_ORIGIN.
        if (state == TripManager.TRIP_STATE_DRIVER_DEPARTURE) {
            binding.demandTripInfo.llIncome.setVisibility(View.VISIBLE);
            binding.demandTripInfo.tvIncomeDesc.setText("完成本次行程您将收到");
            binding.demandTripInfo.llDemandInfo.setVisibility(View.GONE);
            binding.demandTripInfo.llTripAction.setVisibility(View.GONE);

            binding.demandTripInfo.tvExpiredEvaluate.setVisibility(View.GONE);
            binding.demandTripInfo.llTripEvaluate.setVisibility(View.GONE);

            binding.demandTripInfo.llTripAction.setVisibility(View.VISIBLE);
            binding.demandTripInfo.btnRefuse.setVisibility(View.GONE);
            binding.demandTripInfo.btnAction.setVisibility(View.VISIBLE);
            binding.demandTripInfo.btnAction.setText(mDemand.getStateButtonText());
            binding.demandTripInfo.btnAction.setTag("ARRIVED_ORIGIN");
            binding.llNavigation.setVisibility(View.VISIBLE);
        }

        // There is no action button while waiting at the origin. Navigation stays visible, and in
        // this state its click handler routes to the destination.
        if (state == TripManager.TRIP_STATE_ARRIVED_ORIGIN) {
            binding.demandTripInfo.llIncome.setVisibility(View.VISIBLE);
            binding.demandTripInfo.tvIncomeDesc.setText("完成本次行程您将收到");
            binding.demandTripInfo.llDemandInfo.setVisibility(View.GONE);
            binding.demandTripInfo.llTripAction.setVisibility(View.GONE);

            binding.demandTripInfo.tvExpiredEvaluate.setVisibility(View.GONE);
            binding.demandTripInfo.llTripEvaluate.setVisibility(View.GONE);

            binding.demandTripInfo.llTripAction.setVisibility(View.GONE);
            binding.llNavigation.setVisibility(View.VISIBLE);
        }

        // Once the passenger is onboard, the button sends ARRIVED_DEST and navigation targets the
        // destination.
        if (state == TripManager.TRIP_STATE_PASSENGER_ONBOARD) {
            binding.demandTripInfo.llIncome.setVisibility(View.VISIBLE);
            binding.demandTripInfo.tvIncomeDesc.setText("完成本次行程您将收到");
            binding.demandTripInfo.llDemandInfo.setVisibility(View.GONE);
            binding.demandTripInfo.llTripAction.setVisibility(View.GONE);

            binding.demandTripInfo.tvExpiredEvaluate.setVisibility(View.GONE);
            binding.demandTripInfo.llTripEvaluate.setVisibility(View.GONE);

            binding.demandTripInfo.llTripAction.setVisibility(View.VISIBLE);
            binding.demandTripInfo.btnRefuse.setVisibility(View.GONE);
            binding.demandTripInfo.btnAction.setVisibility(View.VISIBLE);
            binding.demandTripInfo.btnAction.setText(mDemand.getStateButtonText());
            binding.demandTripInfo.btnAction.setTag("ARRIVED_DEST");
            binding.llNavigation.setVisibility(View.VISIBLE);
        }

        //对于完成的行程，显示评价提示
        if (state == TripManager.TRIP_STATE_ARRIVED_DEST || state == TripManager.TRIP_STATE_FINISHED)
        {
            // The constant-first equals also treats a null evaluation state as not expired.
            if ("EXPIRED".equals(mDemand.getEvaluationState())) {
                binding.demandTripInfo.tvExpiredEvaluate.setVisibility(View.VISIBLE);
                binding.demandTripInfo.llTripEvaluate.setVisibility(View.GONE);
            } else {
                binding.demandTripInfo.llTripEvaluate.setVisibility(View.VISIBLE);

                // For an evaluated trip the rating buttons become read-only, and only the stored
                // rating stays visible.
                if (mDemand.isHasEvaluated()) {
                    binding.demandTripInfo.rbtnGood.setClickable(false);
                    binding.demandTripInfo.rbtnNormal.setClickable(false);
                    binding.demandTripInfo.rbtnBad.setClickable(false);

                    binding.demandTripInfo.evaluateDivider1.setVisibility(View.GONE);
                    binding.demandTripInfo.evaluateDivider2.setVisibility(View.GONE);

                    binding.demandTripInfo.tvEvaluateTitle.setText("本次行程体验评价");
                    // Only "excellent" and "normal" are matched; any other rating string shows the
                    // bad button.
                    if (mDemand.getEvaluationRating().equals("excellent")) {
                        binding.demandTripInfo.rbtnGood.setVisibility(View.VISIBLE);
                        binding.demandTripInfo.rbtnNormal.setVisibility(View.GONE);
                        binding.demandTripInfo.rbtnBad.setVisibility(View.GONE);
                    } else if ((mDemand.getEvaluationRating().equals("normal"))) {
                        binding.demandTripInfo.rbtnGood.setVisibility(View.GONE);
                        binding.demandTripInfo.rbtnNormal.setVisibility(View.VISIBLE);
                        binding.demandTripInfo.rbtnBad.setVisibility(View.GONE);
                    } else {
                        binding.demandTripInfo.rbtnGood.setVisibility(View.GONE);
                        binding.demandTripInfo.rbtnNormal.setVisibility(View.GONE);
                        binding.demandTripInfo.rbtnBad.setVisibility(View.VISIBLE);
                    }
                    //已评价过，显示已选的标签
                    LayoutTripPageTags();
                } else {
                    //未评价，允许选择评级
                    binding.demandTripInfo.tvEvaluateTitle.setText("本次同行体验如何？");

                    // An unevaluated trip shows all three ratings as clickable. A click stores the
                    // rating and opens the tag sheet, and the evaluate button sends both together.
                    binding.demandTripInfo.rbtnGood.setVisibility(View.VISIBLE);
                    binding.demandTripInfo.rbtnGood.setClickable(true);

                    binding.demandTripInfo.rbtnNormal.setVisibility(View.VISIBLE);
                    binding.demandTripInfo.rbtnNormal.setClickable(true);

                    binding.demandTripInfo.rbtnBad.setVisibility(View.VISIBLE);
                    binding.demandTripInfo.rbtnBad.setClickable(true);

                    binding.demandTripInfo.llTagContainer.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Shows the demand's stored evaluation label texts as checked, read-only boxes, in the same
     * three-column grid as layoutTagPageLabels(). The container is cleared first, so repeated
     * state refreshes replace the tags rather than stacking them.
     */
    private void LayoutTripPageTags() {
        ViewGroup llContainer = binding.demandTripInfo.llTagContainer;
        llContainer.removeAllViews();


        // With no labels the container is hidden and no layout math runs.
        if (mDemand.getEvaluationLabels().size() == 0) {
            llContainer.setVisibility(View.GONE);
            return;
        }
        Point screenSize = DisplayUtil.getScreenSize(mContext);

        //每个标签宽
        int tagWidth = DisplayUtil.dp2px(mContext, 92);
        //标签左间距
        int tagPadding = DisplayUtil.dp2px(mContext, 36);
        //计算标签左边缩进
        int indentation = (screenSize.x - tagWidth * 3 - tagPadding * 2) / 2;
        indentation = indentation >=0 ? indentation : 0;

        View leftSibing = null;
        View rowCursor = null;

        // Here the labels are plain texts with no id tag, because these boxes are only displayed
        // and never read back.
        for (int i=0; i < mDemand.getEvaluationLabels().size(); i++) {
            String label = mDemand.getEvaluationLabels().get(i);

            CheckBox rbCheck = (CheckBox)LayoutInflater.from(mContext).inflate(R.layout.zebrax_evaluate_tag, llContainer, false);

            rbCheck.setChecked(true);
            rbCheck.setText(label);
            rbCheck.setClickable(false);

            int generatedId = View.generateViewId();
            rbCheck.setId(generatedId);

            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(tagWidth, DisplayUtil.dp2px(mContext, 28));
            if (i == 0) {
                layoutParams.topToTop = llContainer.getId();
                layoutParams.leftToLeft = llContainer.getId();

                leftSibing = rbCheck;
                rowCursor = leftSibing;
            } else if (i % 3 == 0) {
                //开始新的一行
                if (rowCursor != null) {
                    layoutParams.topToBottom = rowCursor.getId();
                    layoutParams.topMargin = DisplayUtil.dp2px(mContext, 10);
                }
                layoutParams.leftToLeft = llContainer.getId();

                leftSibing = rbCheck;
                rowCursor = leftSibing;
            } else {
                //同一行的后续列
                if (rowCursor != null && leftSibing != null) {
                    layoutParams.leftToRight = leftSibing.getId();
                    layoutParams.leftMargin = indentation;
                    layoutParams.topToTop = rowCursor.getId();
                }

                leftSibing = rbCheck;
            }

            rbCheck.setLayoutParams(layoutParams);
            llContainer.addView(rbCheck);
        }

        // The container becomes visible only after at least one tag has been added.
        llContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Registers the observer before the fetch, so a state change can arrive while the fetch is
     * still pending. onStateChanged() handles it on its own. pageFrom is used only in the
     * page-view event. callback runs whether the fetch succeeds or fails.
     */
    public void start(String supplyId, String demandId, String pageFrom, final Runnable callback) {
        mSupplyId = supplyId;
        mDemandId = demandId;

        DemandStateMachine.addStateObserver(this);

        // All of these views share one listener, which tells them apart by view id.
        binding.llNavigation.setOnClickListener(mClickListener);

        binding.demandTripInfo.llShareTrip.setOnClickListener(mClickListener);
        binding.demandTripInfo.llSOS.setOnClickListener(mClickListener);
        binding.demandTripInfo.btnSendMessage.setOnClickListener(mClickListener);
        binding.demandTripInfo.btnTakePhone.setOnClickListener(mClickListener);
        binding.demandTripInfo.btnAction.setOnClickListener(mClickListener);
        binding.demandTripInfo.btnRefuse.setOnClickListener(mClickListener);
        binding.demandTripInfo.rbtnGood.setOnClickListener(mClickListener);
        binding.demandTripInfo.rbtnNormal.setOnClickListener(mClickListener);
        binding.demandTripInfo.rbtnBad.setOnClickListener(mClickListener);
        binding.demandTripInfo.ivIncomeDetail.setOnClickListener(mClickListener);
        binding.evaluateTag.btnEvaluate.setOnClickListener(mClickListener);

        TripManager.getInstance().getTripDetail(supplyId, new GetSupplyDetailCallback() {
            @Override
            public void onGetSupplyDetail(TripDetail supplyDetail) {

                // Posted to the main looper because the callback's thread is not known here and
                // the following steps touch views.
                new Handler(mContext.getMainLooper()).post(()->{
                    mSupply = supplyDetail.getSupplyDetail();

                    // Picks the demand with mDemandId out of all the demands in the supply. If
                    // none matches, mDemand and the screen are left unchanged, but callback still
                    // runs.
                    List<DemandDetail> demandFilteredList = StreamSupport.stream(supplyDetail.getDemands())
                            .filter(detail -> detail.getId().equals(demandId))
                            .collect(Collectors.toList());
                    if (!demandFilteredList.isEmpty()) {
                        mDemand = demandFilteredList.get(0);
                        List<String> waypoints = new ArrayList<>();
                        waypoints.add(mDemand.getOriginLoc());
                        waypoints.add(mDemand.getDestLoc());

                        //把路径在地图上画出来
                        mMainActivity.drawRoute(supplyId, demandId);

                        //布局评价标签页的标签
                        layoutTagPageLabels();

                        // The page event records where the user came from and the demand's state
                        // description.
                        TrackService.getInstance().sendPageEvent("tripDetailPage", pageFrom, 0L, Util.addTrackParams("type", mDemand.getStateDsc()));
                        // updateTripInfo() needs mSupply and mDemand, which were both assigned
                        // just above.
                        updateTripInfo();
                    }
                    // Runs inside the posted task, so on success the caller is notified only after
                    // the screen is filled.
                    callback.run();
                });
            }

            @Override
            public void onError(int errcode, String msg) {
                LogUtil.e(TAG, errcode, msg);
                // The error path is not posted to the main looper, so callback runs on whichever
                // thread delivers onError.
                callback.run();
            }
        });

    }

    public void stop() {
        DemandStateMachine.removeStateObserver(this);
    }

    /**
     * Field initializers run before the constructor body, so the listener exists before start()
     * assigns it. Each branch matches one view id, and most of them first send a tracking event.
     */
    public PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.btnTakePhone) {
                TrackService.getInstance().sendCustomEvent("tripDetailPage", "takePhone", 0, null);
                // Dialing needs the CALL_PHONE permission. The tip info supplies the title and
                // text for the permission prompt, and a denial does nothing.
                PermissionUtil.requestPermission(mContext,
                        new IPermissionListener() {
                            @Override
                            public void permissionGranted(String[] permission) {
                                if (TextUtils.isEmpty(mDemandId)) {
                                    return;
                                }

                                // The number is read from the current mDemand, not from the cached
                                // mPassengerInfo, so it follows the latest state refresh.
                                String phoneNum = mDemand.getPassengerInfo().getPhone();
                                if (!TextUtils.isEmpty(phoneNum)) {
                                    mMainActivity.callPhone(phoneNum);
                                }
                            }

                            @Override
                            public void permissionDenied(String[] permission) {

                            }
                        },
                        true,
                        new PermissionUtil.TipInfo(mContext.getString(R.string.zebrax_miss_permission_title), mContext.getString(R.string.zebrax_callphone_tipinfo_content), null, null),
                        Manifest.permission.CALL_PHONE);

            } else if (v.getId() == R.id.btnSendMessage) {
                TrackService.getInstance().sendCustomEvent("tripDetailPage", "sendMessage", 0, null);
                // Chat uses the passenger cached by the last updateTripInfo().
                mMainActivity.startChatWithPassenger(mPassengerInfo.getNickName(),
                        mPassengerInfo.getUserId(), mPassengerInfo.getAvatarUrl());

            } else if (v.getId() == R.id.llShareTrip) {
                TrackService.getInstance().sendCustomEvent("tripDetailPage", "shareTrip", 0, null);
                //分享行程
                TripManager.getInstance().getTripShareUrl(mSupplyId, new GetShareTripUrlCallback() {
                    @Override
                    public void onGetShareTripUrl(String url) {
                        mMainActivity.shareTrip(mContext.getString(R.string.share_trip_tip) + url);
                    }

                    @Override
                    public void onError(int errcode, String msg) {
                        ToastUtil.showErrorToast(mContext.getString(R.string.zebrax_share_trip_fail), errcode, msg);
                    }

                });
            } else if (v.getId() == R.id.llSOS) {
                TrackService.getInstance().sendCustomEvent("tripDetailPage", "sos", 0, null);
                // SOS needs an order id, so it is refused with a toast until the order exists.
                if (TextUtils.isEmpty(mDemand.getOrderId())) {
                    ToastUtil.showToast("订单生效前无法使用此功能");
                    return;
                }
                // The report is sent only when the positive button of the confirmation dialog is
                // pressed, with the reporting role given as "driver".
                DialogUtil.showBottomDialog(mContext, "行程报警", "即将协助报警并会通知安全联系人，确认提交报警请求？", "报警", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (i == DialogInterface.BUTTON_POSITIVE) {
                                    TripManager.getInstance().reportSos(mDemand.getOrderId(), "driver");
                                }
                            }
                        }, "sos");
            } else if (v.getId() == R.id.rbtnGood) {
                TrackService.getInstance().sendCustomEvent("tripDetailPage", "evaluateGood", 0, null);
                // The rating is only stored locally here; it is sent together with the chosen tags
                // when the evaluate button is pressed.
                mDemand.setEvaluationRating("excellent");
                mBottomSheetAssistant.showEvaluationTagBehavior("tripDetailPage");
            }
            else if (v.getId() == R.id.rbtnNormal) {
                TrackService.getInstance().sendCustomEvent("tripDetailPage", "evaluateNormal", 0, null);
                mDemand.setEvaluationRating("normal");
                mBottomSheetAssistant.showEvaluationTagBehavior("tripDetailPage");
            }
            else if (v.getId() == R.id.rbtnBad) {
                TrackService.getInstance().sendCustomEvent("tripDetailPage", "evaluateBad", 0, null);
                mDemand.setEvaluationRating("bad");
                mBottomSheetAssistant.showEvaluationTagBehavior("tripDetailPage");
            } else if (v.getId() == R.id.btnEvaluate) {
                // Collects the checked boxes from the tag sheet: their Integer ids go to the
                // server and the tracking event, and their texts go to mDemand for display. For
                // example, ids 3 and 7 become "3,7"; with nothing checked, the string is empty.
                int tagCount = binding.evaluateTag.llTagContainer.getChildCount();

                List<Integer> checkedTags = new ArrayList<>();
                List<String> checkedTexts = new ArrayList<>();
                for (int i=0; i<tagCount; i++) {
                    CheckBox checkedBox = (CheckBox)binding.evaluateTag.llTagContainer.getChildAt(i);
                    if (checkedBox.isChecked()) {
                        checkedTags.add((Integer) checkedBox.getTag());
                        checkedTexts.add(checkedBox.getText().toString());
                    }
                }
                // The texts are stored before the request returns, so they stay on mDemand even if
                // the evaluation fails.
                mDemand.setEvaluationLabels(checkedTexts);
                String tags = TextUtils.join(",", checkedTags);
                Map<String, String> param = new HashMap<>();
                param.put("label", tags);
                TrackService.getInstance().sendCustomEvent("tripDetailPage", "evaluate", 0, param);

                TripManager.getInstance().evaluateTrip(
                        mDemand.getOrderId(),
                        mDemand.getEvaluationRating(),
                        tags,
                        new EvaluateTripCallback() {
                            @Override
                            public void onEvaluateTrip(boolean evaluated) {
                                // Only a true result marks the demand evaluated and closes the
                                // sheet. false and onError both just show a toast.
                                if (evaluated) {
                                    mDemand.setHasEvaluated(true);
                                    mBottomSheetAssistant.finishEvaluate(mSupplyId, mDemandId, "evaluatePage");
                                } else {
                                    ToastUtil.showToast("评价失败");
                                }
                            }

                            @Override
                            public void onError(int errcode, String msg) {
                                ToastUtil.showErrorToast("评价失败", errcode, msg);
                            }
                        });
            } else if (v.getId() == R.id.iv_income_detail) {
                TrackService.getInstance().sendCustomEvent("tripDetailPage", "incomeDetail", 0, null);
                // Sums every fee item for the total; items of 20.0 and 5.0 give 25.0. With a null
                // or empty list, no activity is started.
                Intent incomeDetailIntent = new Intent(mContext, IncomeDetailActivity.class);
                List<OrderFeeItem> itemList = mDemand.getFeeDetail();
                if (itemList == null || itemList.size() == 0) {
                    return;
                }
                double income = 0.0;
                for (OrderFeeItem item : itemList)
                {
                    income += item.getAmount();
                }

                // The list is cast to Serializable to travel in the Intent, so its runtime type
                // must implement Serializable.
                incomeDetailIntent.putExtra("incomes", (Serializable) itemList);
                incomeDetailIntent.putExtra("total", income);
                mContext.startActivity(incomeDetailIntent);
            }else if (v.getId() == R.id.btnAction) {
                // The tag was set by showUIByState() for the current state, so the button always
                // sends the event that follows that state.
                String event = (String)binding.demandTripInfo.btnAction.getTag();
                TrackService.getInstance().sendCustomEvent("tripDetailPage", "actionButton", 0, Util.addTrackParams("event", event));
                TripManager.getInstance().addTripEvent(mDemand.getId(), event);
            } else if (v.getId() == binding.llNavigation.getId()) {
                // After departure the route leads to the origin; at the origin or with the
                // passenger onboard it leads to the destination. The two conditions exclude each
                // other, so at most one navigation starts.
                if (mDemand.getState() == TripManager.TRIP_STATE_DRIVER_DEPARTURE) {
                    mBottomSheetAssistant.onNavi(AMapUtil.convertFromString(mDemand.getOriginLoc()),
                            mDemand.getOriginAddress());
                } if (mDemand.getState() == TripManager.TRIP_STATE_ARRIVED_ORIGIN || mDemand.getState() == TripManager.TRIP_STATE_PASSENGER_ONBOARD) {
                    mBottomSheetAssistant.onNavi(AMapUtil.convertFromString(mDemand.getDestLoc()),
                            mDemand.getDestAddress());
                }
            }
        }
    };

    /**
     * Reacts only to pushes for the demand shown here. It replaces mDemand with the TripManager
     * copy and refills the screen, while mSupply is left as fetched. The log records which thread
     * delivered the push, since this method touches views directly.
     */
    @Override
    public void onStateChanged(String demandId, int newState) {
        LogUtil.d(TAG, "onStateChanged run in thread: " + Thread.currentThread().getName());
        if (mDemandId != null && mDemandId.equals(demandId)) {
            // 当前界面为当前demandId的详情页
            // 刷新界面
            DemandDetail newDemand = TripManager.getInstance().getRelevantDemand(demandId);
            mDemand = newDemand;
            updateTripInfo();
        }
    }
}
