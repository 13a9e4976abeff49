/*
 * Coordinates the carpool main screen's bottom sheets so that one is expanded at a time, and
 * records the page showing in mCurrentState. Each show method sends a page event and then posts to
 * the main looper. The posted step hides the sheets and lets the matching presenter load. In the
 * presenter's completion callback it sets the state and calls switchBottomSheetsState, which posts
 * again to hide every other sheet, adjust the toolbar and expand the target. Back presses and
 * finished evaluations branch on mCurrentState to pick the next sheet, a TripManager supply
 * listener handles timed-out trips while the demand or unfinished-trip sheet is up, and onNavi
 * passes a destination to an installed map app.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.syroria.avsp.iovshare.track.TrackService;

import com.amap.api.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityMainBinding;
import com.yunos.zebrax.zebracarpoolsdk.interfaces.ISupplyStateListener;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.SupplyDetail;
import com.yunos.zebrax.zebracarpoolsdk.presenter.DemandPreviewPresenter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.PublishSupplyPresenter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.TripConfigPresenter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.TripDetailPresenter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.state.DemandStateMachine;
import com.yunos.zebrax.zebracarpoolsdk.utils.AMapUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.DialogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;

/**
 * init must run before any show, hide or back call, because every behavior and presenter field
 * stays null until then and the hide helpers dereference them.
 */
public class BottomSheetAssistant {
    public static final String TAG = "BottomSheetAssistant";
    /**
     * The show methods set this inside posted runnables. Right after one returns, getCurrentState
     * still reports the previous page until the presenter's callback has run.
     */
    public int mCurrentState = STATE_PUBLISH_SUPPLY;
    public Context mContext;
    public BottomSheetBehavior mPublishSupplyBehavior;
    public BottomSheetBehavior mTripConfigBehavior;
    /**
     * Obtained from the same demandTripView as mDemandPreviewBehavior. BottomSheetBehavior.from
     * returns the behavior attached to that view's layout params, so both fields hold one sheet,
     * which the demand, trip and order previews all expand.
     */
    public BottomSheetBehavior mTripDetailBehavior;
    public BottomSheetBehavior mDemandPreviewBehavior;
    public BottomSheetBehavior mEvaluateTagBehavior;
    public BottomSheetBehavior mUnfinishedTripBehavior;
    public CarpoolMainActivity mMainActivity;
    public ZebraxActivityMainBinding mMainBinding;
    public PublishSupplyPresenter mPublishSupplyPresenter;
    public TripConfigPresenter mTripConfigPresenter;
    public DemandPreviewPresenter mDemandPreviewPresenter;
    public TripDetailPresenter mTripDetailPresenter;
    /**
     * Values of mCurrentState. Evaluation comes in a trip and an order variant so that leaving the
     * tag sheet returns to the matching preview.
     */
    public static final int STATE_PUBLISH_SUPPLY = 0;
    public static final int STATE_TRIP_CONFIG = 1;
    public static final int STATE_DEMAND_PREVIEW = 2;
    public static final int STATE_TRIP_PREVIEW = 3;
    public static final int STATE_TRIP_EVALUATION_TAG = 4;
    public static final int STATE_UNFINISHED_TRIP = 5;
    public static final int STATE_ORDER_PREVIEW = 6;
    public static final int STATE_ORDER_EVALUATION_TAG = 7;

    public static final int FROM_FLAG_TRIP_LIST = 0;
    public static final int FROM_FLAG_ORDER_LIST = 1;

    /**
     * When TripManager invokes this listener, it shows a dialog saying the trip was cancelled by
     * the system on timeout. Only a positive click acts: from the demand preview it returns to the
     * publish sheet, and from the unfinished-trip sheet it reloads the main page.
     */
    public ISupplyStateListener mSupplyListener = () -> {
        DialogUtil.showBottomDialog(mContext, "行程取消", "您的行程因超时被系统自动取消", "知道了", null, (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // mCurrentState is read when the button is clicked, not when the notice arrived,
                // so a page change in between alters or cancels the follow-up.
                switch (mCurrentState) {
                    case STATE_DEMAND_PREVIEW:
                        switchBottomSheetsState(mPublishSupplyBehavior);
                        break;
                    case STATE_UNFINISHED_TRIP:
                        mMainActivity.refreshMainPageData();
                        break;
                }
            }
        }, "auto_cancel_tip");
    };

    /**
     * Only caches the activity, its binding and the context; presenters and behaviors are created
     * later in init.
     */
    public BottomSheetAssistant(CarpoolMainActivity carpoolMainActivity) {
        mMainActivity = carpoolMainActivity;
        mMainBinding = mMainActivity.getActivityMainBinding();
        mContext = mMainActivity.getActivity();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Creates each presenter before its behavior and attaches the shared no-op callback.
     * setBottomSheetCallback replaces an earlier callback, so the shared demand sheet ends with
     * one. Finishes with hideAll, so no sheet is visible until a show method runs, even though
     * mCurrentState starts as STATE_PUBLISH_SUPPLY.
     */
    public void init() {
        mPublishSupplyPresenter = new PublishSupplyPresenter(mMainActivity, mMainBinding, this);
        mPublishSupplyBehavior = BottomSheetBehavior.from(mMainBinding.publishSupply.publishSupplyView);
        mPublishSupplyBehavior.setBottomSheetCallback(mBottomSheetCallback);
        mTripConfigPresenter = new TripConfigPresenter(mMainActivity, mMainBinding, this);
        mTripConfigBehavior = BottomSheetBehavior.from(mMainBinding.tripConfig.tripConfigView);
        mTripConfigBehavior.setBottomSheetCallback(mBottomSheetCallback);

        mDemandPreviewPresenter = new DemandPreviewPresenter(mMainActivity, mMainBinding, this);
        mDemandPreviewBehavior = BottomSheetBehavior.from(mMainBinding.demandTripInfo.demandTripView);
        mDemandPreviewBehavior.setBottomSheetCallback(mBottomSheetCallback);

        mTripDetailPresenter = new TripDetailPresenter(mMainActivity, mMainBinding, this);
        mTripDetailBehavior = BottomSheetBehavior.from(mMainBinding.demandTripInfo.demandTripView);
        mTripDetailBehavior.setBottomSheetCallback(mBottomSheetCallback);

        mEvaluateTagBehavior = BottomSheetBehavior.from(mMainBinding.evaluateTag.llEvaluateTag);
        mEvaluateTagBehavior.setBottomSheetCallback(mBottomSheetCallback);
        mUnfinishedTripBehavior = BottomSheetBehavior.from(mMainBinding.unfinishedTrip.unfinishedTripContainer);

        // The publish button on the unfinished-trip sheet opens the demand list through the
        // no-double-click listener.
        mMainBinding.unfinishedTrip.btnPublish.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mMainActivity.showDemandListView();
            }
        });
        mUnfinishedTripBehavior.setBottomSheetCallback(mBottomSheetCallback);

        hideAll();
    }

    /**
     * Both hooks are empty, so drags and state changes made by the user update neither
     * mCurrentState nor the other sheets.
     */
    public BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {

        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Forwards resume only while the publish sheet is current; other pages get no resume call from
     * here.
     */
    public void onResume() {
        if (mCurrentState == STATE_PUBLISH_SUPPLY) {
            mPublishSupplyPresenter.onResume();
        }
    }

    /**
     * The null check drops calls made before init has created the presenter. The presenter takes
     * the name before the coordinate.
     */
    public void setSupplyOriginal(LatLng latLng, String name) {
        if (mPublishSupplyPresenter != null) {
            mPublishSupplyPresenter.setOriginal(name, latLng);
        }
    }

    public void setSupplyDestination(LatLng latLng, String name) {
        if (mPublishSupplyPresenter != null) {
            mPublishSupplyPresenter.setDest(name, latLng);
        }
    }

    /**
     * Hides each sheet that is not already hidden, without touching mCurrentState or the toolbar.
     * For the sheets it hides, the demand and unfinished helpers also unregister mSupplyListener,
     * and the demand, trip-detail and tag helpers stop their presenters.
     */
    private void hideAll() {
        hidePublishSupplyBehavior();
        hideTripConfigBehavior();
        hideDemandTripBehavior();
        hideTripDetailBehavior();
        hideEvaluationTagBehavior();
        hideUnfiniedTripBehavior();
    }

    /**
     * 用于复活已被隐藏的bottomSheet，并隐藏其他界面
     */
    final void switchBottomSheetsState(BottomSheetBehavior behavior) {
        // Posted even when already on the main thread, so callers that set mCurrentState first see
        // the sheets change on a later message.
        new Handler(mContext.getMainLooper()).post(() -> {
            // The publish and unfinished-trip sheets show the account and message icons with the
            // toolbar hidden; every other sheet gets a transparent toolbar and hides those icons.
            if (behavior == mPublishSupplyBehavior || behavior == mUnfinishedTripBehavior) {
                mMainActivity.hideToolBar();
                showAccountAndMessage();
            } else {
                mMainActivity.showTransparentToolBar();
                hideAccountAndMessage();
            }

            // Comparison is by reference. Because the demand and trip-detail fields hold the same
            // behavior, passing either one keeps that shared sheet up and skips both of its hide
            // helpers.
            if (behavior != mPublishSupplyBehavior) {
                hidePublishSupplyBehavior();
            }
            if (behavior != mTripConfigBehavior) {
                hideTripConfigBehavior();
            }
            if (behavior != mDemandPreviewBehavior) {
                hideDemandTripBehavior();
            }
            if (behavior != mTripDetailBehavior) {
                hideTripDetailBehavior();
            }
            if (behavior != mEvaluateTagBehavior) {
                hideEvaluationTagBehavior();
            }
            if (behavior != mUnfinishedTripBehavior) {
                hideUnfiniedTripBehavior();
            }

            // Hideable is cleared before expanding so the user cannot swipe the current sheet
            // away; the hide helpers set it back before hiding. An already expanded sheet is left
            // untouched.
            if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setHideable(false);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    private void hideAccountAndMessage() {
        mMainBinding.messageCenter.setVisibility(View.GONE);
        mMainBinding.headIcon.setVisibility(View.GONE);
    }

    private void showAccountAndMessage() {
        mMainBinding.messageCenter.setVisibility(View.VISIBLE);
        mMainBinding.headIcon.setVisibility(View.VISIBLE);
    }

    /**
     * setHideable(true) has to come first, because BottomSheetBehavior ignores a request for
     * STATE_HIDDEN on a sheet that is not hideable.
     */
    private void hidePublishSupplyBehavior() {
        if (mPublishSupplyBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            mPublishSupplyBehavior.setHideable(true);
            mPublishSupplyBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        }
    }

    /**
     * Unlike the other show methods, this neither calls hideAll nor waits for a presenter: it
     * resets the publish view, clears the map route and switches at once.
     */
    public void showPublishSupplyBehavior(String spmD) {
        TrackService.getInstance().sendPageEvent("mainPage", spmD, 0L, null);
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCurrentState = STATE_PUBLISH_SUPPLY;
                mPublishSupplyPresenter.initView();
                mMainActivity.clearRoute();
                switchBottomSheetsState(mPublishSupplyBehavior);
            }
        });
    }


    private void hideTripConfigBehavior() {
        if (mTripConfigBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            mTripConfigBehavior.setHideable(true);
            mTripConfigBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * 显示拼车配置层
     */
    public void showTripConfigBehavior(SupplyDetail supply, String spmD) {

        TrackService.getInstance().sendPageEvent("configSupplyPage", spmD, 0L, null);
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Hides everything while the supply loads. The state changes only when
                // initSupplyInfo runs its callback; until then every sheet is hidden and
                // mCurrentState keeps its old value.
                hideAll();

                mTripConfigPresenter.initSupplyInfo(supply, new Runnable() {
                    @Override
                    public void run() {
                        mCurrentState = STATE_TRIP_CONFIG;
                        switchBottomSheetsState(mTripConfigBehavior);
                    }
                });
            }
        });
    }

    /**
     * The sheet is shared with the order and trip previews, so hiding any of them here also
     * removes mSupplyListener and stops the demand presenter.
     */
    private void hideDemandTripBehavior() {
        if (mDemandPreviewBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            TripManager.getInstance().removeSupplyListener(mSupplyListener);
            mDemandPreviewPresenter.stop();
            mDemandPreviewBehavior.setHideable(true);
            mDemandPreviewBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * The listener is added in the presenter callback before the posted switch runs. The switch
     * skips the hide helpers of the shared demand sheet, so the subscription survives it.
     */
    public void showDemandTripBehavior(final String supplyId, final String demandId, final String spmD) {

        TrackService.getInstance().sendPageEvent("demandDetailPage", spmD, 0L, null);
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                hideAll();
                mDemandPreviewPresenter.start(supplyId, demandId, new Runnable() {
                    @Override
                    public void run() {
                        mCurrentState = STATE_DEMAND_PREVIEW;
                        TripManager.getInstance().addSupplyListener(mSupplyListener);
                        switchBottomSheetsState(mDemandPreviewBehavior);
                    }
                });
            }
        });
    }

    /**
     * Checks the shared demand sheet, the behavior both fields hold, and stops the trip detail
     * presenter when that sheet is showing.
     */
    private void hideTripDetailBehavior() {
        if (mDemandPreviewBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            mTripDetailPresenter.stop();
            mDemandPreviewBehavior.setHideable(true);
            mDemandPreviewBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * 展示订单详情
     */
    public void showOrderDetailBehavior(String passengerUid, String spmB, String spmD) {
        // Order and trip detail both start mTripDetailPresenter and expand the shared sheet. They
        // differ in the page event sent and in the state set on completion, ORDER_PREVIEW here and
        // TRIP_PREVIEW for trips.
        TrackService.getInstance().sendPageEvent("orderDetailPage", spmD, 0L, null);
        new Handler(mContext.getMainLooper()).post(() -> {
            hideAll();
            mTripDetailPresenter.start(passengerUid, spmB, spmD, new Runnable() {
                @Override
                public void run() {
                    mCurrentState = STATE_ORDER_PREVIEW;
                    switchBottomSheetsState(mDemandPreviewBehavior);
                }
            });
        });
    }

    /**
     * Reopens the preview that led to the tag sheet: the order state reopens order detail, the
     * trip state reopens trip detail, and any other state does nothing. displayId is passed on as
     * the spmB argument.
     */
    public void finishEvaluate(String uid, String displayId, String spmD) {
        if (mCurrentState == STATE_ORDER_EVALUATION_TAG) {
            showOrderDetailBehavior(uid, displayId, spmD);
        } else if (mCurrentState == STATE_TRIP_EVALUATION_TAG) {
            showTripDetailBehavior(uid, displayId, spmD);
        }
    }

    /**
     * 展示行程详情
     */
    public void showTripDetailBehavior(String uid, String spmB, String spmD) {
        new Handler(mContext.getMainLooper()).post(() -> {
            hideAll();
            mTripDetailPresenter.start(uid, spmB, spmD, new Runnable() {
                @Override
                public void run() {
                    mCurrentState = STATE_TRIP_PREVIEW;
                    switchBottomSheetsState(mDemandPreviewBehavior);
                }
            });

        });
    }


    /**
     * Hiding the tag sheet, including when back returns to a preview, stops mTripDetailPresenter.
     */
    private void hideEvaluationTagBehavior() {
        if (mEvaluateTagBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            mTripDetailPresenter.stop();
            mEvaluateTagBehavior.setHideable(true);
            mEvaluateTagBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public void showEvaluationTagBehavior(String spmD) {
        TrackService.getInstance().sendPageEvent("evaluationTagPage", spmD, 0L, null);
        // The variant comes from the page being left. Coming from ORDER_PREVIEW (6) gives
        // ORDER_EVALUATION_TAG (7); any other state, for example TRIP_PREVIEW (3), gives
        // TRIP_EVALUATION_TAG (4). There is no hideAll here, so the switch itself hides the
        // preview.
        new Handler(mContext.getMainLooper()).post(() -> {
            if (mCurrentState == STATE_ORDER_PREVIEW) {
                mCurrentState = STATE_ORDER_EVALUATION_TAG;
            } else {
                mCurrentState = STATE_TRIP_EVALUATION_TAG;
            }
            switchBottomSheetsState(mEvaluateTagBehavior);
        });
    }

    /**
     * Unregisters mSupplyListener together with the hide, which is why the listener has to be
     * re-added after any switch.
     */
    private void hideUnfiniedTripBehavior() {
        if (mUnfinishedTripBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            TripManager.getInstance().removeSupplyListener(mSupplyListener);
            mUnfinishedTripBehavior.setHideable(true);
            mUnfinishedTripBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public void showUnfiniedTripBehavior(String spmD) {
        TrackService.getInstance().sendPageEvent("unfinishedPage", spmD, 0L, null);

        new Handler(mContext.getMainLooper()).post(() -> {
            mCurrentState = STATE_UNFINISHED_TRIP;
            mMainActivity.clearRoute();
            // Paired with the removal in hideUnfiniedTripBehavior. hideAll, or showing any other
            // sheet, ends the subscription. Added after the posted switch has hidden the other
            // sheets, since hiding the shared demand sheet removes the listener.
            switchBottomSheetsState(mUnfinishedTripBehavior);
            new Handler(mContext.getMainLooper()).post(() ->
                    TripManager.getInstance().addSupplyListener(mSupplyListener));
        });
    }


    /**
     * Returns true when the press was handled here; false lets the caller run its default back
     * action. The publish page, the unfinished-trip page and the order preview all return false.
     */
    public boolean onBackPressed() {
        if (mCurrentState == STATE_PUBLISH_SUPPLY) {
            return false;
        } else if (mCurrentState == STATE_TRIP_CONFIG) {
            showPublishSupplyBehavior("supplyConfigPage");
            return true;
        } else if (mCurrentState == STATE_DEMAND_PREVIEW) {
            // Detaches the demand presenter from DemandStateMachine before the demand list takes
            // over the screen.
            DemandStateMachine.removeStateObserver(mDemandPreviewPresenter);
            mMainActivity.showDemandListView();
            return true;
        } else if (mCurrentState == STATE_TRIP_PREVIEW) {
            mMainActivity.refreshMainPageData();
            return true;
        } else if (mCurrentState == STATE_TRIP_EVALUATION_TAG) {
            // Sets the state directly and re-expands the shared preview sheet without starting the
            // presenter again. The switch then hides the tag sheet, which calls stop on
            // mTripDetailPresenter.
            mCurrentState = STATE_TRIP_PREVIEW;
            switchBottomSheetsState(mDemandPreviewBehavior);
            return true;
        } else if (mCurrentState == STATE_ORDER_EVALUATION_TAG) {
            mCurrentState = STATE_ORDER_PREVIEW;
            switchBottomSheetsState(mDemandPreviewBehavior);
            return true;
        }

        return false;
    }


    /**
     * Item positions map to which: 0 routes through goToNaviRoutPlanActivity, 1 through
     * goToBaiduRoutPlanActivity with travelMode converted by convertTravelMode, and 2 only
     * dismisses. Both routes pass null for the origin.
     */
    private void showListDialog(final LatLng latLng, final String destinationName, final int travelMode) {
        String[] items = new String[]{
                mContext.getString(R.string.zebrax_minimap_navi),
                mContext.getString(R.string.zebrax_baidumap_navi),
                mContext.getString(R.string.zebrax_navi_cancel)
        };
        LogUtil.e(TAG, "showListDialog:" + latLng);
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                switch (which) {
                    case 0:
                        dialog.dismiss();
                        //调用高德  init 传空
                        AMapUtil.goToNaviRoutPlanActivity(mContext, null, latLng, destinationName, travelMode);
                        break;
                    case 1:
                        dialog.dismiss();
                        //调用百度  init 传空
                        AMapUtil.goToBaiduRoutPlanActivity(mContext, null, latLng, destinationName, AMapUtil.convertTravelMode(travelMode));
                        break;
                    case 2:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * 调用百度或则高德地图
     */
    public void onNavi(LatLng latLng, String destinationName) {
        // A null destination is logged and ignored.
        if (latLng == null) {
            LogUtil.e(TAG, "latLng is null");
            return;
        }
        // checkInstallStatus is queried again for each branch. With exactly one app installed,
        // that app opens directly with travel mode 0; with both, the chooser dialog appears; with
        // neither, a toast asks the user to install a map app.
        if (AMapUtil.checkInstallStatus() == AMapUtil.InstallStatus.MIMIMAP_NO_BAIDU) {
            //无百度 连接高德
            //调用高德  init 传空
            AMapUtil.goToNaviRoutPlanActivity(mContext, null, latLng, destinationName, 0);
        } else if (AMapUtil.checkInstallStatus() == AMapUtil.InstallStatus.BAIDU_NO_MINIMAP) {
            //无高德 连接 百度
            //调用百度  init 传空
            AMapUtil.goToBaiduRoutPlanActivity(mContext, null, latLng, destinationName, AMapUtil.convertTravelMode(0));
        } else if (AMapUtil.checkInstallStatus() == AMapUtil.InstallStatus.MINIMAP_AND_BAIDU) {
            //都安装
            showListDialog(latLng, destinationName, 0);
        } else {
            ToastUtil.showToast("请前往应用市场安装高德地图或百度地图");
        }
    }

}
