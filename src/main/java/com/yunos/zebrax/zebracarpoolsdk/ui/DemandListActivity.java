/*
 * Shows the demands listed for the current supply and reports the user's choice to the launching
 * activity through result codes. A DemandListPresenter loads the list in onStart and again on
 * refresh; tapping an item stores it as TripManager's preview demand and returns its id and state.
 * The cancel control asks for confirmation, asks TripManager to cancel the supply and closes with
 * RETURN_CANCEL_TRIP on success. While the screen is resumed, the presenter observes
 * DemandStateMachine and a supply listener reacts to automatic cancellation; both are removed on
 * pause. The display-state overrides post to the main thread before calling BaseActivity.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import cn.syroria.avsp.iovshare.track.TrackService;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.CommonCallback;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityDemandTripListBinding;
import com.yunos.zebrax.zebracarpoolsdk.interfaces.ISupplyStateListener;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.DemandDetail;
import com.yunos.zebrax.zebracarpoolsdk.presenter.DemandListPresenter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.state.DemandStateMachine;
import com.yunos.zebrax.zebracarpoolsdk.ui.interfaces.IDemandTripListActivity;
import com.yunos.zebrax.zebracarpoolsdk.utils.DialogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

public class DemandListActivity extends BaseActivity<ZebraxActivityDemandTripListBinding>
        implements IDemandTripListActivity, AdapterView.OnItemClickListener {

    /**
     * Launches with no extras; the list content comes from the presenter, not from the intent.
     */
    public static void startDemandTripListActivity(Context context) {
        Intent intent = new Intent(context, DemandListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Values passed to setResult. RETURN_BROWSE_DEMAND comes with an intent holding demandId and
     * demandState; the other two come with no data.
     */
    public static final int RETURN_BROWSE_DEMAND = 0x01;
    public static final int RETURN_BACK_PRESSED = 0x02;
    public static final int RETURN_CANCEL_TRIP = 0x03;

    /**
     * Created while the activity is constructed, which happens on the main thread, so runnables
     * posted here run on the main looper.
     */
    public final Handler handler = new Handler();

    public BottomSheetAssistant mBottomSheetAssistant;

    public DemandListPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zebrax_activity_demand_trip_list);
        setTitle("顺路订单");
        // The presenter gets this view interface, the binding and the row layout used for each
        // demand item.
        mPresenter = new DemandListPresenter(this, bindingView, R.layout.zebrax_activity_demand_item);
        bindingView.demandList.setOnItemClickListener(this);
        bindingView.tvCancelSupply.setClickable(true);
        bindingView.tvCancelSupply.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The tracking event carries the id of TripManager's current supply, read when the
                // tap happens.
                TrackService.getInstance().sendCustomEvent(Util.getPageName(DemandListActivity.this), "cancelSupply", 0L, Util.addTrackParams("supplyId", TripManager.getInstance().getCurrentSupply().getId()));
                DialogUtil.showBottomDialog(DemandListActivity.this, "您确定要取消行程吗？", "取消行程可能会影响您今天再次发单", "先不取消", "仍要取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the negative button starts the cancel request. A true response
                        // closes with RETURN_CANCEL_TRIP; a false response or an error shows a
                        // toast and keeps the screen open.
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            TrackService.getInstance().sendCustomEvent(Util.getPageName(DemandListActivity.this), "confirmCancel", 0L, null);
                            TripManager.getInstance().cancelSupply(new CommonCallback() {
                                @Override
                                public void onResponse(boolean result) {
                                    if (result) {
                                        DemandListActivity.this.setResult(RETURN_CANCEL_TRIP);
                                        DemandListActivity.this.finish();
                                    } else {
                                        ToastUtil.showToast("取消行程失败");
                                    }
                                }

                                @Override
                                public void onError(int errorCode, String msg) {
                                    ToastUtil.showErrorToast("取消行程失败", errorCode, msg);
                                }
                            });
                        }
                        // The positive button only records a tracking event and leaves the trip as
                        // it is.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            TrackService.getInstance().sendCustomEvent(Util.getPageName(DemandListActivity.this), "keepWaiting", 0L, null);
                        }
                    }
                }, "cancel_supply");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because init runs in onStart, the list reloads each time the activity becomes visible
        // again, not only on first creation.
        mPresenter.init();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (Util.isFastClick(view)) {
            return;
        }
        // The tapped row's object comes straight from the adapter; a null item is ignored.
        DemandDetail demand = (DemandDetail) parent.getAdapter().getItem(position);
        if (demand == null) {
            return;
        }
        TrackService.getInstance().sendCustomEvent(Util.getPageName(this), "selectDemand", 0L, Util.addTrackParams("demandId", demand.getId()));
        // The full demand is stored in TripManager; the result intent carries only its id and
        // state.
        TripManager.getInstance().setPreviewDemand(demand);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("demandId", demand.getId());
        returnIntent.putExtra("demandState", demand.getState());
        setResult(RETURN_BROWSE_DEMAND, returnIntent);
        finish();
    }

    @Override
    public void showEmpty() {
        // Posts to the main looper through a new Handler, while the other show methods use the
        // field handler; both run the call on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A qualified super call inside the Runnable reaches BaseActivity's showEmpty, not
                // this override, so it does not loop back.
                DemandListActivity.super.showEmpty();
            }
        });
    }

    @Override
    public void showLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DemandListActivity.super.showLoading();
            }
        });
    }

    @Override
    public void showError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DemandListActivity.super.showError();
            }
        });
    }

    @Override
    public void showContentView() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DemandListActivity.super.showContentView();
            }
        });
    }

    @Override
    public void showCancelDialog() {
        // Only the positive button acts: it closes the screen with RETURN_CANCEL_TRIP so the
        // caller knows the trip is gone.
        DialogUtil.showDialog(this, "行程已取消", "您的行程已取消，返回首页重新发单", "知道了", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DemandListActivity.this.setResult(RETURN_CANCEL_TRIP);
                    DemandListActivity.this.finish();
                }
            }
        }, "trip_cancel_dialog");
    }

    @Override
    public void onRefresh() {
        mPresenter.refreshData();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed so it is already in place when the activity
        // finishes.
        setResult(RETURN_BACK_PRESSED);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and removed on pause in reverse order, so the presenter and
        // listener get events only while this screen is in the foreground.
        DemandStateMachine.addStateObserver(mPresenter);
        TripManager.getInstance().addSupplyListener(mSupplyListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        TripManager.getInstance().removeSupplyListener(mSupplyListener);
        DemandStateMachine.removeStateObserver(mPresenter);
    }

    @Override
    public Context getContext() {
        return this;
    }

    // Shown when the system cancels the supply trip automatically
    public ISupplyStateListener mSupplyListener = () -> DialogUtil.showBottomDialog(DemandListActivity.this, "行程取消", "您的行程因超时被系统自动取消", "知道了", null, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Like the manual cancel, acknowledging the notice returns RETURN_CANCEL_TRIP and
            // closes the list.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                DemandListActivity.this.setResult(RETURN_CANCEL_TRIP);
                DemandListActivity.this.finish();
            }
        }
    }, "auto_cancel_tip");
}
